// Stand-in for Minecraft's StructurePieceSerializationContext; the subway's piece reads nothing from it.
package net.minecraft.world.level.levelgen.structure.pieces;

public class StructurePieceSerializationContext {
}
