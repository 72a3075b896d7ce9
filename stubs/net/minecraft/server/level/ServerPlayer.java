// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    private boolean clientDriven;
    public ServerPlayer(ServerLevel level, GameProfile profile) { super(level, profile); }
    public ServerLevel serverLevel() { return (ServerLevel) m_9236_(); }
    public void setClientDriven(boolean clientDriven) { this.clientDriven = clientDriven; }

    @Override
    protected boolean movesItself() { return !clientDriven; }
}
