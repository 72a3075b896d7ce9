/*
 * Defines a throwable projectile whose hit handlers act only when the level's f_46443_ flag is
 * false. An entity hit on a LivingEntity deals 4.0 damage, applies two effects for 100 ticks,
 * spawns 20 particles and may place a FADING_WEB block at the target's position. A block hit
 * places the same block beside the struck block, with a sound. m_6532_ runs the parent first, then
 * broadcasts event 3 and calls m_146870_.
 */
package com.zaltenia.entity;

import com.zaltenia.registry.ModBlocks;
import com.zaltenia.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class WebProjectile extends ThrowableItemProjectile {

    public WebProjectile(EntityType<? extends WebProjectile> type, Level level) {
        super(type, level);
    }

    /**
     * This constructor takes its type from the ModEntities registry entry, while the other accepts
     * whatever type it is given.
     */
    public WebProjectile(Level level, LivingEntity shooter) {
        super(ModEntities.WEB_PROJECTILE.get(), shooter, level);
    }

    @Override
    protected Item m_7881_() {
        return Items.f_41863_;
    }

    @Override
    protected float m_7139_() {
        return 0.015F;
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        // This check runs after the parent handler, so when f_46443_ is true only the inherited
        // behaviour happens.
        if (this.m_9236_().f_46443_) return;
        if (!(result.m_82443_() instanceof LivingEntity living)) return;

        living.m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), 4.0f);
        living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 5));
        living.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1));

        if (this.m_9236_() instanceof ServerLevel sl) {
            // The particles are centred half of m_20206_ above m_20186_, with spreads of 0.3, 0.4
            // and 0.3 on the three axes.
            sl.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, new ItemStack(Items.f_41863_)),
                living.m_20185_(), living.m_20186_() + living.m_20206_() * 0.5, living.m_20189_(),
                20, 0.3, 0.4, 0.3, 0.05);
        }

        BlockPos pos = living.m_20183_();
        // The web is placed only if the current state at that position passes m_247087_; otherwise
        // the hit leaves the block unchanged.
        if (this.m_9236_().m_8055_(pos).m_247087_()) {
            this.m_9236_().m_46597_(pos, ModBlocks.FADING_WEB.get().m_49966_());
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        if (this.m_9236_().f_46443_) return;

        // The target is the hit block's position offset by the hit face from m_82434_, not the hit
        // block itself.
        BlockPos placePos = result.m_82425_().m_121945_(result.m_82434_());
        if (this.m_9236_().m_8055_(placePos).m_247087_()) {
            // The sound plays only when the block is actually placed, inside the same check.
            this.m_9236_().m_46597_(placePos, ModBlocks.FADING_WEB.get().m_49966_());
            this.m_9236_().m_5594_(null, placePos, SoundEvents.f_12642_,
                SoundSource.NEUTRAL, 1.0f, 1.3f);
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!this.m_9236_().f_46443_) {
            // entity event 3 tells clients the projectile burst
            this.m_9236_().m_7605_(this, (byte) 3);
            // m_146870_ is called only after event 3 has been sent for this entity.
            this.m_146870_();
        }
    }
}
