// Stand-in for Minecraft's ChunkPos.
package net.minecraft.world.level;

import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class ChunkPos {
    public final int f_45578_;
    public final int f_45579_;

    public ChunkPos(int x, int z) {
        this.f_45578_ = x;
        this.f_45579_ = z;
    }

    public int m_45604_() { return f_45578_ << 4; }
    public int m_45605_() { return f_45579_ << 4; }

    /** The box of this chunk between the given heights. */
    public BoundingBox box(int minY, int maxY) {
        return new BoundingBox(m_45604_(), minY, m_45605_(), m_45604_() + 15, maxY, m_45605_() + 15);
    }
}
