package com.zaltenia.network;

import com.zaltenia.powers.SpiderPowers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client -> server: "set my pull mode" (e.g. pull vs. whirl) for the current
 * swing, so the server's swing physics picks up the change.
 */
public class C2SWebPullPacket {

    private final SpiderPowers.PullMode mode;

    public C2SWebPullPacket(SpiderPowers.PullMode mode) {
        this.mode = mode;
    }

    public static void encode(C2SWebPullPacket pkt, FriendlyByteBuf buf) {
        buf.writeByte(pkt.mode.ordinal());
    }

    public static C2SWebPullPacket decode(FriendlyByteBuf buf) {
        int ordinal = buf.readByte();
        SpiderPowers.PullMode[] all = SpiderPowers.PullMode.values();
        return new C2SWebPullPacket(all[Math.floorMod(ordinal, all.length)]);
    }

    public static void handle(C2SWebPullPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            player.getCapability(SpiderPowers.CAPABILITY).ifPresent(cap -> {
                // Only honour the packet while actually swinging; otherwise
                // the pull mode is reset.
                if (!cap.hasPowers() || !cap.isSwinging()) {
                    cap.setPullMode(SpiderPowers.PullMode.NONE);
                    return;
                }
                cap.setPullMode(pkt.mode);
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
