// Stand-in for Minecraft's LanternBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class LanternBlock extends Block {
    public static final Property<Boolean> f_153459_ = BlockStateProperties.HANGING;
    public LanternBlock(Properties properties) { super(properties); }
}
