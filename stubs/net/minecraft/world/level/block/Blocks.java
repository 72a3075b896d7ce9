// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    public static final Block AIR = new Block(Properties.of().air());
    public static final Block f_50627_ = new Block(Properties.of().air());
    public static final Block f_50033_ = new WebBlock(Properties.of().noCollission());
    public static final Block f_50069_ = solid();
    public static final Block f_50085_ = new Block(Properties.of()) {
        @Override
        public BlockEntity newBlockEntity(BlockPos pos) { return new SpawnerBlockEntity(pos); }
    };
    public static final Block f_50087_ = new ChestBlock(Properties.of());
    public static final Block f_50155_ = solid();
    public static final Block f_50156_ = new Block(Properties.of().noCollission());
    public static final Block f_50030_ = new Block(Properties.of().noCollission());
    public static final Block f_50031_ = new Block(Properties.of().noCollission());
    public static final Block f_50183_ = solid();
    public static final Block f_50222_ = solid();
    public static final Block f_50223_ = solid();
    public static final Block f_50224_ = solid();
    public static final Block f_50652_ = solid();
    public static final Block f_50681_ = new LanternBlock(Properties.of());
    public static final Block f_50682_ = new LanternBlock(Properties.of());
    public static final Block f_49994_ = solid();
    public static final Block f_152589_ = solid();
    public static final Block f_152594_ = solid();
    public static final Block f_152559_ = solid();
    public static final Block f_152595_ = solid();
    public static final Block f_152555_ = solid();
    public static final Block f_152551_ = solid();
    public static final Block f_152550_ = solid();
    public static final Block f_152496_ = solid();
    private static Block solid() { return new Block(Properties.of()); }
}
