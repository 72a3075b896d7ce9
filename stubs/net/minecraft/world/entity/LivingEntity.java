// Stand-in for Minecraft's LivingEntity: health, hurt with its guard time and knockback, effects, hands, walking physics.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

/**
 * Health, the hurt guard, knockback, effects and walking follow Minecraft's LivingEntity only in
 * outline; knockback, for one, is never reduced by knockback resistance.
 */
public abstract class LivingEntity extends Entity {
    private static final double GRAVITY = 0.08;
    private final AttributeSupplier attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private float health;
    private int invulnerableTime;
    private int deathTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = type.getAttributes();
        this.health = (float) getAttributeValue(Attributes.f_22276_);
    }

    public double getAttributeValue(Attribute attribute) { return attributes.getValue(attribute); }
    public float m_21223_() { return health; }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0; }

    /** No damage within 10 ticks of the last hit; an attacker knocks the entity back away from it. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || !m_6084_() || invulnerableTime > 0) {
            return false;
        }
        health = Math.max(0, health - amount);
        // Every hit in the next 10 ticks is refused; Minecraft guards for 20 and, after the first
        // 10, still lets a bigger hit deal the difference.
        invulnerableTime = 10;
        Entity attacker = source.getEntity();
        if (attacker != null) {
            knockback(0.4, attacker.m_20185_() - m_20185_(), attacker.m_20189_() - m_20189_());
        }
        return true;
    }

    public void knockback(double strength, double dx, double dz) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, (float) strength, dx, dz);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        Vec3 push = new Vec3(dx, 0.0, dz).m_82541_().m_82490_(event.getStrength());
        Vec3 v = m_20184_();
        m_20334_(v.f_82479_ / 2.0 - push.f_82479_,
                m_20096_() ? Math.min(0.4, v.f_82480_ / 2.0 + event.getStrength()) : v.f_82480_,
                v.f_82481_ / 2.0 - push.f_82481_);
    }

    /** Landing posts LivingFallEvent; unless cancelled, the distance past 3 blocks hurts, times the multiplier. */
    @Override
    protected void causeFallDamage(float distance, float multiplier) {
        if (m_9236_().f_46443_) {
            return;
        }
        LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        // Jump boost does not shorten the fall here; Minecraft subtracts the effect's level from
        // the distance.
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        if (damage > 0) {
            m_6469_(m_269291_().fall(), damage);
        }
    }

    public boolean m_7292_(MobEffectInstance effect) {
        if (!m_7301_(effect)) {
            return false;
        }
        // A new instance replaces the old one, where Minecraft merges it into the effect already
        // present.
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }

    public boolean m_21219_() {
        boolean had = !effects.isEmpty();
        effects.clear();
        return had;
    }

    public boolean m_7301_(MobEffectInstance effect) { return true; }
    public void m_6674_(InteractionHand hand) { m_21011_(hand, false); }
    public void m_21011_(InteractionHand hand, boolean updateSelf) {}
    public ItemStack m_21120_(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.EMPTY); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }

    /** The stand-in has no elytra. */
    public boolean m_21255_() { return false; }

    @Override
    public void tick() {
        super.tick();
        m_8107_();
        effects.values().removeIf(effect -> !effect.tick());
        if (invulnerableTime > 0) {
            invulnerableTime--;
        }
        if (health <= 0 && ++deathTime >= 20) {
            m_146870_();
        }
    }

    public void m_8107_() {
        if (movesItself()) {
            travel();
        }
    }

    /** Whether this side moves the entity; the client's entities are moved by the server. */
    protected boolean movesItself() { return !m_9236_().f_46443_; }

    /** Moves by the motion with collision, then gravity and drag. */
    protected void travel() {
        move(m_20184_());
        Vec3 v = m_20184_();
        // Ground friction is the fixed 0.546 of ordinary blocks; Minecraft takes it from the block
        // below, so ice slides further.
        double friction = m_20096_() ? 0.546 : 0.91;
        m_20334_(v.f_82479_ * friction, (v.f_82480_ - GRAVITY) * 0.98, v.f_82481_ * friction);
    }
}
