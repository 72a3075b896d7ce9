/*
 * Carries a swing flag and a target entity id from client to server, where the handler updates the
 * sender's SpiderPowers capability. Starting a swing checks the target and stores its id or -1,
 * then zeroes the player's f_19789_. Stopping clears the target, sets pull mode NONE and stores a
 * grace deadline tick. Senders without powers change nothing.
 */
package com.zaltenia.network;

import com.zaltenia.powers.SpiderPowers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client -> server: "I just started or stopped a swing on this target".
 *
 * The server stores the current web tether on the player's SpiderPowers.
 */
public class C2SSwingStatePacket {

    /**
     * Added to the current m_46467_ on release: letting go at tick 1000 stores a grace deadline of
     * 1120.
     */
    private static final int GRACE_TICKS = 120; // ~6s fall-damage immunity after release
    /**
     * Checked against target.m_20270_(player); a target at 70.0 exceeds 64.0 and is replaced by
     * -1.
     */
    private static final double MAX_TETHER_DISTANCE = 64.0; // same reach as the web pull

    private final boolean swinging;
    private final int targetEntityId;

    public C2SSwingStatePacket(boolean swinging, int targetEntityId) {
        this.swinging = swinging;
        this.targetEntityId = targetEntityId;
    }

    public static void encode(C2SSwingStatePacket pkt, FriendlyByteBuf buf) {
        buf.writeBoolean(pkt.swinging);
        // decode must read in this same order, boolean first, then the id through m_130242_ to
        // match m_130130_.
        buf.m_130130_(pkt.targetEntityId);
    }

    public static C2SSwingStatePacket decode(FriendlyByteBuf buf) {
        boolean swinging = buf.readBoolean();
        int targetEntityId = buf.m_130242_();
        return new C2SSwingStatePacket(swinging, targetEntityId);
    }

    public static void handle(C2SSwingStatePacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            player.getCapability(SpiderPowers.CAPABILITY).ifPresent(cap -> {
                if (!cap.hasPowers()) return;
                // The swing flag is stored before the target is checked, so it stays true even
                // when the target is rejected and -1 is stored.
                cap.setSwinging(pkt.swinging);
                if (pkt.swinging) {
                    int targetId = pkt.targetEntityId;
                    // A negative id skips the lookup and is stored exactly as the client sent it.
                    if (targetId >= 0) {
                        Entity raw = player.m_9236_().m_6815_(targetId);
                        // Three cases reject the target: the lookup result is not a LivingEntity
                        // (a null result included), m_6084_ is false, or the distance exceeds
                        // MAX_TETHER_DISTANCE.
                        if (!(raw instanceof LivingEntity target) || !target.m_6084_()
                                || target.m_20270_(player) > MAX_TETHER_DISTANCE) {
                            targetId = -1;
                        }
                    }
                    cap.setWebTargetId(targetId);
                    // Reset the fall distance as soon as the web latches.
                    player.f_19789_ = 0.0F;
                } else {
                    // Release ignores the packet's target id and always clears the target and pull
                    // mode.
                    cap.setWebTargetId(-1);
                    cap.setPullMode(SpiderPowers.PullMode.NONE);
                    cap.setSwingGraceUntil(player.m_9236_().m_46467_() + GRACE_TICKS);
                }
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
