// Stand-in for Minecraft's WorldgenRandom.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class WorldgenRandom implements RandomSource {
    private final RandomSource source;
    public WorldgenRandom(RandomSource source) { this.source = source; }

    @Override
    public int m_188503_(int bound) { return source.m_188503_(bound); }

    @Override
    public double nextGaussian() { return source.nextGaussian(); }
}
