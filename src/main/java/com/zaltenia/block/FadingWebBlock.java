/*
 * A web block that removes itself some time after it appears: placement schedules a block tick
 * after FADE_TICKS plus a random draw bounded by FADE_JITTER, and when that tick runs, the block
 * is removed and a break effect is played at its position.
 */
package com.zaltenia.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.WebBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class FadingWebBlock extends WebBlock {
    public static final int FADE_TICKS = 600;
    public static final int FADE_JITTER = 200;

    public FadingWebBlock() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50033_)
                .m_222994_());
    }

    @Override
    public void m_6807_(BlockState state, Level level,
            BlockPos pos, BlockState oldState, boolean moving) {
        super.m_6807_(state, level, pos, oldState, moving);
        // The random part staggers webs placed together, so they do not all vanish on the same
        // tick.
        level.m_186460_(pos, this, FADE_TICKS + level.f_46441_.m_188503_(FADE_JITTER));
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level,
            BlockPos pos, RandomSource random) {
        level.m_7471_(pos, false);
        level.m_46796_(2001, pos, Block.m_49956_(state));
    }
}
