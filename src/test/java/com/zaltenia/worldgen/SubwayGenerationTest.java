/*
 * Builds a 48 by 48 stone terrain and generates the abandoned_subway structure from seed 42 at
 * chunk 0, 0. The test then checks that the piece lies buried, and that processing one chunk
 * changes blocks only inside that chunk. It finishes the remaining chunks along z and counts loot
 * chests and spawners, then checks the ladder shaft to the surface. Last, it saves and reloads the
 * piece and rebuilds it on fresh terrain. postProcess always uses random seed 1, so the final
 * block maps can be compared for exact equality.
 */
package com.zaltenia.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaltenia.registry.ModEntities;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

import org.junit.jupiter.api.Test;

class SubwayGenerationTest {
    /**
     * Stone fills y 0 to 19, so 20 is the first air layer and the level the shaft must reach.
     */
    private static final int SURFACE = 20;

    /** A level of stone up to y = 19. */
    private static ServerLevel terrain() {
        ServerLevel level = new MinecraftServer().overworld();
        for (int x = 0; x < 48; x++) {
            for (int z = 0; z < 48; z++) {
                for (int y = 0; y < SURFACE; y++) {
                    level.m_7731_(new BlockPos(x, y, z), Blocks.f_50069_.m_49966_(), 2);
                }
            }
        }
        return level;
    }

    /**
     * Scans up to y 27, eight layers above the stone, so blocks placed above the surface such as
     * the one at SURFACE + 2 are included.
     */
    private static Map<BlockPos, BlockState> blocks(ServerLevel level) {
        Map<BlockPos, BlockState> found = new HashMap<>();
        for (int x = 0; x < 48; x++) {
            for (int z = 0; z < 48; z++) {
                for (int y = 0; y < SURFACE + 8; y++) {
                    found.put(new BlockPos(x, y, z), level.m_8055_(new BlockPos(x, y, z)));
                }
            }
        }
        return found;
    }

    private static void postProcess(StructurePiece piece, ServerLevel level, ChunkPos chunk) {
        // The fixed random seed makes repeated processing of the same piece deterministic, which
        // the final comparison relies on.
        piece.m_213694_(level, new StructureManager(), new ChunkGenerator(level), RandomSource.create(1L),
                chunk.box(level.m_141937_(), level.getMaxBuildHeight()), chunk, BlockPos.f_121853_);
    }

    @Test
    void subwayIsBuriedWithLootSpawnersAndAShaftToTheSurface() {
        ServerLevel level = terrain();
        Structure subway = level.m_9598_().m_175515_(Registries.f_256944_)
                .m_7745_(new ResourceLocation("zaltenia", "abandoned_subway"));
        Structure.GenerationContext context = new Structure.GenerationContext(new ChunkGenerator(level),
                new RandomState(), new WorldgenRandom(RandomSource.create(42L)), new ChunkPos(0, 0), level);
        StructurePiece piece = subway.findValidGenerationPoint(context).orElseThrow().getPiecesBuilder().pieces().get(0);
        BoundingBox box = piece.getBoundingBox();
        // A top below y 17 leaves at least three layers of stone above the piece.
        assertTrue(box.maxY() < SURFACE - 3);

        Map<BlockPos, BlockState> before = blocks(level);
        postProcess(piece, level, new ChunkPos(0, 0));
        // Because && binds tighter than ||, a block must either be unchanged or lie inside chunk
        // 0, 0 (x and z below 16).
        blocks(level).forEach((pos, state) -> assertTrue(state.equals(before.get(pos)) || pos.x() < 16 && pos.z() < 16));
        // Processes chunk columns 1 through the chunk of the box's far z edge; for a maxZ of 40
        // that is chunks 1 and 2, since 40 >> 4 is 2.
        for (int chunkZ = 1; chunkZ <= box.maxZ() >> 4; chunkZ++) {
            postProcess(piece, level, new ChunkPos(0, chunkZ));
        }

        int chests = 0;
        int spawners = 0;
        for (BlockPos pos : blocks(level).keySet()) {
            if (level.m_7702_(pos) instanceof RandomizableContainerBlockEntity chest) {
                assertEquals(new ResourceLocation("zaltenia", "chests/abandoned_subway"), chest.getLootTable());
                chests++;
            } else if (level.m_7702_(pos) instanceof SpawnerBlockEntity spawner) {
                assertEquals(ModEntities.RADIOACTIVE_SPIDER.get(), spawner.getEntityType());
                spawners++;
            }
        }
        assertEquals(2, chests);
        assertEquals(3, spawners);
        int shaftX = box.minX() + SubwayBlueprint.ENTRANCE_X;
        int shaftZ = box.minZ() + SubwayBlueprint.ENTRANCE_Z;
        for (int y = box.minY() + 2; y <= SURFACE; y++) {
            // The ladder runs from two above the piece's floor up to the surface layer inclusive;
            // with minY 10 that is y 12 to 20.
            assertTrue(level.m_8055_(new BlockPos(shaftX, y, shaftZ)).m_60713_(Blocks.f_50155_));
        }
        assertTrue(level.m_8055_(new BlockPos(shaftX, SURFACE + 2, shaftZ)).m_60713_(Blocks.f_152555_));

        StructurePieceSerializationContext saving = new StructurePieceSerializationContext();
        StructurePiece loaded = StructurePiece.load(saving, piece.createTag(saving));
        assertInstanceOf(AbandonedSubwayPiece.class, loaded);
        ServerLevel again = terrain();
        // The loaded piece is processed from chunk 0, so it repeats every chunk that the original
        // piece covered.
        for (int chunkZ = 0; chunkZ <= box.maxZ() >> 4; chunkZ++) {
            postProcess(loaded, again, new ChunkPos(0, chunkZ));
        }
        // Equal maps show that the saved tag keeps everything that shapes the generated blocks.
        assertEquals(blocks(level), blocks(again));
    }
}
