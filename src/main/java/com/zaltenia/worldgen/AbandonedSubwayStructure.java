/*
 * Places a buried subway tunnel for a chunk and hands the builder a single AbandonedSubwayPiece.
 * The code takes the chunk position and the random source from the context. It samples the surface
 * at four points, subtracts a random cover depth, and clamps the result above the level's lower
 * bound. It then returns a stub with a fixed SOUTH orientation.
 */
package com.zaltenia.worldgen;

import com.mojang.serialization.Codec;
import com.zaltenia.registry.ModStructures;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

public class AbandonedSubwayStructure extends Structure {
    public static final Codec<AbandonedSubwayStructure> CODEC =
        m_226607_(AbandonedSubwayStructure::new);

    private static final int MIN_COVER = 4;
    private static final int COVER_JITTER = 3;

    public AbandonedSubwayStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    protected Optional<GenerationStub> m_214086_(GenerationContext context) {
        ChunkPos chunk = context.f_226628_();
        WorldgenRandom random = context.f_226626_();

        // Origin is offset into the chunk so the entrance shaft lies in this same chunk; the
        // tunnel is buried below the lowest of several sampled surface heights.
        int x = chunk.m_45604_() + 2;
        int z = chunk.m_45605_() + 2;
        // Taking the minimum of four samples keeps the tunnel roof under the lowest sampled
        // column, not just under the origin column.
        int surface = Math.min(Math.min(
            sampleSurface(context, x, z),
            sampleSurface(context, x + SubwayBlueprint.LENGTH - 2, z)),
            Math.min(sampleSurface(context, x, z + SubwayBlueprint.LENGTH - 2),
                sampleSurface(context, x + SubwayBlueprint.WIDTH, z + SubwayBlueprint.WIDTH)));
        int cover = MIN_COVER + random.m_188503_(COVER_JITTER);
        // The top row of the tunnel is floorY + HEIGHT - 1, so this puts that row exactly cover
        // blocks under the surface; for example, surface 70 and cover 5 give floorY 70 - 5 - 7 =
        // 58 and a top row at 65.
        int floorY = surface - cover - (SubwayBlueprint.HEIGHT - 1);
        int minFloor = context.f_226629_().m_141937_() + 2;
        // In low terrain this clamp lifts the floor, so the cover depth is no longer kept and the
        // roof may come closer to the surface.
        floorY = Math.max(minFloor, floorY);

        Direction orientation = Direction.SOUTH;
        BlockPos origin = new BlockPos(x, floorY, z);
        return Optional.of(new GenerationStub(origin,
            builder -> builder.m_142679_(new AbandonedSubwayPiece(origin, orientation))));
    }

    private static int sampleSurface(GenerationContext context, int x, int z) {
        return context.f_226622_().m_214096_(x, z, Heightmap.Types.WORLD_SURFACE_WG,
            context.f_226629_(), context.f_226624_());
    }

    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.ABANDONED_SUBWAY.get();
    }
}
