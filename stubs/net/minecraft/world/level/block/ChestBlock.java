// Stand-in for Minecraft's ChestBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class ChestBlock extends Block {
    public static final Property<Direction> f_51478_ = BlockStateProperties.f_61374_;
    public ChestBlock(Properties properties) { super(properties); }

    /**
     * Gives a plain randomizable container, where Minecraft gives a ChestBlockEntity.
     */
    @Override
    public BlockEntity newBlockEntity(BlockPos pos) { return new RandomizableContainerBlockEntity(pos); }
}
