// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

public abstract class BlockEntity {
    protected final BlockPos pos;
    protected BlockEntity(BlockPos pos) { this.pos = pos; }
}
