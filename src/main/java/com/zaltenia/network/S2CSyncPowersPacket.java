/*
 * Server-to-client message holding one boolean: encode and decode write and read just that value.
 * handle queues ClientPacketHandler.handleSyncPowers with the packet, then marks it handled.
 */
package com.zaltenia.network;

import com.zaltenia.client.ClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server -> client: updates the client-side mirror of the player's power state. */
public class S2CSyncPowersPacket {

    private final boolean hasPowers;

    public S2CSyncPowersPacket(boolean hasPowers) {
        this.hasPowers = hasPowers;
    }

    public boolean hasPowers() {
        return hasPowers;
    }

    public static void encode(S2CSyncPowersPacket pkt, FriendlyByteBuf buf) {
        buf.writeBoolean(pkt.hasPowers);
    }

    public static S2CSyncPowersPacket decode(FriendlyByteBuf buf) {
        return new S2CSyncPowersPacket(buf.readBoolean());
    }

    public static void handle(S2CSyncPowersPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        // The client update is queued through enqueueWork instead of running on the thread that
        // received the packet.
        ctx.get().enqueueWork(() -> ClientPacketHandler.handleSyncPowers(pkt));
        ctx.get().setPacketHandled(true);
    }
}
