/*
 * Exercises the mod's spider-power features in game-test worlds. Most tests spawn a player and
 * mobs, set SpiderPowers capability fields directly, call one PowerEvents, SwingPhysics or
 * SubwayBlueprint entry point, then check the result and report a failure message or success
 * through the GameTestHelper. Setting fields such as hasPowers, swinging, web target id and pull
 * mode skips the normal activation path, so those setters must run before the handler they feed.
 * Tests share no state; each builds its own player and entities, and the pendulum and blueprint
 * tests place no blocks at all.
 */
package com.zaltenia.gametest;

import com.zaltenia.entity.RadioactiveSpider;
import com.zaltenia.entity.WebProjectile;
import com.zaltenia.powers.PowerEvents;
import com.zaltenia.powers.SpiderPowers;
import com.zaltenia.registry.ModBlocks;
import com.zaltenia.registry.ModEntities;
import com.zaltenia.registry.ModItems;
import com.zaltenia.registry.ModStructures;
import com.zaltenia.util.SwingPhysics;
import com.zaltenia.worldgen.SubwayBlueprint;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

/**
 * Game tests for the mod's core behaviors, run in a live server world.
 */
@GameTestHolder("zaltenia")
public class ZalteniaGameTests {

    /** Bite a spider -> the player gains spider powers. */
    @PrefixGameTestTemplate(false)
    @GameTest(m_177046_ = "empty")
    public void spiderBiteGrantsPowers(GameTestHelper helper) {
        Player player = helper.m_177368_();
        RadioactiveSpider spider = helper.m_177176_(ModEntities.RADIOACTIVE_SPIDER.get(), new BlockPos(1, 1, 1));
        // Moving the player onto the spider's coordinates puts it within the spider's reach before
        // the bite is triggered.
        player.m_6034_(spider.m_20185_(), spider.m_20186_(), spider.m_20189_());
        // A missing capability maps to false, so this first check proves powers start off, and a
        // later pass can only come from the bite.
        if (player.getCapability(SpiderPowers.CAPABILITY).map(SpiderPowers::hasPowers).orElse(false)) {
            helper.m_177284_("Player unexpectedly started with spider powers");
        }
        // The spider's attack on the player is the bite under test; powers are read straight after
        // it returns, with no ticks in between.
        spider.m_7327_(player);
        if (!player.getCapability(SpiderPowers.CAPABILITY).map(SpiderPowers::hasPowers).orElse(false)) {
            helper.m_177284_("Player did not gain spider powers after being bitten");
        }
        helper.m_177412_();
    }

    /** A second bite doesn't wipe existing powers. */
    @PrefixGameTestTemplate(false)
    @GameTest(m_177046_ = "empty")
    public void powersPersistThroughSecondBite(GameTestHelper helper) {
        Player player = helper.m_177368_();
        RadioactiveSpider spider = helper.m_177176_(ModEntities.RADIOACTIVE_SPIDER.get(), new BlockPos(1, 1, 1));
        player.m_6034_(spider.m_20185_(), spider.m_20186_(), spider.m_20189_());
        spider.m_7327_(player);
        player.m_21219_(); // clear the effects of the first bite before biting again
        // If the second bite reset the capability instead of keeping it, hasPowers would read
        // false below.
        spider.m_7327_(player);
        if (!player.getCapability(SpiderPowers.CAPABILITY).map(SpiderPowers::hasPowers).orElse(false)) {
            helper.m_177284_("Spider powers lost after a second bite");
        }
        helper.m_177412_();
    }

    /** Web projectile sticks and places a fading web block on impact. */
    @PrefixGameTestTemplate(false)
    @GameTest(m_177046_ = "empty", m_177042_ = 200)
    public void webProjectilePlacesWebOnBlocks(GameTestHelper helper) {
        BlockPos wall = new BlockPos(1, 1, 2);
        // The stone block at z=2 is the surface the projectile must strike.
        helper.m_177245_(wall, Blocks.f_50069_);
        WebProjectile web = helper.m_177173_(ModEntities.WEB_PROJECTILE.get(), new Vec3(1.5, 1.5, 0.5));
        // Moving at 0.6 per tick along +z from the centre of cell z=0, the projectile enters cell
        // z=1 and then meets the stone face at z=2.
        web.m_20334_(0, 0, 0.6);
        // The web is expected in the air cell at z=1, just in front of the wall, not inside the
        // stone; the 200-tick limit in the annotation leaves the projectile time to fly.
        helper.m_177361_(() -> helper.m_177208_(ModBlocks.FADING_WEB.get(), new BlockPos(1, 1, 1)));
    }

    /** Fading web eventually decays. */
    @PrefixGameTestTemplate(false)
    @GameTest(m_177046_ = "empty", m_177042_ = 900)
    public void fadingWebDecays(GameTestHelper helper) {
        BlockPos pos = new BlockPos(1, 1, 1);
        helper.m_177245_(pos, ModBlocks.FADING_WEB.get());
        // Confirming the web right after placing it means the later absence check cannot pass just
        // because placement failed.
        helper.m_177208_(ModBlocks.FADING_WEB.get(), pos);
        // Only the absence of the web is checked here, so the 900-tick limit must cover the whole
        // decay time.
        helper.m_177361_(() -> helper.m_177341_(ModBlocks.FADING_WEB.get(), pos));
    }

    /** The serum: survival players don't gain powers; Creative players do. */
    @PrefixGameTestTemplate(false)
    @GameTest(m_177046_ = "empty")
    public void serumGrantsPowersInCreativeOnly(GameTestHelper helper) {
        Player survival = helper.m_177368_();
        // The serum stack goes into the main hand first, so the direct item-use call below acts on
        // a player actually holding it.
        survival.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SPIDER_SERUM.get()));
        ModItems.SPIDER_SERUM.get().m_7203_(helper.m_177100_(), survival, InteractionHand.MAIN_HAND);
        if (survival.getCapability(SpiderPowers.CAPABILITY).map(SpiderPowers::hasPowers).orElse(false)) {
            helper.m_177284_("Serum must not work outside Creative mode");
        }

        Player creative = helper.m_177368_();
        // Setting this ability flag is what makes the second mock player count as Creative; the
        // first player keeps the default and must stay without powers.
        creative.m_150110_().f_35937_ = true;
        creative.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SPIDER_SERUM.get()));
        ModItems.SPIDER_SERUM.get().m_7203_(helper.m_177100_(), creative, InteractionHand.MAIN_HAND);
        if (!creative.getCapability(SpiderPowers.CAPABILITY).map(SpiderPowers::hasPowers).orElse(false)) {
            helper.m_177284_("Serum did not grant powers to a Creative player");
        }
        helper.m_177412_();
    }

    /** Web pull actually moves a mob toward the player. */
    @PrefixGameTestTemplate(false)
    @GameTest(m_177046_ = "empty")
    public void webPullDragsMobTowardPlayer(GameTestHelper helper) {
        Player player = helper.m_177368_();

        // The helper converts this vector before use, because the player is moved with raw
        // coordinates while spawns take test-relative block positions.
        Vec3 playerPos = helper.m_177227_(new Vec3(1.5, 1, 0.5));
        player.m_6034_(playerPos.f_82479_, playerPos.f_82480_, playerPos.f_82481_);

        Pig pig = helper.m_177176_(EntityType.f_20510_, new BlockPos(1, 1, 2));
        // Zeroing the pig's velocity means any motion measured after the pull comes from the pull
        // alone.
        pig.m_20256_(Vec3.f_82478_);
        // Push the pig 4 blocks further away so the pull has a gap to close.
        pig.m_6034_(pig.m_20185_(), pig.m_20186_(), pig.m_20189_() + 4);

        // Without the capability there is nothing to configure, so the test fails and returns
        // rather than dereferencing null.
        SpiderPowers powers = player.getCapability(SpiderPowers.CAPABILITY).orElse(null);
        if (powers == null) {
            helper.m_177284_("Mock player has no spider powers capability");
            return;
        }
        powers.setHasPowers(true);
        powers.setSwinging(true);
        powers.setWebTargetId(pig.m_19879_());
        powers.setPullMode(SpiderPowers.PullMode.DRAG);

        // The pull is applied once, with no ticks in between, so the pig's velocity is read
        // exactly as applyWebPull left it.
        PowerEvents.applyWebPull(player, powers);

        // toPlayer is the unit vector from pig to player; with both at y=1 and the pig about 5.5
        // blocks further along z, it points roughly along -z.
        Vec3 toPlayer = player.m_20182_().m_82546_(pig.m_20182_()).m_82541_();
        // The dot product of two unit vectors is the cosine of the angle between them, so a value
        // of 0.5 or more means the pig moves within 60 degrees of straight at the player.
        double towardness = pig.m_20184_().m_82541_().m_82526_(toPlayer);
        // This speed check catches no motion at all, a case in which the direction test above
        // tells nothing.
        if (pig.m_20184_().m_82553_() < 1e-3) {
            helper.m_177284_("Web pull did not move the pig at all");
        }
        if (towardness < 0.5) {
            helper.m_177284_("Web pull moved the pig away from the player (dot=" + towardness + ")");
        }
        helper.m_177412_();
    }

    /** Web engagement grants Strength and opens a fury window. */
    @PrefixGameTestTemplate(false)
    @GameTest(m_177046_ = "empty")
    public void webEngagementGrantsFury(GameTestHelper helper) {
        Player player = helper.m_177368_();
        Vec3 playerPos = helper.m_177227_(new Vec3(1.5, 1, 0.5));
        player.m_6034_(playerPos.f_82479_, playerPos.f_82480_, playerPos.f_82481_);

        Pig pig = helper.m_177176_(EntityType.f_20510_, new BlockPos(1, 1, 2));
        SpiderPowers powers = player.getCapability(SpiderPowers.CAPABILITY)
                .orElseThrow(() -> new IllegalStateException("no capability"));
        powers.setHasPowers(true);
        powers.setSwinging(true);
        powers.setWebTargetId(pig.m_19879_());
        powers.setPullMode(SpiderPowers.PullMode.DRAG);

        // One call to tickWebFury with an engaged web target should both apply Strength and push
        // furyUntil past the level's current time.
        PowerEvents.tickWebFury(player, powers);
        if (!player.m_21023_(MobEffects.f_19600_)) {
            helper.m_177284_("Web engagement did not grant strength");
        }
        // The window counts as open only while the current time is strictly below furyUntil, so a
        // furyUntil equal to now fails.
        if (helper.m_177100_().m_46467_() >= powers.getFuryUntil()) {
            helper.m_177284_("Web engagement did not open a fury window");
        }
        helper.m_177412_();
    }

    /** During a fury window a punch knocks the target far away. */
    @PrefixGameTestTemplate(false)
    @GameTest(m_177046_ = "empty")
    public void furyPunchSendsMobsFlying(GameTestHelper helper) {
        Player player = helper.m_177368_();
        Vec3 playerPos = helper.m_177227_(new Vec3(1.5, 1, 0.5));
        player.m_6034_(playerPos.f_82479_, playerPos.f_82480_, playerPos.f_82481_);

        Pig pig = helper.m_177176_(EntityType.f_20510_, new BlockPos(1, 1, 2));
        pig.m_20256_(Vec3.f_82478_);

        SpiderPowers powers = player.getCapability(SpiderPowers.CAPABILITY)
                .orElseThrow(() -> new IllegalStateException("no capability"));
        powers.setHasPowers(true);
        // The fury window is opened by hand for 100 ticks from now; swinging and web target are
        // left unset, so only furyUntil can boost the punch.
        powers.setFuryUntil(helper.m_177100_().m_46467_() + 100L);

        player.m_5706_(pig);

        // Only horizontal speed is measured, so vertical lift from the knockback neither helps nor
        // hurts the 0.8 threshold.
        double kick = pig.m_20184_().m_165924_();
        if (kick < 0.8) {
            helper.m_177284_("Fury punch knockback too weak (horizontal speed=" + kick + ", expected > 0.8)");
        }
        helper.m_177412_();
    }

    /** A pendulum swing released off-vertical climbs back up the far side of the arc. */
    @PrefixGameTestTemplate(false)
    @GameTest(m_177046_ = "empty")
    public void pendulumSwingRisesUpTheOtherSide(GameTestHelper helper) {
        Vec3 anchorPoint = new Vec3(0, 20, 0);
        double ropeLength = 10;
        // Start 60° off-vertical.
        Vec3 pos = new Vec3(-Math.sin(Math.toRadians(60)) * ropeLength, anchorPoint.f_82480_ - Math.cos(Math.toRadians(60)) * ropeLength, 0);
        Vec3 velocity = Vec3.f_82478_;

        double lowestY = pos.f_82480_;
        double highestFarSideY = -1000;

        for (int step = 0; step < 300; step++) {
            // Each step adds gravity, lets swingTick constrain the velocity against the vector
            // from the position to the anchor, moves, then applies drag; changing this order
            // changes the whole trajectory.
            velocity = velocity.m_82520_(0, -0.08, 0);
            velocity = SwingPhysics.swingTick(velocity, anchorPoint.m_82546_(pos), ropeLength, true);
            pos = pos.m_82549_(velocity);
            // Horizontal speed keeps 0.91 and vertical speed 0.98 of its value each step, so the
            // swing loses energy and the far-side peak will stay below the y=15 start.
            velocity = velocity.m_82542_(0.91, 0.98, 0.91);

            lowestY = Math.min(lowestY, pos.f_82480_);
            // Peaks are recorded only once the bob has passed x=1, so heights on the starting side
            // never count as climbing the far side.
            if (pos.f_82479_ > 1.0) {
                highestFarSideY = Math.max(highestFarSideY, pos.f_82480_);
            }
        }

        // The far-side peak must reach at least 3 blocks above the lowest point; for example a
        // bottom of y=10 needs a peak of y=13 or more, and a swing that never crosses x=1 keeps
        // the -1000 starting value and fails.
        if (highestFarSideY < lowestY + 3.0) {
            helper.m_177284_("Swing died at the bottom of the arc: far-side peak y=" + highestFarSideY + " vs bottom y="
                    + lowestY);
        }
        helper.m_177412_();
    }

    /** The planner shortens a line whose arc would clip through a wall, but leaves
     *  clear lines alone. */
    @PrefixGameTestTemplate(false)
    @GameTest(m_177046_ = "empty")
    public void webLinePlannerShortensForObstacles(GameTestHelper helper) {
        Player player = helper.m_177368_();
        // Two stacked stone blocks at z=2 form a wall two high straight ahead of the player along
        // +z.
        helper.m_177245_(new BlockPos(1, 1, 2), Blocks.f_50069_);
        helper.m_177245_(new BlockPos(1, 2, 2), Blocks.f_50069_);
        Vec3 feet = helper.m_177227_(new Vec3(1.5, 1.20, 0.5));
        player.m_6034_(feet.f_82479_, feet.f_82480_, feet.f_82481_);

        // The rope starts 1.2 above the feet and is anchored 10 blocks straight above that start
        // point.
        Vec3 center = feet.m_82520_(0, 1.2, 0);
        Vec3 anchor = center.m_82520_(0, 10, 0);
        // Planning 12 blocks along +z must come back shorter because the arc would reach the wall,
        // but not below 2, which the test treats as the smallest usable line.
        double planned = SwingPhysics.planRopeLength(helper.m_177100_(), player, center,
                new Vec3(0, 0, 1), anchor, 12.0, true);
        if (planned >= 12.0) {
            helper.m_177284_("Planner kept a 12-block line whose arc hits the wall ahead");
        }
        if (planned < 2.0) {
            helper.m_177284_("Planner returned an impossible line length: " + planned);
        }

        // Along -z there are no blocks, and the exact != comparison requires the planner to return
        // the requested 3 unchanged, not a recomputed value close to it.
        double kept = SwingPhysics.planRopeLength(helper.m_177100_(), player, center,
                new Vec3(0, 0, -1), anchor, 3, true);
        if (kept != 3) {
            helper.m_177284_("Planner changed a clear line (3.0 -> " + kept + ")");
        }
        helper.m_177412_();
    }

    /** Drag leaves a mob already at the player's feet alone; whirl swings it
     *  toward the crosshair. */
    @PrefixGameTestTemplate(false)
    @GameTest(m_177046_ = "empty")
    public void dragAndWhirlAreSeparateModes(GameTestHelper helper) {
        Player player = helper.m_177368_();
        Vec3 playerPos = helper.m_177227_(new Vec3(1.5, 1, 0.5));
        player.m_6034_(playerPos.f_82479_, playerPos.f_82480_, playerPos.f_82481_);

        Pig pig = helper.m_177176_(EntityType.f_20510_, new BlockPos(1, 1, 2));
        // The pig starts at rest about 1.5 blocks from the player, so any motion seen below comes
        // from the pull calls.
        pig.m_20256_(Vec3.f_82478_);

        SpiderPowers powers = player.getCapability(SpiderPowers.CAPABILITY)
                .orElseThrow(() -> new IllegalStateException("no capability"));
        powers.setHasPowers(true);
        powers.setSwinging(true);
        powers.setWebTargetId(pig.m_19879_());

        powers.setPullMode(SpiderPowers.PullMode.DRAG);
        // In drag mode a mob this close to the player should get no added velocity, so a speed
        // above 1e-3 counts as a failure.
        PowerEvents.applyWebPull(player, powers);
        if (pig.m_20184_().m_82553_() > 1e-3) {
            helper.m_177284_("Drag mode moved a mob that was already at the player's feet");
        }

        // Only the pull mode changes between the two calls; swinging and the web target stay set,
        // so any difference in result comes from the mode itself.
        powers.setPullMode(SpiderPowers.PullMode.WHIRL);
        PowerEvents.applyWebPull(player, powers);
        // Sample right after the pull, before anything else touches the pig.
        if (pig.m_20184_().f_82481_ < 0.05) {
            helper.m_177284_("Whirl mode did not swing the mob toward the crosshair (vel=" + pig.m_20184_() + ")");
        }
        helper.m_177412_();
    }

    /** A web-swung mob hitting a wall takes damage from the slam. */
    @PrefixGameTestTemplate(false)
    @GameTest(m_177046_ = "empty", m_177042_ = 100)
    public void swungMobSlamDamagesOnWallImpact(GameTestHelper helper) {
        Player player = helper.m_177368_();
        Vec3 playerPos = helper.m_177227_(new Vec3(1.5, 1, 0.5));
        player.m_6034_(playerPos.f_82479_, playerPos.f_82480_, playerPos.f_82481_);
        // The stone block at z=2 is the wall the pig is already heading into.
        helper.m_177245_(new BlockPos(1, 1, 2), Blocks.f_50069_); // wall 1 block ahead of the swing start

        Pig pig = helper.m_177176_(EntityType.f_20510_, new BlockPos(1, 1, 1)); // directly between the player and the wall
        SpiderPowers powers = player.getCapability(SpiderPowers.CAPABILITY)
                .orElseThrow(() -> new IllegalStateException("no capability"));
        powers.setHasPowers(true);
        powers.setSwinging(true);
        powers.setWebTargetId(pig.m_19879_());
        pig.m_20334_(0, 0, 1.5); // already moving into the wall
        // This first call runs before the health baseline is taken, so any damage it deals does
        // not count; the damage must come from the delayed call.
        PowerEvents.tickWebImpacts(player, powers);

        float healthBefore = pig.m_21223_();
        // The two-tick delay lets the pig, moving 1.5 per tick, reach the wall before impacts are
        // checked again.
        helper.m_177306_(2, () -> {
            PowerEvents.tickWebImpacts(player, powers);
            // At least half a health point must be lost, so tiny amounts that just scrape by do
            // not count as a slam.
            if (pig.m_21223_() > healthBefore - 0.5f) {
                helper.m_177284_("Wall slam dealt no damage (health " + healthBefore + " -> " + pig.m_21223_() + ")");
            }
            helper.m_177412_();
        });
    }

    /** A web-swung mob that crashes into another creature damages both of them. */
    @PrefixGameTestTemplate(false)
    @GameTest(m_177046_ = "empty", m_177042_ = 100)
    public void swungMobWrecksCreatureItHits(GameTestHelper helper) {
        Player player = helper.m_177368_();
        Vec3 playerPos = helper.m_177227_(new Vec3(1.5, 1, 0.5));
        player.m_6034_(playerPos.f_82479_, playerPos.f_82480_, playerPos.f_82481_);

        Pig flail = helper.m_177176_(EntityType.f_20510_, new BlockPos(1, 1, 1));
        // The victim sits directly in the flail's path, one block further along +z.
        Pig victim = helper.m_177176_(EntityType.f_20510_, new BlockPos(1, 1, 2)); // 1 block ahead of the swung mob, in its path

        SpiderPowers powers = player.getCapability(SpiderPowers.CAPABILITY)
                .orElseThrow(() -> new IllegalStateException("no capability"));
        powers.setHasPowers(true);
        powers.setSwinging(true);
        powers.setWebTargetId(flail.m_19879_());
        flail.m_20334_(0, 0, 1.2); // already moving into the victim
        // As in the wall test, the first call comes before the health baselines, so only damage
        // from the delayed call counts.
        PowerEvents.tickWebImpacts(player, powers);

        float flailBefore = flail.m_21223_();
        float victimBefore = victim.m_21223_();
        // One tick is enough here because the flail, at 1.2 per tick, covers the one-block gap to
        // the victim.
        helper.m_177306_(1, () -> {
            PowerEvents.tickWebImpacts(player, powers);
            // Both mobs must lose at least half a health point: the victim from being hit, the
            // flail from the collision.
            if (victim.m_21223_() > victimBefore - 0.5f) {
                helper.m_177284_("Creature hit by swung mob took no damage");
            }
            if (flail.m_21223_() > flailBefore - 0.5f) {
                helper.m_177284_("Swung mob took no damage from the collision");
            }
            helper.m_177412_();
        });
    }

    /** The abandoned subway structure type, piece type, structure and structure set are registered. */
    @PrefixGameTestTemplate(false)
    @GameTest(m_177046_ = "empty")
    public void abandonedSubwayStructureIsRegistered(GameTestHelper helper) {
        ResourceLocation id = new ResourceLocation("zaltenia", "abandoned_subway");
        // The structure type and piece type are looked up in the built-in registries, which are
        // filled in code.
        if (!BuiltInRegistries.f_256763_.m_7804_(id)) {
            helper.m_177284_("Structure type zaltenia:abandoned_subway not registered");
        }
        if (!BuiltInRegistries.f_257014_.m_7804_(id)) {
            helper.m_177284_("Structure piece type zaltenia:abandoned_subway not registered");
        }
        // The type's codec must be present, since the structure's data is decoded through it.
        if (ModStructures.ABANDONED_SUBWAY.get().m_226884_() == null) {
            helper.m_177284_("Structure type has no codec");
        }
        // Structures and structure sets come from the server's registry access, so these checks
        // pass only if the data files loaded and were decoded under the same id.
        var structures = helper.m_177100_().m_9598_().m_175515_(Registries.f_256944_);
        if (structures.m_7745_(id) == null) {
            helper.m_177284_("Structure zaltenia:abandoned_subway did not load from data");
        }
        var sets = helper.m_177100_().m_9598_().m_175515_(Registries.f_256998_);
        if (sets.m_7745_(id) == null) {
            helper.m_177284_("Structure set zaltenia:abandoned_subway did not load from data");
        }
        helper.m_177412_();
    }

    /** The subway blueprint carves open space, builds walls, lays webs and track,
     *  and places loot chests and spawners. */
    @PrefixGameTestTemplate(false)
    @GameTest(m_177046_ = "empty")
    public void subwayBlueprintBuildsSpiderLair(GameTestHelper helper) {
        AtomicInteger air = new AtomicInteger();
        AtomicInteger walls = new AtomicInteger();
        AtomicInteger cobwebs = new AtomicInteger();
        AtomicInteger rails = new AtomicInteger();
        AtomicInteger spawners = new AtomicInteger();
        AtomicInteger chests = new AtomicInteger();
        // The Placer callback only counts what the blueprint asks to place; no world is touched.
        // The AtomicIntegers serve as mutable counters the anonymous class can update, and block
        // states that fit no branch are ignored.
        SubwayBlueprint.Placer counter = new SubwayBlueprint.Placer() {
            @Override public void place(int x, int y, int z, BlockState state) {
                if (state.m_60713_(Blocks.f_50627_)) {
                    air.incrementAndGet();
                } else if (state.m_60713_(Blocks.f_152589_) || state.m_60713_(Blocks.f_152559_)) {
                    walls.incrementAndGet();
                } else if (state.m_60713_(Blocks.f_50033_)) {
                    cobwebs.incrementAndGet();
                } else if (state.m_60713_(Blocks.f_50156_)) {
                    rails.incrementAndGet();
                }
            }
            @Override public void spawner(int x, int y, int z) { spawners.incrementAndGet(); }
            @Override public void chest(int x, int y, int z, Direction facing) {
                chests.incrementAndGet();
            }
        };
        // A fixed seed makes the layout, and so every count below, the same on every run.
        SubwayBlueprint.build(0xABCDEFL, counter);

        // Each threshold is a lower bound only; a blueprint that places more of any block still
        // passes.
        if (air.get() < 200) helper.m_177284_("Subway carved too little open space (cave_air=" + air.get() + ")");
        if (walls.get() < 200) helper.m_177284_("Subway has too few structural blocks (walls=" + walls.get() + ")");
        if (cobwebs.get() < 50) helper.m_177284_("Subway is not webby enough (cobwebs=" + cobwebs.get() + ")");
        if (rails.get() < 5) helper.m_177284_("Subway has no track (rails=" + rails.get() + ")");
        if (chests.get() < 1) helper.m_177284_("Subway has no loot chests");
        if (spawners.get() < 1) helper.m_177284_("Subway has no radioactive-spider spawners");
        helper.m_177412_();
    }
}
