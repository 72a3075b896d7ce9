// Stand-in for Minecraft's ChunkGenerator.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public class ChunkGenerator {
    private final BlockGetter terrain;
    public ChunkGenerator(BlockGetter terrain) { this.terrain = terrain; }

    /** The height just above the top colliding block of the column. */
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor height, RandomState random) {
        // This stub reads the given terrain from the top down and ignores type and random, while
        // Minecraft's generator works the height out from noise.
        for (int y = height.getMaxBuildHeight() - 1; y >= height.m_141937_(); y--) {
            if (terrain.m_8055_(new BlockPos(x, y, z)).getBlock().hasCollision()) {
                return y + 1;
            }
        }
        return height.m_141937_();
    }
}
