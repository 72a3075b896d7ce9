// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269075_(Player player) { return new DamageSource(player); }

    /**
     * Keeps only the thrower; Minecraft's source also holds the projectile.
     */
    public DamageSource m_269390_(Entity projectile, Entity thrower) {
        return new DamageSource(thrower);
    }

    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(mob); }
    public DamageSource fall() { return new DamageSource(null); }
}
