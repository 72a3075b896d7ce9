/*
 * Builds the mod's one SimpleChannel and registers four message types on it, each bound to its
 * encoder, decoder and a handler run through consumerMainThread. syncPowers then uses the channel
 * to push a player's power flag to that player's client. register must run before any send, since
 * CHANNEL is null until then.
 */
package com.zaltenia.network;

import com.zaltenia.powers.SpiderPowers;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/** Registers the SimpleChannel and all packet types. */
public class ModNetwork {

    /**
     * Both client and server accept only a peer whose version string equals this one exactly.
     */
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Public and reassigned by each register call; any send before register hits a null channel.
     */
    public static SimpleChannel CHANNEL;

    public static void register() {
        CHANNEL = NetworkRegistry.ChannelBuilder
                .named(new ResourceLocation("zaltenia", "main"))
                .networkProtocolVersion(() -> PROTOCOL_VERSION)
                .clientAcceptedVersions(PROTOCOL_VERSION::equals)
                .serverAcceptedVersions(PROTOCOL_VERSION::equals)
                .simpleChannel();

        // Ids are handed out in registration order: S2CSyncPowersPacket 0, C2SShootWebPacket 1,
        // C2SSwingStatePacket 2, C2SWebPullPacket 3. Reordering these calls changes the ids, so
        // client and server must run the same order.
        int id = 0;
        CHANNEL.messageBuilder(S2CSyncPowersPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(S2CSyncPowersPacket::encode)
                .decoder(S2CSyncPowersPacket::decode)
                .consumerMainThread(S2CSyncPowersPacket::handle)
                .add();

        CHANNEL.messageBuilder(C2SShootWebPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(C2SShootWebPacket::encode)
                .decoder(C2SShootWebPacket::decode)
                .consumerMainThread(C2SShootWebPacket::handle)
                .add();

        CHANNEL.messageBuilder(C2SSwingStatePacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(C2SSwingStatePacket::encode)
                .decoder(C2SSwingStatePacket::decode)
                .consumerMainThread(C2SSwingStatePacket::handle)
                .add();

        CHANNEL.messageBuilder(C2SWebPullPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(C2SWebPullPacket::encode)
                .decoder(C2SWebPullPacket::decode)
                .consumerMainThread(C2SWebPullPacket::handle)
                .add();
    }

    /** Sends the current power state to a single player. */
    public static void syncPowers(ServerPlayer player) {
        // When the player lacks the capability nothing is sent; the packet carries only the
        // hasPowers flag.
        player.getCapability(SpiderPowers.CAPABILITY).ifPresent(cap ->
                CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                        new S2CSyncPowersPacket(cap.hasPowers()))
        );
    }
}
