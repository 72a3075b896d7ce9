/*
 * Defines a Spider subtype whose attribute builder starts from the parent's builder and sets three
 * attributes to 24.0, 5.0 and 0.33. When the inherited m_7327_ succeeds against a Player and the
 * level's f_46443_ flag is false, PowerGrants.grant is called with a message key and true. Each
 * m_8107_ call, after the parent's, may spawn a particle, and m_7301_ refuses one specific effect.
 */
package com.zaltenia.entity;

import com.zaltenia.powers.PowerGrants;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class RadioactiveSpider extends Spider {

    public RadioactiveSpider(EntityType<? extends RadioactiveSpider> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_33815_() {
        return Spider.m_33815_()
                .m_22268_(Attributes.f_22276_, 24.0)
                .m_22268_(Attributes.f_22281_, 5.0)
                .m_22268_(Attributes.f_22279_, 0.33);
    }

    @Override
    public boolean m_7327_(Entity target) {
        boolean result = super.m_7327_(target);
        // The grant happens only when the parent's m_7327_ returned true, and the same result is
        // passed on unchanged.
        if (result && !this.m_9236_().f_46443_ && target instanceof Player player) {
            PowerGrants.grant(player, "message.zaltenia.bitten.chat", true);
        }
        return result;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // The particle branch tests f_46443_ for true, the opposite of the check in m_7327_, and
        // further requires m_188503_(3) to return 0.
        if (this.m_9236_().f_46443_ && this.f_19796_.m_188503_(3) == 0) {
            this.m_9236_().m_7106_(ParticleTypes.f_123748_,
                this.m_20208_(0.8), this.m_20187_(), this.m_20262_(0.8),
                0, 0.05, 0);
        }
    }

    @Override
    public boolean m_7301_(MobEffectInstance effect) {
        // The effect check comes first, so the parent's m_7301_ is never called for f_19614_ and
        // the result for it is false.
        return effect.m_19544_() != MobEffects.f_19614_ && super.m_7301_(effect);
    }
}
