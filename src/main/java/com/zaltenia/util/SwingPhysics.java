package com.zaltenia.util;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Rope pendulum math, plus a terrain-aware planner that picks a rope length whose swing clears blocks.
 */
public final class SwingPhysics {
    private SwingPhysics() {
    }

    public static final double DRAG_COMP_H = 1.08;
    public static final double DRAG_COMP_V = 1.01;
    public static final double ENERGY_KEEP = 0.85;
    public static final double ROPE_SPRING = 0.18;
    public static final double ROPE_MAX_PULL = 0.45;
    public static final double PUMP_ACCEL = 0.04;
    public static final double PUMP_MAX_SPEED = 1.3;

    /** How far ahead the safety predictor looks, in ticks. */
    public static final int PLAN_HORIZON_TICKS = 18;
    /** Shortest rope length the planner will pick. */
    public static final double MIN_ROPE = 2.0;
    /** Vertical offset of the lower clearance check, below the swinger's center. */
    public static final double PLAN_BOTTOM_OFFSET = -1.35;
    /** Vertical offset of the head clearance check, above the swinger's center. */
    public static final double PLAN_TOP_OFFSET = 0.55;

    /**
     * Returns the longest rope length, no shorter than {@link #MIN_ROPE}, whose simulated swing
     * clears terrain both below and above the swinger. Only applies while airborne with the anchor
     * clearly overhead; otherwise the given length is returned unchanged. Uses bisection.
     */
    public static double planRopeLength(Level level, Entity swinger, Vec3 center, Vec3 velocity,
                                        Vec3 anchor, double ropeLength, boolean airborne) {
        Vec3 toAnchor = anchor.m_82546_(center);
        double dist = toAnchor.m_82553_();
        if (!airborne || dist < 1.0e-4 || toAnchor.f_82480_ / dist <= 0.2) {
            return ropeLength;
        }
        if (velocity.m_165924_() < 0.15 && velocity.f_82480_ > -0.05) {
            return ropeLength;
        }
        if (rolloutClears(level, swinger, center, velocity, anchor, ropeLength)) {
            return ropeLength;
        }
        // The full length hits terrain; if even the shortest rope does too, fall back to it.
        if (!rolloutClears(level, swinger, center, velocity, anchor, MIN_ROPE)) {
            return MIN_ROPE;
        }
        double lo = MIN_ROPE;
        double hi = ropeLength;
        for (int i = 0; i < 5; i++) {
            double mid = (lo + hi) * 0.5;
            if (rolloutClears(level, swinger, center, velocity, anchor, mid)) {
                lo = mid;
            } else {
                hi = mid;
            }
        }
        return lo;
    }

    private static boolean rolloutClears(Level level, Entity swinger, Vec3 startCenter,
                                         Vec3 startVelocity, Vec3 anchor, double ropeLength) {
        Vec3 center = startCenter;
        Vec3 v = startVelocity;
        for (int i = 0; i < PLAN_HORIZON_TICKS; i++) {
            v = v.m_82520_(0.0, -GRAVITY, 0.0);
            v = swingTick(v, anchor.m_82546_(center), ropeLength, true);
            Vec3 next = center.m_82549_(v);
            if (segmentBlocked(level, swinger, center.m_82520_(0.0, PLAN_BOTTOM_OFFSET, 0.0),
                    next.m_82520_(0.0, PLAN_BOTTOM_OFFSET, 0.0))
                || segmentBlocked(level, swinger, center.m_82520_(0.0, PLAN_TOP_OFFSET, 0.0),
                    next.m_82520_(0.0, PLAN_TOP_OFFSET, 0.0))) {
                return false;
            }
            center = next;
            v = v.m_82542_(0.91, 0.98, 0.91);
            // Counts as clear once close to the anchor or risen above it.
            if (anchor.m_82546_(center).m_82553_() < 2.5 || center.f_82480_ > anchor.f_82480_) {
                return true;
            }
        }
        return true;
    }

    private static boolean segmentBlocked(Level level, Entity entity, Vec3 from, Vec3 to) {
        BlockHitResult hit = level.m_45547_(new ClipContext(from, to,
            ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
        return hit.m_6662_() == HitResult.Type.BLOCK;
    }

    /** One tick of the rope pendulum on a velocity, independent of any game object. */
    public static Vec3 swingTick(Vec3 velocity, Vec3 toAnchor, double ropeLength, boolean airborne) {
        Vec3 v = velocity;
        double dist = toAnchor.m_82553_();
        if (dist < 1.0e-4) {
            return v;
        }
        Vec3 n = toAnchor.m_82490_(1.0 / dist);
        if (airborne) {
            v = new Vec3(v.f_82479_ * DRAG_COMP_H, v.f_82480_ * DRAG_COMP_V, v.f_82481_ * DRAG_COMP_H);
        }
        if (dist > ropeLength) {
            double radial = v.m_82526_(n);
            if (radial < 0.0) {
                double priorSpeed = v.m_82553_();
                v = v.m_82546_(n.m_82490_(radial));
                double tangentialSpeed = v.m_82553_();
                if (tangentialSpeed > 1.0e-3) {
                    double restored = tangentialSpeed + (priorSpeed - tangentialSpeed) * ENERGY_KEEP;
                    v = v.m_82490_(restored / tangentialSpeed);
                }
            }
            double stretch = dist - ropeLength;
            v = v.m_82549_(n.m_82490_(Math.min(ROPE_MAX_PULL, stretch * ROPE_SPRING)));
        }
        if (airborne && n.f_82480_ > 0.4) {
            Vec3 horizontal = new Vec3(v.f_82479_, 0.0, v.f_82481_);
            double horizontalSpeed = horizontal.m_82553_();
            if (horizontalSpeed > 0.05 && horizontalSpeed < PUMP_MAX_SPEED) {
                v = v.m_82549_(horizontal.m_82490_(PUMP_ACCEL / horizontalSpeed));
            }
        }
        return v;
    }

    private static final double GRAVITY = 0.08;
}
