/*
 * Generates one subway structure piece: the constructor fits a box of the blueprint's width,
 * height and length at an origin and orientation, and the postprocess method replays
 * SubwayBlueprint into the world, then adds a surface entrance shaft. Generation runs once per
 * chunk the piece overlaps, and every write is clipped to that chunk's box, so each call must
 * rebuild the same layout. Blueprint callbacks take local coordinates that the piece maps to world
 * positions. Nothing beyond the base piece data is saved, so the load constructor needs only the
 * tag.
 */
package com.zaltenia.worldgen;

import com.zaltenia.registry.ModEntities;
import com.zaltenia.registry.ModStructures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

public class AbandonedSubwayPiece extends StructurePiece {
    private static final ResourceLocation LOOT_TABLE =
        new ResourceLocation("zaltenia", "chests/abandoned_subway");

    public AbandonedSubwayPiece(BlockPos origin, Direction orientation) {
        super(ModStructures.ABANDONED_SUBWAY_PIECE.get(), 0,
            m_163541_(origin.m_123341_(), origin.m_123342_(), origin.m_123343_(),
                orientation, SubwayBlueprint.WIDTH, SubwayBlueprint.HEIGHT, SubwayBlueprint.LENGTH));
        m_73519_(orientation);
    }

    public AbandonedSubwayPiece(StructurePieceSerializationContext context, CompoundTag tag) {
        super(ModStructures.ABANDONED_SUBWAY_PIECE.get(), tag);
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
    }

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager,
                          ChunkGenerator generator, RandomSource random, BoundingBox chunkBox,
                          ChunkPos chunkPos, BlockPos pos) {
        // The seed depends only on the box's minimum x and z, so every chunk's call yields the
        // same blueprint and the clipped parts join up.
        long seed = f_73383_.m_162395_() * 341873128712L + f_73383_.m_162398_() * 132897987541L;
        SubwayBlueprint.build(seed, new SubwayBlueprint.Placer() {
            @Override
            public void place(int x, int y, int z, BlockState state) {
                // The base placement call maps the local coordinates through the orientation and
                // skips anything outside chunkBox.
                m_73434_(level, state, x, y, z, chunkBox);
            }

            @Override
            public void spawner(int x, int y, int z) {
                // Spawners and chests convert to a world position themselves and only write inside
                // chunkBox, so each is placed once, by the chunk that holds it.
                BlockPos worldPos = m_163582_(x, y, z);
                if (chunkBox.m_71051_(worldPos)) {
                    level.m_7731_(worldPos, Blocks.f_50085_.m_49966_(), 2);
                    if (level.m_7702_(worldPos) instanceof SpawnerBlockEntity spawner) {
                        spawner.m_252803_(ModEntities.RADIOACTIVE_SPIDER.get(), random);
                    }
                }
            }

            @Override
            public void chest(int x, int y, int z, Direction facing) {
                BlockPos worldPos = m_163582_(x, y, z);
                if (chunkBox.m_71051_(worldPos)) {
                    level.m_7731_(worldPos,
                        Blocks.f_50087_.m_49966_().m_61124_(ChestBlock.f_51478_, facing), 2);
                    // The chest only gets a loot table and a seed here; the items are rolled from
                    // that table later.
                    RandomizableContainerBlockEntity.m_222766_(level, random, worldPos, LOOT_TABLE);
                }
            }
        });
        // Runs after the blueprint, so the shaft's ladder and walls overwrite any tunnel blocks in
        // its column.
        buildEntrance(level, chunkBox, chunkPos);
    }

    /** Ground access shaft with a real ladder, exiting onto the surface with a cap over the top. */
    private void buildEntrance(WorldGenLevel level, BoundingBox chunkBox, ChunkPos chunkPos) {
        int wx = f_73383_.m_162395_() + SubwayBlueprint.ENTRANCE_X;
        int wz = f_73383_.m_162398_() + SubwayBlueprint.ENTRANCE_Z;
        // Shifting by 4 turns a block coordinate into a chunk coordinate (x 37 gives chunk 2), so
        // only the chunk holding the entrance column runs the surface scan and builds the shaft.
        if ((wx >> 4) != chunkPos.f_45578_ || (wz >> 4) != chunkPos.f_45579_) {
            return;
        }

        int yBottom = f_73383_.m_162396_() + 2;
        int ceilY = f_73383_.m_162396_() + SubwayBlueprint.HEIGHT - 1;

        // Find where solid ground ends so the shaft always reaches the surface, never floats.
        int surfaceTop = ceilY + 4;
        // Scans down from 64 above the ceiling and stops at the first block that is neither air
        // nor fluid-bearing, so a water surface does not count as ground; with ceilY 20 and grass
        // at 63, surfaceTop becomes 63. If nothing is found, it stays at ceilY + 4.
        for (int yy = ceilY + 64; yy > ceilY; yy--) {
            BlockState above = level.m_8055_(new BlockPos(wx, yy, wz));
            if (!above.m_60795_() && above.m_60819_().m_76178_()) {
                surfaceTop = yy;
                break;
            }
        }
        // Keeps at least one layer between the tunnel ceiling and the collar even when the ground
        // sits right on the tunnel.
        surfaceTop = Math.max(surfaceTop, ceilY + 2);

        BlockState brick = Blocks.f_152589_.m_49966_();
        BlockState polished = Blocks.f_152555_.m_49966_();
        BlockState air = Blocks.f_50627_.m_49966_();
        BlockState lantern = Blocks.f_50681_.m_49966_();
        BlockState ladder = Blocks.f_50155_.m_49966_()
            .m_61124_(BlockStateProperties.f_61374_, Direction.EAST);
        // The ladder rises one block above the collar so the player can climb up to the exit.
        int ladderTop = surfaceTop + 1;

        for (int y = yBottom; y <= ladderTop; y++) {
            // The ladder faces east, so it rests on the block to its west; inside the tunnel only
            // that backing block is placed, and above the ceiling the shaft gets walls on all four
            // sides.
            if (y > ceilY) {
                // Above the tunnel ceiling: walls on all four sides of the shaft.
                set(level, chunkBox, wx - 1, y, wz, brick);
                set(level, chunkBox, wx + 1, y, wz, brick);
                set(level, chunkBox, wx, y, wz - 1, brick);
                set(level, chunkBox, wx, y, wz + 1, brick);
            } else {
                set(level, chunkBox, wx - 1, y, wz, brick);
            }
            set(level, chunkBox, wx, y, wz, ladder);
        }

        // Polished collar around the shaft opening.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // The centre is skipped because it holds the ladder column.
                if (dx != 0 || dz != 0) {
                    set(level, chunkBox, wx + dx, surfaceTop, wz + dz, polished);
                }
            }
        }
        // Brick ring walling up around the cap, with a 2-tall doorway facing +X.
        for (int h = 1; h <= 2; h++) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dz == 0) {
                        continue;
                    }
                    // Leaving the +X side open forms the doorway on both layers.
                    if (dx == 1 && dz == 0) {
                        continue;
                    }
                    boolean corner = dx != 0 && dz != 0;
                    set(level, chunkBox, wx + dx, surfaceTop + h, wz + dz,
                        corner ? polished : brick);
                }
            }
        }
        set(level, chunkBox, wx, surfaceTop + 2, wz, air);
        set(level, chunkBox, wx + 1, surfaceTop + 1, wz, air);
        set(level, chunkBox, wx + 1, surfaceTop + 2, wz, air);
        // The air set just before this clears headroom above the ladder top and the two-tall +X
        // doorway. This loop then roofs the 3×3 at surfaceTop + 3, and lanterns sit on the roof's
        // two +X corners.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                set(level, chunkBox, wx + dx, surfaceTop + 3, wz + dz, polished);
            }
        }
        set(level, chunkBox, wx + 1, surfaceTop + 4, wz - 1, lantern);
        set(level, chunkBox, wx + 1, surfaceTop + 4, wz + 1, lantern);
    }

    private static void set(WorldGenLevel level, BoundingBox chunkBox, int x, int y, int z, BlockState state) {
        // Positions outside the current chunk's box are dropped, so a shaft or cap that crosses a
        // chunk edge loses those blocks.
        if (chunkBox.m_260866_(x, y, z)) {
            level.m_7731_(new BlockPos(x, y, z), state, 2);
        }
    }
}
