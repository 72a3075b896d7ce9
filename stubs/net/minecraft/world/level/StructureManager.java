// Stand-in for Minecraft's StructureManager, handed to structure pieces; the subway asks nothing of it.
package net.minecraft.world.level;

public class StructureManager {
}
