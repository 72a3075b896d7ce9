// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final Input f_108618_ = new Input();
    public LocalPlayer(ClientLevel level, GameProfile profile) { super(level, profile); }

    @Override
    protected boolean movesItself() { return true; }

    /** Walking: the held movement keys push along the view's yaw, harder on the ground. */
    @Override
    protected void travel() {
        float forward = (f_108618_.f_108568_ ? 1 : 0) - (f_108618_.f_108569_ ? 1 : 0);
        float strafe = (f_108618_.f_108570_ ? 1 : 0) - (f_108618_.f_108571_ ? 1 : 0);
        if (forward != 0 || strafe != 0) {
            // Fixed speeds of 0.1 on the ground and 0.02 in the air, where Minecraft derives them
            // from attributes and block friction.
            double speed = (m_20096_() ? 0.1 : 0.02) / Math.sqrt(forward * forward + strafe * strafe);
            double sin = Math.sin(Math.toRadians(m_146908_()));
            double cos = Math.cos(Math.toRadians(m_146908_()));
            m_20256_(m_20184_().m_82520_((strafe * cos - forward * sin) * speed, 0.0,
                    (forward * cos + strafe * sin) * speed));
        }
        super.travel();
    }
}
