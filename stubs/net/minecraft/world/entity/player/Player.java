// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

/**
 * Attacks here skip Minecraft's criticals, sweeps, cooldown and knockback, and the eye height
 * stays at the standing 1.62 even when crouching or swimming.
 */
public class Player extends LivingEntity {
    private final GameProfile profile;
    private final Abilities abilities = new Abilities();
    private final List<Component> shownMessages = new ArrayList<>();

    public Player(Level level, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.profile = profile;
    }

    public Abilities m_150110_() { return abilities; }
    public GameProfile m_36316_() { return profile; }
    public void m_5661_(Component message, boolean actionBar) { shownMessages.add(message); }

    /** The messages this player was shown, in chat or on the action bar. */
    public List<Component> getShownMessages() { return shownMessages; }

    public void m_5706_(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) {
            return;
        }
        target.m_6469_(m_269291_().m_269075_(this), (float) getAttributeValue(Attributes.f_22281_));
    }

    @Override
    public float m_20192_() { return 1.62F; }

    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
