// Stand-in for Minecraft's BoundingBox.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;

/**
 * Inverted bounds are kept as given, while Minecraft swaps them.
 */
public record BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
    public int m_162395_() { return minX; }
    public int m_162396_() { return minY; }
    public int m_162398_() { return minZ; }
    public boolean m_71051_(BlockPos pos) { return m_260866_(pos.x(), pos.y(), pos.z()); }

    public boolean m_260866_(int x, int y, int z) {
        return x >= minX && x <= maxX && y >= minY && y <= maxY && z >= minZ && z <= maxZ;
    }

    public int[] toArray() { return new int[] {minX, minY, minZ, maxX, maxY, maxZ}; }
    public static BoundingBox fromArray(int[] a) { return new BoundingBox(a[0], a[1], a[2], a[3], a[4], a[5]); }
}
