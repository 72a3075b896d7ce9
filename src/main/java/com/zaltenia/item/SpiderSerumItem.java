/*
 * An item that, on use, calls PowerGrants.grant for the player when the player's
 * m_150110_().f_35937_ flag is set, and otherwise only shows the creative_only message key and
 * plays a sound. Messages, sounds and the grant itself run only when level.f_46443_ is false. The
 * stack is returned unchanged on both paths.
 */
package com.zaltenia.item;

import com.zaltenia.powers.PowerGrants;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

/**
 * The Spider Serum — grants the Zaltenia powers when used in creative mode.
 * Outside creative mode it only shows a message.
 */
public class SpiderSerumItem extends Item {

    public SpiderSerumItem() {
        super(new Properties().m_41487_(1).m_41497_(Rarity.EPIC));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Not in creative mode — reject with a message.
        if (!player.m_150110_().f_35937_) {
            // When the flag check fails, feedback is produced only where level.f_46443_ is false,
            // but the m_19100_ result with the same stack is returned on either side.
            if (!level.f_46443_) {
                player.m_5661_(
                        Component.m_237115_("message.zaltenia.serum.creative_only"), true);
                level.m_5594_(null, player.m_20183_(),
                        SoundEvents.f_11797_, SoundSource.PLAYERS, 0.8F, 1.0F);
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!level.f_46443_) {
            // The boolean from PowerGrants.grant picks the feedback: false sends the "already"
            // message key, true plays only the sound, so a repeat use never plays it.
            boolean granted = PowerGrants.grant(player, "message.zaltenia.serum.chat", false);
            if (!granted) {
                player.m_5661_(
                        Component.m_237115_("message.zaltenia.serum.already"), true);
            } else {
                level.m_5594_(null, player.m_20183_(),
                        SoundEvents.f_11970_, SoundSource.PLAYERS, 1.0F, 1.2F);
            }
        }

        // The second argument passes level.f_46443_ straight through, so the returned holder
        // differs between the two sides of the same use.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    /**
     * Returns true for every stack, whatever its contents.
     */
    public boolean m_5812_(ItemStack stack) {
        return true;
    }
}
