// Stand-in for Forge's LivingKnockBackEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class LivingKnockBackEvent extends Event {
    private final LivingEntity entity;
    private final double ratioX;
    private final double ratioZ;
    private float strength;

    public LivingKnockBackEvent(LivingEntity entity, float strength, double ratioX, double ratioZ) {
        this.entity = entity;
        this.strength = strength;
        this.ratioX = ratioX;
        this.ratioZ = ratioZ;
    }

    public LivingEntity getEntity() { return entity; }
    public float getStrength() { return strength; }
    public void setStrength(float strength) { this.strength = strength; }
}
