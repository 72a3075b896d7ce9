// Stand-in for Minecraft's StructurePiece: places blocks in its box, turned to its orientation, within a chunk's box.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public abstract class StructurePiece {
    private final StructurePieceType type;
    protected BoundingBox f_73383_;
    private Direction orientation;

    /**
     * genDepth is dropped in this stub, while Minecraft keeps it on the piece.
     */
    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox boundingBox) {
        this.type = type;
        this.f_73383_ = boundingBox;
    }

    protected StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, 0, BoundingBox.fromArray(tag.getIntArray("BB")));
        if (tag.contains("O")) {
            m_73519_(Direction.valueOf(tag.getString("O")));
        }
    }

    /** The box of a piece of the given size whose front corner is at x, y, z, facing the direction. */
    public static BoundingBox m_163541_(int x, int y, int z, Direction direction, int width, int height, int depth) {
        return switch (direction) {
            case NORTH -> new BoundingBox(x, y, z - depth + 1, x + width - 1, y + height - 1, z);
            case WEST -> new BoundingBox(x - depth + 1, y, z, x, y + height - 1, z + width - 1);
            case EAST -> new BoundingBox(x, y, z, x + depth - 1, y + height - 1, z + width - 1);
            default -> new BoundingBox(x, y, z, x + width - 1, y + height - 1, z + depth - 1);
        };
    }

    /**
     * Only the direction is stored, while Minecraft also sets the piece's mirror and rotation from
     * it.
     */
    public void m_73519_(Direction orientation) { this.orientation = orientation; }
    public BoundingBox getBoundingBox() { return f_73383_; }

    protected BlockPos m_163582_(int x, int y, int z) {
        BoundingBox b = f_73383_;
        // A missing orientation counts as south and offsets from the box, while Minecraft uses the
        // raw coordinates as given.
        Direction facing = orientation == null ? Direction.SOUTH : orientation;
        return switch (facing) {
            case NORTH -> new BlockPos(b.minX() + x, b.minY() + y, b.maxZ() - z);
            case WEST -> new BlockPos(b.maxX() - z, b.minY() + y, b.minZ() + x);
            case EAST -> new BlockPos(b.minX() + z, b.minY() + y, b.minZ() + x);
            default -> new BlockPos(b.minX() + x, b.minY() + y, b.minZ() + z);
        };
    }

    protected void m_73434_(WorldGenLevel level, BlockState state, int x, int y, int z, BoundingBox chunkBox) {
        BlockPos pos = m_163582_(x, y, z);
        if (chunkBox.m_71051_(pos)) {
            // The state is placed as given, while Minecraft first mirrors and rotates it to the
            // piece's orientation.
            level.m_7731_(pos, state, 2);
        }
    }

    protected abstract void m_183620_(StructurePieceSerializationContext context, CompoundTag tag);

    public abstract void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
            RandomSource random, BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pos);

    /** Saves the piece: its type, box and orientation, then its own data. */
    public CompoundTag createTag(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", BuiltInRegistries.f_257014_.getKey(type).toString());
        tag.putIntArray("BB", f_73383_.toArray());
        if (orientation != null) {
            // The direction is saved by name, where Minecraft saves a number for it.
            tag.putString("O", orientation.name());
        }
        m_183620_(context, tag);
        return tag;
    }

    /** Loads a saved piece through the piece type it was saved with. */
    public static StructurePiece load(StructurePieceSerializationContext context, CompoundTag tag) {
        return BuiltInRegistries.f_257014_.m_7745_(new ResourceLocation(tag.getString("id"))).load(context, tag);
    }
}
