/*
 * Runs the local player's web-swing simulation at the end of each client tick, keeping the anchor,
 * rope length, key edges and glide countdown in static fields shared by every method. onClientTick
 * handles the shoot key first, then the swing key, which may start a swing through tryStartSwing
 * or end one through stopSwing. After that, either tickSwing rewrites the player's velocity from
 * rope physics, or the glide and wall-crawl steps run. Swing start and stop, and pull-mode
 * changes, are reported to the server by packets, and the rope geometry itself is delegated to
 * SwingPhysics.
 */
package com.zaltenia.client;

import com.zaltenia.network.C2SShootWebPacket;
import com.zaltenia.network.C2SSwingStatePacket;
import com.zaltenia.network.C2SWebPullPacket;
import com.zaltenia.network.ModNetwork;
import com.zaltenia.powers.SpiderPowers;
import com.zaltenia.util.SwingPhysics;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side swing simulation for the local player.
 */
@Mod.EventBusSubscriber(modid = "zaltenia", value = Dist.CLIENT)
public class SwingHandler {
    /**
     * Length of the look ray used to pick an anchor; its square is the entity pick limit.
     */
    private static final double MAX_ROPE_RANGE = 48.0;
    private static final double STEER_ACCEL = 0.025;
    /**
     * The zip constants work together: inward speed becomes min(1.6, current inward speed + 0.35),
     * then inside 3 blocks it is scaled by dist/3, floored at 0.35; for example, dist 1.5 halves
     * it.
     */
    private static final double ZIP_ACCEL = 0.35;
    private static final double ZIP_MAX_SPEED = 1.6;
    private static final double ZIP_ARRIVE_DIST = 3.0;
    private static final double REEL_SPEED = 0.25;
    private static final double MAX_SPEED = 2.5;
    private static final double CLIMB_SPEED = 0.16;
    private static final double WALL_SLIDE_SPEED = -0.08;
    /**
     * Applied on key release to both horizontal components, but to vertical speed only when it is
     * upward.
     */
    private static final double RELEASE_BOOST = 1.25;
    // Glide assist after releasing a swing in the air.
    private static final int GLIDE_TICKS = 50;
    /**
     * Per-tick multipliers during the glide; for example, velocity (1.0, -0.5, 0) becomes (1.09,
     * -0.51, 0), always limited afterwards by capSpeed.
     */
    private static final double GLIDE_COMP_H = 1.09;
    private static final double GLIDE_COMP_V = 1.02;

    private static boolean swinging = false;
    /**
     * For entity anchors this is recomputed every swing tick at 60% of the entity's height; for
     * blocks it stays at the hit point.
     */
    private static Vec3 anchor = Vec3.f_82478_;
    /** The block the rope is attached to; the swing ends if it turns to air. */
    private static BlockPos anchorBlock = BlockPos.f_121853_;
    /**
     * Non-null means an entity anchor, which decides the pull-mode, rope-planning and block-check
     * branches in tickSwing.
     */
    private static Entity anchorEntity = null;
    /**
     * Wherever this class sets it directly, it is clamped to at least SwingPhysics.MIN_ROPE; the
     * value returned by planRopeLength is used as given.
     */
    private static double ropeLength = 0.0;
    /**
     * Previous key state, so a swing starts only on a press edge and not on every held tick.
     */
    private static boolean wasSwingKeyDown = false;
    /** Last pull mode announced to the server, so the packet is sent only on change. */
    private static SpiderPowers.PullMode sentPullMode = SpiderPowers.PullMode.NONE;
    /**
     * Counts down the remaining glide ticks after a boosted release.
     */
    private static int glideTicks = 0;
    /**
     * Compared by reference each tick to detect a world change.
     */
    private static Level lastLevel = null;

    public static boolean isSwinging() {
        return swinging;
    }

    /** World-space anchor point for rendering, interpolated like other entities. */
    public static Vec3 getRenderAnchor(float partialTick) {
        // Entity anchors use the interpolated position so the rope follows smoothly between ticks;
        // block anchors return the fixed point.
        if (anchorEntity != null) {
            return anchorEntity.m_20318_(partialTick).m_82520_(0.0, anchorEntity.m_20206_() * 0.6, 0.0);
        }
        return anchor;
    }

    public static double getRopeLength() {
        return ropeLength;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so the logic runs once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // Without a player or world all state is cleared, so nothing carries over.
        if (player == null || mc.f_91073_ == null) {
            reset();
            return;
        }
        // On a world change, the swing is dropped locally without sending packets; glideTicks is
        // left as it was.
        if (mc.f_91073_ != lastLevel) {
            lastLevel = mc.f_91073_;
            swinging = false;
            anchorEntity = null;
            sentPullMode = SpiderPowers.PullMode.NONE;
        }
        // While paused, nothing runs, but all state is kept.
        if (mc.m_91104_()) {
            return;
        }
        handleShootKey(mc, player);
        handleSwingKey(mc, player);
        if (swinging) {
            tickSwing(mc, player);
        } else {
            tickGlide(player);
            tickWallCrawl(mc, player);
        }
    }

    private static void tickGlide(LocalPlayer player) {
        if (glideTicks <= 0) {
            return;
        }
        if (player.m_20096_() || player.m_20069_() || player.m_21255_()
                || player.m_150110_().f_35935_ || player.m_20159_()) {
            glideTicks = 0;
            return;
        }
        glideTicks--;
        Vec3 v = player.m_20184_();
        player.m_20256_(capSpeed(new Vec3(
                v.f_82479_ * GLIDE_COMP_H,
                v.f_82480_ * GLIDE_COMP_V,
                v.f_82481_ * GLIDE_COMP_H)));
    }

    private static void handleShootKey(Minecraft mc, LocalPlayer player) {
        // Loops until the key reports no more presses, handling each one; a press without powers
        // only shows the message, and continue skips the packet.
        while (ClientSetup.SHOOT_KEY.m_90859_()) {
            if (!hasPowers(player)) {
                player.m_5661_(Component.m_237115_("message.zaltenia.no_powers"), true);
                continue;
            }
            ModNetwork.CHANNEL.sendToServer(new C2SShootWebPacket());
            // Plays the main-hand swing animation for each shot sent.
            player.m_6674_(InteractionHand.MAIN_HAND);
        }
    }

    private static void handleSwingKey(Minecraft mc, LocalPlayer player) {
        boolean down = ClientSetup.SWING_KEY.m_90857_();
        // A press while already swinging retries the start; after a failed attempt the key must be
        // released and pressed again.
        if (down && !wasSwingKeyDown) {
            if (!hasPowers(player)) {
                player.m_5661_(Component.m_237115_("message.zaltenia.no_powers"), true);
            } else {
                tryStartSwing(player);
            }
        } else if (!down && swinging) {
            // Only a key release passes true, so only this path gets the boost and glide.
            stopSwing(player, true);
        }
        wasSwingKeyDown = down;
    }

    private static void tryStartSwing(LocalPlayer player) {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20252_(1.0f);
        Vec3 reach = eye.m_82549_(look.m_82490_(MAX_ROPE_RANGE));

        BlockHitResult blockHit = player.m_9236_().m_45547_(new ClipContext(
                eye, reach, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));

        // The player's box is stretched along the whole look ray and grown by 1, so the entity
        // search covers everything the ray can reach.
        AABB searchBox = player.m_20191_().m_82369_(look.m_82490_(MAX_ROPE_RANGE)).m_82400_(1.0);
        EntityHitResult entityHit = ProjectileUtil.m_37287_(player, eye, reach, searchBox,
                e -> e instanceof LivingEntity && e.m_6084_() && !e.m_5833_() && e != player, MAX_ROPE_RANGE * MAX_ROPE_RANGE);

        boolean blockValid = blockHit.m_6662_() == HitResult.Type.BLOCK;
        // An entity wins if there is no block hit, or if it is closer by squared distance than the
        // block hit.
        boolean entityValid = entityHit != null
                && (!blockValid || eye.m_82557_(entityHit.m_82450_()) < eye.m_82557_(blockHit.m_82450_()));

        if (entityValid) {
            anchorEntity = entityHit.m_82443_();
            anchor = anchorEntity.m_20182_().m_82520_(0.0, anchorEntity.m_20206_() * 0.6, 0.0);
            // Entity ropes use the full eye distance, while block ropes use 97% of it; for
            // example, 20 blocks gives 19.4.
            ropeLength = Math.max(SwingPhysics.MIN_ROPE, eye.m_82554_(anchor));
        } else if (blockValid) {
            anchorEntity = null;
            anchor = blockHit.m_82450_();
            anchorBlock = blockHit.m_82425_();
            ropeLength = Math.max(SwingPhysics.MIN_ROPE, eye.m_82554_(anchor) * 0.97);
        } else {
            // No anchor was found: only a message is shown and the swing state stays unchanged.
            player.m_5661_(Component.m_237115_("message.zaltenia.no_anchor"), true);
            return;
        }

        swinging = true;
        // Cleared so that the first swing tick sends a pull packet only if a pull key is actually
        // held.
        sentPullMode = SpiderPowers.PullMode.NONE;
        player.f_19789_ = 0.0f;
        player.m_5496_(SoundEvents.f_11941_, 1.0f, 0.6f);
        player.m_6674_(InteractionHand.MAIN_HAND);
        // The server receives the anchor entity's id, or -1 for a block anchor.
        ModNetwork.CHANNEL.sendToServer(new C2SSwingStatePacket(true,
                anchorEntity != null ? anchorEntity.m_19879_() : -1));
    }

    private static void stopSwing(LocalPlayer player, boolean releaseBoost) {
        swinging = false;
        anchorEntity = null;
        // A NONE pull packet is sent only if a pull mode was active, so the server is not left
        // pulling.
        if (sentPullMode != SpiderPowers.PullMode.NONE) {
            sentPullMode = SpiderPowers.PullMode.NONE;
            ModNetwork.CHANNEL.sendToServer(new C2SWebPullPacket(SpiderPowers.PullMode.NONE));
        }
        if (releaseBoost) {
            Vec3 v = player.m_20184_();
            // For example, v=(1, -0.4, 0.5) becomes (1.25, -0.4, 0.625) before the cap.
            double boostedY = v.f_82480_ > 0.0 ? v.f_82480_ * RELEASE_BOOST : v.f_82480_;
            player.m_20256_(capSpeed(new Vec3(v.f_82479_ * RELEASE_BOOST, boostedY, v.f_82481_ * RELEASE_BOOST)));
            glideTicks = GLIDE_TICKS;
        }
        ModNetwork.CHANNEL.sendToServer(new C2SSwingStatePacket(false, -1));
    }

    /**
     * Applies rope physics, zipping, reeling and steering for one tick while swinging.
     */
    private static void tickSwing(Minecraft mc, LocalPlayer player) {
        if (anchorEntity != null) {
            // A dead or removed anchor entity ends the swing with no boost.
            if (!anchorEntity.m_6084_() || anchorEntity.m_213877_()) {
                stopSwing(player, false);
                return;
            }
            anchor = anchorEntity.m_20182_().m_82520_(0.0, anchorEntity.m_20206_() * 0.6, 0.0);
        }

        // The rope is measured from 1.2 blocks above the feet, not from the eye.
        Vec3 center = player.m_20182_().m_82520_(0.0, 1.2, 0.0);
        Vec3 toAnchor = anchor.m_82546_(center);
        double dist = toAnchor.m_82553_();
        // The swing is force-stopped beyond 64 blocks, in any of these player states, or when a
        // block anchor's block has become air.
        if (dist > 64.0 || player.m_21255_() || player.m_20159_() || player.m_150110_().f_35935_
                || (anchorEntity == null && player.m_9236_().m_8055_(anchorBlock).m_60795_())) {
            stopSwing(player, false);
            return;
        }

        // Tell the server which pull mode is held on an entity anchor, only when it changes.
        SpiderPowers.PullMode desired = SpiderPowers.PullMode.NONE;
        if (anchorEntity != null) {
            // The whirl key overrides the pull key, and block anchors always resolve to NONE.
            if (ClientSetup.WHIRL_KEY.m_90857_()) {
                desired = SpiderPowers.PullMode.WHIRL;
            } else if (ClientSetup.PULL_KEY.m_90857_()) {
                desired = SpiderPowers.PullMode.DRAG;
            }
        }
        if (desired != sentPullMode) {
            sentPullMode = desired;
            ModNetwork.CHANNEL.sendToServer(new C2SWebPullPacket(desired));
        }
        // In a pull mode the method returns here, so rope length, zipping and steering do not run.
        if (anchorEntity != null && sentPullMode != SpiderPowers.PullMode.NONE) {
            // While pulling an entity, skip rope physics; only reset fall
            // distance and damp sliding on the ground without movement input.
            player.f_19789_ = 0.0f;
            boolean moveInput = player.f_108618_.f_108568_ || player.f_108618_.f_108569_
                    || player.f_108618_.f_108570_ || player.f_108618_.f_108571_;
            if (player.m_20096_() && !moveInput) {
                Vec3 vel = player.m_20184_();
                // Horizontal speed is halved each tick while vertical speed is kept.
                player.m_20334_(vel.f_82479_ * 0.5, vel.f_82480_, vel.f_82481_ * 0.5);
            }
            return;
        }

        // Unit vector toward the anchor; a near-zero distance gives the zero vector instead of
        // dividing by almost nothing.
        Vec3 n = dist > 1.0E-4 ? toAnchor.m_82490_(1.0 / dist) : Vec3.f_82478_;
        Vec3 v = player.m_20184_();

        // For block anchors, let the physics helper adjust the rope length before the swing step.
        if (anchorEntity == null) {
            // Block anchors only; the result replaces ropeLength before any zip or reel change.
            ropeLength = SwingPhysics.planRopeLength(player.m_9236_(), player, center, v,
                    anchor, ropeLength, !player.m_20096_());
        }

        if (ClientSetup.ZIP_KEY.m_90857_()) {
            // along is the inward speed, never negative, and drift is the velocity part
            // perpendicular to the rope, of which 60% is kept; for example, along 0.5 gives a
            // zipSpeed of 0.85.
            double along = Math.max(0.0, v.m_82526_(n));
            Vec3 drift = v.m_82546_(n.m_82490_(v.m_82526_(n)));
            double zipSpeed = Math.min(ZIP_MAX_SPEED, along + ZIP_ACCEL);
            if (dist < ZIP_ARRIVE_DIST) {
                zipSpeed *= Math.max(0.35, dist / ZIP_ARRIVE_DIST);
            }
            v = n.m_82490_(zipSpeed).m_82549_(drift.m_82490_(0.6));
            if (player.m_20096_()) {
                // Adds a small upward lift when the ground check holds.
                v = v.m_82520_(0.0, 0.1, 0.0);
            }
            // The rope shrinks to the current distance so that swingTick does not pull the player
            // back out.
            ropeLength = Math.max(SwingPhysics.MIN_ROPE, Math.min(ropeLength, dist));
        } else if (mc.f_91066_.f_92089_.m_90857_()) {
            // Reeling shortens the rope by 0.25 per tick while the key is held, for example from
            // 10 to 9.75.
            ropeLength = Math.max(SwingPhysics.MIN_ROPE, ropeLength - REEL_SPEED);
        }

        // SwingPhysics applies the rope constraint to the velocity after any zip or reel change.
        v = SwingPhysics.swingTick(v, toAnchor, ropeLength, !player.m_20096_());

        // Forward steering is full strength; backward and sideways are weaker.
        Vec3 forward = Vec3.m_82498_(0.0f, player.m_146908_());
        Vec3 right = Vec3.m_82498_(0.0f, player.m_146908_() + 90.0f);
        if (mc.f_91066_.f_92085_.m_90857_()) {
            v = v.m_82549_(forward.m_82490_(STEER_ACCEL));
        }
        if (mc.f_91066_.f_92087_.m_90857_()) {
            // The reduced keys each add 0.025 × 0.8 = 0.02 per tick.
            v = v.m_82546_(forward.m_82490_(STEER_ACCEL * 0.8));
        }
        if (mc.f_91066_.f_92088_.m_90857_()) {
            v = v.m_82549_(right.m_82490_(STEER_ACCEL * 0.8));
        }
        if (mc.f_91066_.f_92086_.m_90857_()) {
            v = v.m_82546_(right.m_82490_(STEER_ACCEL * 0.8));
        }

        // The speed is capped, and fall distance is cleared on every swinging tick.
        player.m_20256_(capSpeed(v));
        player.f_19789_ = 0.0f;
    }

    /** Wall crawling while the key is held: forward climbs, sneaking holds position, otherwise slide slowly. */
    private static void tickWallCrawl(Minecraft mc, LocalPlayer player) {
        if (!ClientSetup.WALLCRAWL_KEY.m_90857_()) {
            return;
        }
        if (!hasPowers(player) || player.m_150110_().f_35935_ || player.m_21255_()
                || player.m_20159_() || player.m_5833_() || player.m_20069_()) {
            return;
        }
        // Both collision flags are read; only this combination counts as being against a wall.
        boolean againstWall = player.f_19862_ && !player.f_185931_;
        if (!againstWall) {
            return;
        }
        player.f_19789_ = 0.0f;
        Vec3 v = player.m_20184_();
        // Sneaking cancels only downward motion; upward speed is left alone.
        if (player.m_6144_()) {
            if (v.f_82480_ < 0.0) {
                player.m_20334_(v.f_82479_, 0.0, v.f_82481_);
            }
        } else if (player.f_108618_.f_108568_) {
            // The forward input sets a fixed climb speed of 0.16, whatever the current vertical
            // speed.
            player.m_20334_(v.f_82479_, CLIMB_SPEED, v.f_82481_);
        } else if (v.f_82480_ < WALL_SLIDE_SPEED) {
            player.m_20334_(v.f_82479_, WALL_SLIDE_SPEED, v.f_82481_);
        }
    }

    private static Vec3 capSpeed(Vec3 v) {
        double speed = v.m_82553_();
        // Scales the vector while keeping its direction; for example, a length of 5 is multiplied
        // by 0.5 down to 2.5.
        return speed > MAX_SPEED ? v.m_82490_(MAX_SPEED / speed) : v;
    }

    private static boolean hasPowers(LocalPlayer player) {
        // Returns false when the capability is absent.
        return player.getCapability(SpiderPowers.CAPABILITY).map(SpiderPowers::hasPowers).orElse(false);
    }

    /**
     * Clears local state without sending packets; anchor, anchorBlock and ropeLength keep their
     * values.
     */
    private static void reset() {
        swinging = false;
        wasSwingKeyDown = false;
        sentPullMode = SpiderPowers.PullMode.NONE;
        anchorEntity = null;
        glideTicks = 0;
        lastLevel = null;
    }
}
