// Stand-in for Minecraft's RandomizableContainerBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;

public class RandomizableContainerBlockEntity extends BlockEntity {
    private ResourceLocation lootTable;
    public RandomizableContainerBlockEntity(BlockPos pos) { super(pos); }

    /**
     * The random argument goes unused here, while Minecraft also stores a loot seed drawn from it.
     */
    public static void m_222766_(BlockGetter level, RandomSource random, BlockPos pos, ResourceLocation lootTable) {
        if (level.m_7702_(pos) instanceof RandomizableContainerBlockEntity container) {
            container.lootTable = lootTable;
        }
    }

    public ResourceLocation getLootTable() { return lootTable; }
}
