package com.zaltenia.powers;

import com.zaltenia.network.ModNetwork;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * FORGE event bus handlers for the powers:
 * - Capability attachment to players
 * - Persisting & syncing power state across death / respawn / dimension change
 * - Command registration
 * - Web pull, impact damage, fury and fall damage handling
 */
@Mod.EventBusSubscriber(modid = "zaltenia")
public class PowerEvents {

    // Impact thresholds, in blocks/tick.
    private static final double SLAM_MIN_DECEL = 0.70;     // impact slam trigger
    private static final double CONTACT_MIN_SPEED = 0.70;

    // Whirl hold: range, distance of the hold point ahead of the eyes, speed cap.
    private static final double HOLD_RADIUS = 5.0;
    private static final double HOLD_DISTANCE = 3.5;
    private static final double HELD_MAX_SPEED = 3.0;

    private static final float FURY_KNOCKBACK_BONUS = 1.2F;

    // Entity id -> game time of a hit made during fury, waiting for its knockback.
    private static final Map<Integer, Long> PENDING_FURY_KNOCKBACK = new HashMap<>();

    @SubscribeEvent
    public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            // Every player gets the capability. Whether powers act is gated by hasPowers() in each
            // handler.
            event.addCapability(SpiderPowers.ID, new SpiderPowersProvider());
        }
    }

    /**
     * Copies the power state from the original player to its clone.
     */
    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // The original player's capabilities are invalidated before Clone fires, so they must be
        // revived to be read. They are invalidated again afterwards.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(SpiderPowers.CAPABILITY).ifPresent(oldCap ->
                event.getEntity().getCapability(SpiderPowers.CAPABILITY).ifPresent(newCap ->
                        newCap.copyFrom(oldCap)
                )
        );
        event.getOriginal().invalidateCaps();
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            ModNetwork.syncPowers(sp);
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            ModNetwork.syncPowers(sp);
        }
    }

    @SubscribeEvent
    public static void onChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            ModNetwork.syncPowers(sp);
        }
    }

    /**
     * Landing behaviour for powered players:
     * - While we swing, fall damage is cancelled entirely.
     * - Until the swing grace time after releasing the tether, same treatment.
     * - Also cancelled while colliding horizontally.
     * - Otherwise fall damage is halved.
     */
    @SubscribeEvent
    public static void onFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        player.getCapability(SpiderPowers.CAPABILITY).ifPresent(cap -> {
            if (!cap.hasPowers()) return;

            long now = player.m_9236_().m_46467_();
            boolean inGrace = cap.isSwinging() || now < cap.getSwingGraceUntil() || player.f_19862_;

            if (inGrace) {
                event.setCanceled(true);
                return;
            }

            // Otherwise halve fall damage.
            event.setDamageMultiplier(event.getDamageMultiplier() * 0.5F);
        });
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        PowersCommand.register(event.getDispatcher());
    }

    /**
     * At the end of every server-side player tick, run web pull, impact and
     * fury handling.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // The handler runs only on the server side and only in the END phase.
        if (event.player.m_9236_().f_46443_) return;
        event.player.getCapability(SpiderPowers.CAPABILITY).ifPresent(cap -> {
            // Order matters. The pull sets the target's velocity before impacts read it, and the
            // pull may clear the pull mode or target id that the next two steps check.
            applyWebPull(event.player, cap);
            tickWebImpacts(event.player, cap);
            tickWebFury(event.player, cap);
        });
    }

    /**
     * While tethered to a living target, whenever the gap between player and
     * target shrinks fast enough or a pull mode is active, refresh the fury
     * window and top up Strength II.
     */
    private static final double FURY_CLOSING_SPEED = 0.20; // blocks/tick
    /**
     * Every fierce tick pushes furyUntil forward, so fury ends 60 ticks after the last fierce
     * tick.
     */
    private static final int FURY_DURATION = 60;           // refreshed per tick, ~3s after last close frame

    public static void tickWebFury(Player player, SpiderPowers cap) {
        int targetId = cap.getWebTargetId();
        // Resetting to -1 makes the next tether start its distance tracking fresh.
        if (!cap.hasPowers() || !cap.isSwinging() || targetId < 0) {
            cap.setLastWebTargetDist(-1);
            return;
        }
        Entity raw = player.m_9236_().m_6815_(targetId);
        if (!(raw instanceof LivingEntity target) || !target.m_6084_()) {
            cap.setLastWebTargetDist(-1);
            return;
        }
        double currentDist = target.m_20270_(player);
        double lastDist = cap.getLastWebTargetDist();
        // lastDist is -1 on the first tick after a tether starts or is lost, so that tick can
        // never count as closing. A threshold of 0.20 blocks/tick is 4 blocks per second.
        boolean closing = lastDist >= 0 && lastDist - currentDist > FURY_CLOSING_SPEED;
        cap.setLastWebTargetDist(currentDist);
        boolean pullingActive = cap.getPullMode() != SpiderPowers.PullMode.NONE;
        boolean fierce = closing || pullingActive;
        if (fierce) {
            long now = player.m_9236_().m_46467_();
            cap.setFuryUntil(now + FURY_DURATION);
            // Top-up Strength II for FURY_DURATION ticks, without particles.
            MobEffectInstance current = player.m_21124_(MobEffects.f_19600_);
            if (current == null || current.m_19557_() <= FURY_DURATION) {
                player.m_7292_(new MobEffectInstance(
                        MobEffects.f_19600_, FURY_DURATION, 1,
                        false, false, true));
            }
        }
    }

    /**
     * Web impact damage: when the tethered mob decelerates sharply while
     * touching blocks it takes slam damage. While it moves fast, other mobs it
     * runs into are damaged and shoved along its direction of travel.
     */
    public static void tickWebImpacts(Player player, SpiderPowers cap) {
        int targetId = cap.getWebTargetId();
        if (!cap.hasPowers() || !cap.isSwinging() || targetId < 0) {
            // Resetting to zero means the first tick of a new tether sees no previous speed, so it
            // can neither slam nor strike.
            cap.setLastWebTargetVel(Vec3.f_82478_);
            return;
        }
        Entity raw = player.m_9236_().m_6815_(targetId);
        if (!(raw instanceof LivingEntity target) || !target.m_6084_()) {
            cap.setLastWebTargetVel(Vec3.f_82478_);
            return;
        }

        Vec3 prevVel = cap.getLastWebTargetVel();
        Vec3 currentVel = target.m_20184_();
        double prevSpeed = prevVel.m_82553_();
        double currentSpeed = currentVel.m_82553_();
        double decel = prevSpeed - currentSpeed;

        // A slightly inflated bounding box also counts blocks right next to
        // the mob as contact.
        boolean touching = target.f_19862_ || target.f_19863_
                || !target.m_9236_().m_45756_(target,
                        target.m_20191_().m_82400_(0.1));

        // Slam: sudden deceleration while touching blocks.
        boolean slam = decel > SLAM_MIN_DECEL && touching;

        if (slam) {
            // Slam damage grows with the speed lost. A drop of 1.0 blocks/tick gives (1.0 - 0.5) *
            // 8 = 4, and a drop of 3.0 or more reaches the cap of 20. Because decel must exceed
            // 0.70, a slam always deals more than 1.6.
            float damage = (float) Math.min(20.0, (decel - 0.5) * 8.0);
            if (target.m_6469_(player.m_269291_().m_269075_(player), damage)) {
                slamEffects(target, 14);
            }
        }

        // While the tethered mob moves fast, damage any other mob it runs
        // into and shove it along the direction of travel; the tethered mob
        // takes half that damage as well.
        if (prevSpeed > CONTACT_MIN_SPEED) {
            // Contact damage is based on the speed from the previous tick. At 1.0 blocks/tick it
            // is (1.0 - 0.3) * 6 = 4.2, and from 2.8 upward it is capped at 15. The guard above
            // means it is always more than 2.4.
            float struckDamage = (float) Math.min(15.0, (prevSpeed - 0.3) * 6.0);
            // prevSpeed is above CONTACT_MIN_SPEED here, so the division is well defined and
            // forward has unit length.
            Vec3 forward = prevVel.m_82490_(1.0 / prevSpeed);
            for (LivingEntity struck : target.m_9236_().m_6443_(
                    LivingEntity.class,
                    target.m_20191_().m_82400_(0.4),
                    e -> e != target && e != player && e.m_6084_() && !e.m_5833_())) {
                if (struck.m_6469_(player.m_269291_().m_269075_(player), struckDamage)) {
                    // Push the struck mob along the travel direction with a
                    // small upward kick. Player momentum is not transferred.
                    struck.m_20256_(
                            struck.m_20184_()
                                    .m_82549_(forward.m_82490_(0.6))
                                    .m_82520_(0.0, 0.25, 0.0));
                    struck.f_19864_ = true;
                    // The tethered mob takes this recoil once for each mob it strikes, so hitting
                    // several mobs in one tick stacks the damage.
                    target.m_6469_(player.m_269291_().m_269075_(player), struckDamage * 0.5F);
                    slamEffects(struck, 10);
                }
            }
        }

        // Velocity is read again instead of reusing currentVel, so next tick's deceleration is
        // measured against whatever velocity the target has after this method.
        cap.setLastWebTargetVel(target.m_20184_());
    }

    private static void slamEffects(LivingEntity at, int particles) {
        if (at.m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ParticleTypes.f_123797_,
                    at.m_20185_(), at.m_20186_() + at.m_20206_() * 0.5, at.m_20189_(),
                    particles, 0.3, 0.3, 0.3, 0.25);
            sl.m_5594_(null, at.m_20183_(), SoundEvents.f_11908_,
                    SoundSource.NEUTRAL, 0.9F, 0.9F);
        }
    }

    public static void applyWebPull(Player player, SpiderPowers cap) {
        if (!cap.hasPowers() || !cap.isSwinging()
                || cap.getPullMode() == SpiderPowers.PullMode.NONE) return;

        // Only the tethered entity is pulled.
        int targetId = cap.getWebTargetId();
        if (targetId < 0) return;
        Entity raw = player.m_9236_().m_6815_(targetId);
        if (!(raw instanceof LivingEntity target) || !target.m_6084_()) {
            cap.setPullMode(SpiderPowers.PullMode.NONE);
            cap.setWebTargetId(-1);
            return;
        }
        double dist = target.m_20270_(player);
        // Out of range only ends the pull. The target id is kept, unlike the lost-target case
        // above.
        if (dist > 64) {
            // Target is too far away: stop pulling.
            cap.setPullMode(SpiderPowers.PullMode.NONE);
            return;
        }

        boolean whirl = cap.getPullMode() == SpiderPowers.PullMode.WHIRL;

        // 1. A plain pull does nothing once the target is already close.
        if (!whirl && dist < 2.5) return;

        // 2. Whirl: pin the target to a holding point a few blocks in front of
        //      the player's view.
        if (whirl && dist <= HOLD_RADIUS) {
            Vec3 eye = player.m_146892_();
            // Hold point: HOLD_DISTANCE blocks ahead of the eyes along the view.
            Vec3 look = player.m_20252_(1.0F);
            Vec3 holdPoint = eye.m_82549_(look.m_82490_(HOLD_DISTANCE));
            Vec3 targetCentre = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5, 0.0);
            // Damp the velocity so magnetic lock-on doesn't snap hard.
            Vec3 vel = target.m_20184_()
                    .m_82490_(0.55)
                    .m_82549_(holdPoint.m_82546_(targetCentre).m_82490_(0.45));
            // Clamp max held speed.
            double baseSpeed = vel.m_82553_();
            // Scales the vector down to exactly HELD_MAX_SPEED while keeping its direction.
            if (baseSpeed > HELD_MAX_SPEED) vel = vel.m_82490_(HELD_MAX_SPEED / baseSpeed);
            target.m_20256_(vel);
            target.f_19864_ = true;
            target.f_19789_ = 0.0F;
            return;
        }

        // 3. Classic pull: aim the remaining motion at the player.
        Vec3 playerPos = player.m_20182_().m_82520_(0.0, player.m_20206_() * 0.5, 0.0);
        Vec3 mobPos = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5, 0.0);
        // In this path dist is at least 2.5, so the two centres never coincide and the direction
        // is defined.
        Vec3 toPlayer = playerPos.m_82546_(mobPos).m_82541_();
        double pullAccel = 0.18;
        Vec3 vel = target.m_20184_().m_82549_(toPlayer.m_82490_(pullAccel));
        // A small constant lift of 0.03 per tick is added on top of the pull.
        vel = vel.m_82520_(0.0, 0.03, 0.0);
        double speed = vel.m_82553_();
        double overshootCap = 1.20;
        if (speed > overshootCap) {
            vel = vel.m_82490_(overshootCap / speed);
        }
        target.m_20256_(vel);
        target.f_19864_ = true;
        target.f_19789_ = 0.0F;
    }

    /**
     * Remembers hits made during fury so the following knockback can be boosted.
     */
    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().f_46443_) return;
        player.getCapability(SpiderPowers.CAPABILITY).ifPresent(cap -> {
            long now = player.m_9236_().m_46467_();
            if (now < cap.getFuryUntil()) {
                // Drop stale entries once the map grows.
                if (PENDING_FURY_KNOCKBACK.size() > 32) {
                    PENDING_FURY_KNOCKBACK.values().removeIf(t -> now - t > 20L);
                }
                PENDING_FURY_KNOCKBACK.put(event.getTarget().m_19879_(), now);
            }
        });
    }

    /**
     * Adds bonus knockback to a target hit during fury within the last tick.
     */
    @SubscribeEvent
    public static void onKnockback(LivingKnockBackEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        // The entry is removed whether or not it still qualifies, so one hit boosts at most one
        // knockback.
        Long hitTime = PENDING_FURY_KNOCKBACK.remove(event.getEntity().m_19879_());
        // The boost applies only if the knockback comes in the same tick as the hit or the tick
        // after.
        if (hitTime != null && event.getEntity().m_9236_().m_46467_() - hitTime <= 1L) {
            event.setStrength(event.getStrength() + FURY_KNOCKBACK_BONUS);
        }
    }
}
