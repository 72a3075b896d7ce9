// Stand-in for Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String type;
    private final Entity direct;
    private final Entity causing;

    public DamageSource(String type, Entity direct, Entity causing) {
        this.type = type;
        this.direct = direct;
        this.causing = causing;
    }

    public String type() { return type; }
    public Entity getDirectEntity() { return direct; }

    /** The attacker: the one who caused the damage. */
    public Entity getEntity() { return causing; }
}
