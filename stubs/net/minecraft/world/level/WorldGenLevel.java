// Stand-in for Minecraft's WorldGenLevel.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface WorldGenLevel extends BlockGetter, LevelHeightAccessor {
    boolean m_7731_(BlockPos pos, BlockState state, int flags);
}
