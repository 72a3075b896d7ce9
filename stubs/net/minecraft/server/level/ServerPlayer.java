// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    private boolean clientDriven;
    public ServerPlayer(ServerLevel level, GameProfile profile) { super(level, profile); }
    public ServerLevel serverLevel() { return (ServerLevel) m_9236_(); }
    public void setClientDriven(boolean clientDriven) { this.clientDriven = clientDriven; }

    @Override
    protected boolean movesItself() { return !clientDriven; }

    /**
     * Moves into another level, as a portal or /execute in does: a client that plays this player gets a new level
     * and a new local player there, as the respawn packet gives it; then the change is posted.
     */
    public void changeDimension(ServerLevel to) {
        serverLevel().entities().remove(this);
        setLevel(to);
        to.m_7967_(this);
        if (Minecraft.m_91087_().getServerPlayer() == this) {
            Minecraft.m_91087_().attach(this);
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this));
    }
}
