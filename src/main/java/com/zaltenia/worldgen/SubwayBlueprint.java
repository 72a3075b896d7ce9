/*
 * Describes the subway tunnel as a fixed function from a seed and tunnel-local x, y, z to a block
 * state, and streams the result to a caller-supplied Placer. build walks every cell of an 11 by 8
 * by 40 box, asks decide for each one, then makes fixed chest and spawner calls. decide picks a
 * region from the position in a set order, and the variant helpers turn a salted hash from noise
 * into one of several blocks. No state is kept between calls, so the same seed always yields the
 * same layout.
 */
package com.zaltenia.worldgen;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class SubwayBlueprint {
    private SubwayBlueprint() {
    }

    public static final int WIDTH = 11;
    public static final int HEIGHT = 8;
    public static final int LENGTH = 40;

    /** Tunnel-local X/Z of the ground access shaft. */
    public static final int ENTRANCE_X = 1;
    public static final int ENTRANCE_Z = 4;

    private static final int TRACK_MIN = 4;
    private static final int TRACK_MAX = 6;
    private static final int TRACK_CENTER = 5;
    private static final int ARCH_SPACING = 7;
    /**
     * Cells with z from 33 to 39 form the nest; its last row is also an end cap.
     */
    private static final int NEST_START = LENGTH - 7;

    /**
     * Receives every placement in tunnel-local coordinates; moving them into the world is the
     * implementation's job.
     */
    public interface Placer {
        void place(int x, int y, int z, BlockState state);

        /** Places a spider spawner. */
        void spawner(int x, int y, int z);

        void chest(int x, int y, int z, Direction facing);
    }

    /**
     * The chest and spawner calls come after the whole grid has gone to the placer, so they are
     * the last placements at their cells; all three spawners, at z 36 to 38, fall inside the nest.
     */
    public static void build(long seed, Placer placer) {
        for (int z = 0; z < LENGTH; z++) {
            boolean endCap = z == 0 || z == LENGTH - 1;
            boolean nest = z >= NEST_START;
            for (int x = 0; x < WIDTH; x++) {
                for (int y = 0; y < HEIGHT; y++) {
                    BlockState state = decide(x, y, z, endCap, nest, seed);
                    if (state == null) {
                        continue;
                    }
                    placer.place(x, y, z, state);
                }
            }
        }
        placer.chest(2, 2, 10, Direction.EAST);
        placer.chest(8, 2, 27, Direction.WEST);
        placer.spawner(3, 2, 37);
        placer.spawner(7, 2, 36);
        placer.spawner(2, 2, 38);
    }

    /**
     * Earlier checks win: a side-wall column at x 0 or 10 takes every y, including floor and
     * ceiling, and an end-cap row only fills the inner cells between floor and ceiling.
     */
    private static BlockState decide(int x, int y, int z, boolean endCap, boolean nest, long seed) {
        boolean inner = x > 0 && x < WIDTH - 1;
        int ceil = HEIGHT - 1;

        if (!inner) {
            return wallVariant(x, y, z, seed);
        }
        if (y == 0) {
            return (x >= TRACK_MIN && x <= TRACK_MAX) ? trackbed(x, y, z, seed) : floorBase(x, y, z, seed);
        }
        if (y == ceil) {
            return ceilVariant(x, y, z, seed);
        }

        if (endCap) {
            // About 22 percent of inner end-cap cells get the f_50627_ default state; the rest are
            // rubble.
            return noise(x, y, z, seed, 0x47) < 0.22 ? Blocks.f_50627_.m_49966_() : rubble(x, y, z, seed);
        }

        // z 0 is an end cap and is handled above, so inside z 1 to 38 the rings fall at z 7, 14,
        // 21, 28 and 35.
        boolean archRing = z % ARCH_SPACING == 0;
        if (archRing && (x == TRACK_MIN - 1 || x == TRACK_MAX + 1)) {
            return POLISHED_DEEPSLATE;
        }
        // At a ring the pillars at x 3 and 7 have already returned above, so this lintel only
        // covers x 4 to 6 at y 6.
        if (archRing && y == HEIGHT - 2 && x >= TRACK_MIN - 1 && x <= TRACK_MAX + 1) {
            return DEEPSLATE_BRICKS;
        }

        // Platforms span x 1 to 3 and x 7 to 9, with the track lane x 4 to 6 between them.
        boolean platform = (x >= 1 && x <= TRACK_MIN - 1) || (x >= TRACK_MAX + 1 && x <= WIDTH - 2);
        if (y == 1 && platform) {
            return (x == TRACK_MIN - 1 || x == TRACK_MAX + 1)
                ? POLISHED_DEEPSLATE : platformSurface(x, y, z, seed);
        }

        // Iron bars along the platform edges on some even z, never inside the nest.
        if ((x == TRACK_MIN - 1 || x == TRACK_MAX + 1) && y == 2 && z % 2 == 0 && !nest
            && noise(x, y, z, seed, 5) < 0.5) {
            return IRON_BARS;
        }

        // From the thresholds, the weights are 12 percent f_50627_, 5 percent powered rail, 4
        // percent detector rail and 79 percent plain rail.
        if (y == 1 && x == TRACK_CENTER) {
            double n = noise(x, y, z, seed, 9);
            if (n < 0.12) {
                return Blocks.f_50627_.m_49966_();
            }
            if (n < 0.17) {
                return POWERED_RAIL;
            }
            if (n < 0.21) {
                return DETECTOR_RAIL;
            }
            return RAIL;
        }

        // Hanging lanterns over the track every six blocks; soul lanterns inside the nest.
        if (x == TRACK_CENTER && y == HEIGHT - 2 && z % 6 == 2) {
            return nest ? SOUL_LANTERN_HANGING : LANTERN_HANGING;
        }

        // Cobwebs, denser near the ceiling, next to the side walls and in the nest.
        double density = 0.05;
        if (y >= ceil - 2) {
            density += 0.08;
        }
        if (x == 1 || x == WIDTH - 2) {
            density += 0.06;
        }
        if (nest) {
            density += 0.45;
        }
        if (noise(x, y, z, seed, 3) < density) {
            return COBWEB;
        }
        return Blocks.f_50627_.m_49966_();
    }

    /**
     * Each variant helper compares one uniform value against rising cut-offs, so the gaps are the
     * weights; here they are 44, 18, 18, 12 and 8 percent.
     */
    private static BlockState wallVariant(int x, int y, int z, long seed) {
        double n = noise(x, y, z, seed, 11);
        if (n < 0.44) {
            return DEEPSLATE_BRICKS;
        }
        if (n < 0.62) {
            return CRACKED_DEEPSLATE_BRICKS;
        }
        if (n < 0.80) {
            return DEEPSLATE_TILES;
        }
        if (n < 0.92) {
            return CRACKED_DEEPSLATE_TILES;
        }
        return POLISHED_DEEPSLATE;
    }

    private static BlockState ceilVariant(int x, int y, int z, long seed) {
        double n = noise(x, y, z, seed, 13);
        if (n < 0.55) {
            return DEEPSLATE_BRICKS;
        }
        if (n < 0.80) {
            return DEEPSLATE_TILES;
        }
        return CRACKED_DEEPSLATE_TILES;
    }

    private static BlockState trackbed(int x, int y, int z, long seed) {
        double n = noise(x, y, z, seed, 17);
        if (n < 0.40) {
            return GRAVEL;
        }
        if (n < 0.70) {
            return COBBLED_DEEPSLATE;
        }
        if (n < 0.90) {
            return DEEPSLATE;
        }
        return TUFF;
    }

    private static BlockState floorBase(int x, int y, int z, long seed) {
        double n = noise(x, y, z, seed, 19);
        if (n < 0.70) {
            return DEEPSLATE_BRICKS;
        }
        if (n < 0.90) {
            return CRACKED_DEEPSLATE_BRICKS;
        }
        return COBBLED_DEEPSLATE;
    }

    private static BlockState platformSurface(int x, int y, int z, long seed) {
        double n = noise(x, y, z, seed, 23);
        if (n < 0.50) {
            return STONE_BRICKS;
        }
        if (n < 0.78) {
            return CRACKED_STONE_BRICKS;
        }
        if (n < 0.94) {
            return MOSSY_STONE_BRICKS;
        }
        return COBBLED_DEEPSLATE;
    }

    private static BlockState rubble(int x, int y, int z, long seed) {
        double n = noise(x, y, z, seed, 29);
        if (n < 0.35) {
            return COBBLED_DEEPSLATE;
        }
        if (n < 0.60) {
            return DEEPSLATE;
        }
        if (n < 0.80) {
            return GRAVEL;
        }
        if (n < 0.92) {
            return TUFF;
        }
        return COBBLESTONE;
    }

    /**
     * Mixes the seed, the salt and each coordinate into a 64-bit hash, keeps 53 bits and divides
     * by 2^53, which gives a double in [0, 1). Each caller passes its own salt, so choices made
     * for the same cell stay independent of one another.
     */
    private static double noise(int x, int y, int z, long seed, long salt) {
        long h = seed + salt * -7046029254386353131L;
        h = (h ^ x * -4417276706812531889L) * 1099511628211L;
        h = (h ^ y * 1609587929392839161L) * 1099511628211L;
        h = (h ^ z * -2960836687051489901L) * 1099511628211L;
        h ^= h >>> 33;
        return (h >>> 11 & (1L << 53) - 1) / (double) (1L << 53);
    }

    private static final BlockState DEEPSLATE_BRICKS = Blocks.f_152589_.m_49966_();
    private static final BlockState CRACKED_DEEPSLATE_BRICKS = Blocks.f_152594_.m_49966_();
    private static final BlockState DEEPSLATE_TILES = Blocks.f_152559_.m_49966_();
    private static final BlockState CRACKED_DEEPSLATE_TILES = Blocks.f_152595_.m_49966_();
    private static final BlockState POLISHED_DEEPSLATE = Blocks.f_152555_.m_49966_();
    private static final BlockState COBBLED_DEEPSLATE = Blocks.f_152551_.m_49966_();
    private static final BlockState DEEPSLATE = Blocks.f_152550_.m_49966_();
    private static final BlockState TUFF = Blocks.f_152496_.m_49966_();
    private static final BlockState GRAVEL = Blocks.f_49994_.m_49966_();
    private static final BlockState COBBLESTONE = Blocks.f_50652_.m_49966_();
    private static final BlockState STONE_BRICKS = Blocks.f_50222_.m_49966_();
    private static final BlockState CRACKED_STONE_BRICKS = Blocks.f_50224_.m_49966_();
    private static final BlockState MOSSY_STONE_BRICKS = Blocks.f_50223_.m_49966_();
    private static final BlockState COBWEB = Blocks.f_50033_.m_49966_();
    private static final BlockState IRON_BARS = Blocks.f_50183_.m_49966_();
    private static final BlockState RAIL = Blocks.f_50156_.m_49966_();
    private static final BlockState POWERED_RAIL = Blocks.f_50030_.m_49966_();
    private static final BlockState DETECTOR_RAIL = Blocks.f_50031_.m_49966_();
    private static final BlockState LANTERN_HANGING = Blocks.f_50681_.m_49966_()
        .m_61124_(LanternBlock.f_153459_, true);
    private static final BlockState SOUL_LANTERN_HANGING = Blocks.f_50682_.m_49966_()
        .m_61124_(LanternBlock.f_153459_, true);
}
