// Stand-in for Minecraft's AABB: an axis-aligned box, with the overlap and segment tests the host's collision uses.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    public AABB m_82400_(double amount) {
        return new AABB(minX - amount, minY - amount, minZ - amount, maxX + amount, maxY + amount, maxZ + amount);
    }

    public AABB m_82369_(Vec3 v) {
        return new AABB(minX + Math.min(0, v.f_82479_), minY + Math.min(0, v.f_82480_), minZ + Math.min(0, v.f_82481_),
                maxX + Math.max(0, v.f_82479_), maxY + Math.max(0, v.f_82480_), maxZ + Math.max(0, v.f_82481_));
    }

    public AABB move(double x, double y, double z) {
        return new AABB(minX + x, minY + y, minZ + z, maxX + x, maxY + y, maxZ + z);
    }

    public boolean intersects(AABB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    public boolean contains(Vec3 p) {
        return p.f_82479_ >= minX && p.f_82479_ < maxX && p.f_82480_ >= minY && p.f_82480_ < maxY
                && p.f_82481_ >= minZ && p.f_82481_ < maxZ;
    }

    /** The point where the segment from-to first enters this box, if it does. */
    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        double[] min = {minX, minY, minZ};
        double[] max = {maxX, maxY, maxZ};
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] delta = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        double enter = 0.0;
        double exit = 1.0;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(delta[axis]) < 1.0E-9) {
                if (start[axis] < min[axis] || start[axis] > max[axis]) {
                    return Optional.empty();
                }
                continue;
            }
            double t1 = (min[axis] - start[axis]) / delta[axis];
            double t2 = (max[axis] - start[axis]) / delta[axis];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        return enter > exit ? Optional.empty() : Optional.of(from.m_82549_(new Vec3(delta[0], delta[1], delta[2]).m_82490_(enter)));
    }

    /** How far this box may move along one axis (0 x, 1 y, 2 z) by the given amount before it meets the other box. */
    public double collide(int axis, AABB other, double amount) {
        // Minecraft's AABB has no such method; its movement collision goes through voxel shapes.
        boolean overlapX = axis == 0 || (maxX > other.minX + 1.0E-7 && minX < other.maxX - 1.0E-7);
        boolean overlapY = axis == 1 || (maxY > other.minY + 1.0E-7 && minY < other.maxY - 1.0E-7);
        boolean overlapZ = axis == 2 || (maxZ > other.minZ + 1.0E-7 && minZ < other.maxZ - 1.0E-7);
        if (!overlapX || !overlapY || !overlapZ) {
            return amount;
        }
        double lo = axis == 0 ? minX : axis == 1 ? minY : minZ;
        double hi = axis == 0 ? maxX : axis == 1 ? maxY : maxZ;
        double otherLo = axis == 0 ? other.minX : axis == 1 ? other.minY : other.minZ;
        double otherHi = axis == 0 ? other.maxX : axis == 1 ? other.maxY : other.maxZ;
        if (amount > 0 && hi <= otherLo + 1.0E-7) {
            return Math.min(amount, otherLo - hi);
        }
        if (amount < 0 && lo >= otherHi - 1.0E-7) {
            return Math.max(amount, otherHi - lo);
        }
        return amount;
    }
}
