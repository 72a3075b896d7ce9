/*
 * Empty client-to-server request that, on the server, fires a WebProjectile from the sender when
 * their SpiderPowers capability reports powers and a per-player cooldown has passed. encode writes
 * nothing and decode returns a fresh instance, so aim comes only from the sender's rotation as the
 * server sees it. The cooldown state is the last-shot time stored in the capability.
 */
package com.zaltenia.network;

import com.zaltenia.entity.WebProjectile;
import com.zaltenia.powers.SpiderPowers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client -> server: "fire a web." No arguments — the server uses the player's
 * position and rotation to aim the shot.
 */
public class C2SShootWebPacket {

    /**
     * Compared against the difference of m_46467_ values: last shot at tick 100, request at 105
     * gives 5 < 6 and is dropped, request at 106 fires.
     */
    private static final int COOLDOWN_TICKS = 6; // ~0.3s between shots

    public static void encode(C2SShootWebPacket pkt, FriendlyByteBuf buf) {}

    public static C2SShootWebPacket decode(FriendlyByteBuf buf) {
        return new C2SShootWebPacket();
    }

    public static void handle(C2SShootWebPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // A packet with no sender is dropped without touching any state.
            if (player == null) return;
            player.getCapability(SpiderPowers.CAPABILITY).ifPresent(cap -> {
                if (!cap.hasPowers()) return;

                long now = player.m_9236_().m_46467_();
                if (now - cap.getLastWebShotTime() < COOLDOWN_TICKS) return;
                // The timestamp is stored before the projectile is spawned, so a second packet
                // handled in the same tick sees a difference of 0 and is rejected.
                cap.setLastWebShotTime(now);

                WebProjectile web = new WebProjectile(player.m_9236_(), player);
                // Shoot along player's current look direction with a modest spread.
                web.m_37251_(player, player.m_146909_(), player.m_146908_(),
                        0.0F, 2.8F, 0.5F);
                player.m_9236_().m_7967_(web);

                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12473_, SoundSource.PLAYERS, 0.8F, 1.4F);
                player.m_21011_(InteractionHand.MAIN_HAND, true);
            });
        });
        // The packet is marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
