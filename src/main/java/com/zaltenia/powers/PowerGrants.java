package com.zaltenia.powers;

import com.zaltenia.network.ModNetwork;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

/**
 * Grants spider powers to a player — marks the capability, plays the bite flavor and syncs.
 */
public final class PowerGrants {

    private PowerGrants() {}

    /**
     * @param player       the player to empower
     * @param chatLeadIn   translation key for the line before the control hints
     * @param withVenom    whether to apply brief poison and nausea
     * @return true if powers were granted, false if the player already had them or has no capability
     */
    public static boolean grant(Player player, String chatLeadIn, boolean withVenom) {
        SpiderPowers cap = player.getCapability(SpiderPowers.CAPABILITY).orElse(null);
        if (cap == null || cap.hasPowers()) return false;

        cap.setHasPowers(true);
        if (withVenom) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0)); // poison 5s
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 160, 0)); // nausea 8s
        }

        if (player.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(ParticleTypes.f_123748_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                    40, 0.6, 0.9, 0.6, 0.15);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0f, 0.6f);
        }

        if (player instanceof ServerPlayer sp) {
            ModNetwork.syncPowers(sp);
            sp.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(
                    Component.m_237115_("message.zaltenia.bitten.title").m_130940_(ChatFormatting.GREEN)));
            sp.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(
                    Component.m_237115_("message.zaltenia.bitten.subtitle").m_130940_(ChatFormatting.GRAY)));
            sp.m_5661_(Component.m_237115_(chatLeadIn), false);
            sp.m_5661_(Component.m_237110_("message.zaltenia.controls",
                    Component.m_237117_("key.zaltenia.shoot").m_130940_(ChatFormatting.GREEN),
                    Component.m_237117_("key.zaltenia.swing").m_130940_(ChatFormatting.GREEN),
                    Component.m_237117_("key.zaltenia.zip").m_130940_(ChatFormatting.GREEN),
                    Component.m_237117_("key.zaltenia.pull").m_130940_(ChatFormatting.GREEN),
                    Component.m_237117_("key.zaltenia.whirl").m_130940_(ChatFormatting.GREEN),
                    Component.m_237117_("key.zaltenia.wallcrawl").m_130940_(ChatFormatting.GREEN)
            ), false);
        }
        return true;
    }
}
