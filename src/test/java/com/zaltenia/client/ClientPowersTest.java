/*
 * Drives the mod's client powers through key presses and checks the outcome on both sides: client
 * state through SwingHandler, server state through the player's SpiderPowers capability. Each test
 * gets its own TestWorld with a joined player "Alex". The fields are built in declaration order,
 * so the world exists before the join and the server player is read after it. A test sets keys
 * down, ticks the client and the server together, and then reads positions, entities, blocks or
 * buffers. Most tests first grant powers on the server player, because without them the keys only
 * produce a chat message.
 */
package com.zaltenia.client;

import static com.zaltenia.TestWorld.powers;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.zaltenia.TestWorld;
import com.zaltenia.entity.RadioactiveSpider;
import com.zaltenia.entity.WebProjectile;
import com.zaltenia.powers.PowerGrants;
import com.zaltenia.powers.SpiderPowers;
import com.zaltenia.registry.ModBlocks;
import com.zaltenia.registry.ModEntities;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ClientPowersTest {
    /**
     * JUnit's default lifecycle creates a new instance per test method, so every test starts from
     * a fresh world and a fresh join.
     */
    private final TestWorld world = new TestWorld();
    private final LocalPlayer client = world.join("Alex");
    private final ServerPlayer player = world.serverPlayer();

    private void grantPowers() {
        PowerGrants.grant(player, "message.zaltenia.serum.chat", false);
    }

    /**
     * Holds the key for exactly one tick and releases it, which counts as a single press.
     */
    private void tap(KeyMapping key) {
        key.setDown(true);
        world.tick(1);
        key.setDown(false);
    }

    /**
     * Reads the newest client chat message; this throws if nothing has been shown yet.
     */
    private String lastMessage() {
        return client.getShownMessages().get(client.getShownMessages().size() - 1).getString();
    }

    /**
     * Counts only web projectiles still in the server level, so a web that has hit something and
     * been removed no longer counts.
     */
    private long webs() {
        return world.level.entities().stream().filter(WebProjectile.class::isInstance).count();
    }

    /**
     * The pig stands at y 0 on top of the stone floor; x 0.5 and z 6.5 put it in the middle of
     * block 0, 0, 6.
     */
    private Pig pigAt(double x, double z) {
        Pig pig = EntityType.f_20510_.create(world.level);
        pig.m_6034_(x, 0.0, z);
        world.level.m_7967_(pig);
        return pig;
    }

    @Test
    void shootKeyNeedsPowersAndKeepsItsCooldown() {
        world.tick(10);
        world.teleport(0.5, 0.0, 0.5, 0.0F, -30.0F);
        tap(ClientSetup.SHOOT_KEY);
        // Without powers the key only prints this message, and no projectile is spawned.
        assertEquals("You don't have spider powers.", lastMessage());
        assertEquals(0, webs());

        grantPowers();
        // Taps on two consecutive ticks yield one web, so the cooldown refuses the second. The
        // third tap, eight ticks after the first (1 + 1 + 6), succeeds, so the cooldown lies
        // between 2 and 8 ticks.
        tap(ClientSetup.SHOOT_KEY);
        tap(ClientSetup.SHOOT_KEY);
        assertEquals(1, webs());
        world.tick(6);
        tap(ClientSetup.SHOOT_KEY);
        assertEquals(2, webs());
        // Takes the first web found in the level and checks that it has the player as owner and
        // flies along the player's view.
        WebProjectile web = (WebProjectile) world.level.entities().stream()
                .filter(WebProjectile.class::isInstance).findFirst().orElseThrow();
        assertEquals(player, web.m_19749_());
        assertTrue(web.m_20184_().m_82541_().m_82526_(player.m_20252_(1.0F)) > 0.99);
    }

    @Test
    void webShotSlowsTheMobItHitsAndWebsItsFeet() {
        grantPowers();
        world.tick(10);
        Pig pig = pigAt(0.5, 6.5);
        // Facing +z and pitched 10 degrees down, the shot lands about six blocks ahead, where the
        // pig stands.
        world.teleport(0.5, 0.0, 0.5, 0.0F, 10.0F);
        tap(ClientSetup.SHOOT_KEY);
        world.tick(5);
        assertEquals(16.0F, pig.m_21223_());
        assertTrue(pig.m_21023_(MobEffects.f_19597_) && pig.m_21023_(MobEffects.f_19613_));
        // The pig stands at x 0.5, z 6.5, so the web block belongs at 0, 0, 6 under its feet, and
        // the projectile itself is gone after the hit.
        assertTrue(world.level.m_8055_(new BlockPos(0, 0, 6)).m_60713_(ModBlocks.FADING_WEB.get()));
        assertEquals(0, webs());
    }

    @Test
    void swingOnABlockReelsZipsAndReleasesWithABoost() {
        grantPowers();
        // The anchor is 10 blocks above the player's height of 20 and 5 ahead. From about y 21.2
        // that is roughly 9.3 up and 5 forward, close to the 60 degrees of upward pitch set below.
        world.set(0, 30, 5, Blocks.f_50069_);
        world.teleport(0.5, 20.0, 0.5, 0.0F, -60.0F);
        world.tick(1);
        ClientSetup.SWING_KEY.setDown(true);
        world.tick(1);
        SpiderPowers server = powers(player);
        // After one tick the client handler and the server capability both report the swing, so
        // the state reaches the server within the same tick.
        assertTrue(SwingHandler.isSwinging() && server.isSwinging());
        // A block anchor leaves the web target id at -1; the mob test shows a mob's id here
        // instead.
        assertEquals(-1, server.getWebTargetId());
        // While swinging, f_19789_ on the server player stays within 0.2 of zero.
        assertEquals(0.0F, player.f_19789_, 0.2F);

        Vec3 anchor = SwingHandler.getRenderAnchor(1.0F);
        double rope = SwingHandler.getRopeLength();
        world.tick(10);
        // After ten ticks on the rope, the point 1.2 above the player is still no farther from the
        // anchor than the rope length plus 1.
        assertTrue(client.m_20182_().m_82520_(0, 1.2, 0).m_82554_(anchor) < rope + 1.0);
        world.client.f_91066_.f_92089_.setDown(true);
        world.tick(2);
        world.client.f_91066_.f_92089_.setDown(false);
        // Holding f_92089_ for two ticks leaves the rope exactly 0.5 shorter.
        assertEquals(rope - 0.5, SwingHandler.getRopeLength(), 1.0E-9);

        double distance = client.m_20182_().m_82520_(0, 1.2, 0).m_82554_(anchor);
        ClientSetup.ZIP_KEY.setDown(true);
        world.tick(4);
        ClientSetup.ZIP_KEY.setDown(false);
        // Four ticks of zip must bring the player more than 3 blocks closer to the anchor.
        assertTrue(client.m_20182_().m_82520_(0, 1.2, 0).m_82554_(anchor) < distance - 3.0);

        world.client.f_91066_.f_92085_.setDown(true);
        world.tick(2);
        world.client.f_91066_.f_92085_.setDown(false);
        double before = client.m_20184_().m_165924_();
        ClientSetup.SWING_KEY.setDown(false);
        world.tick(1);
        assertFalse(SwingHandler.isSwinging() || server.isSwinging());
        // Releasing the swing after two ticks of f_92085_ must raise the value read through
        // m_165924_ by more than 20%. It must also leave a swing grace time later than the current
        // game time.
        assertTrue(client.m_20184_().m_165924_() > before * 1.2);
        assertTrue(server.getSwingGraceUntil() > world.level.m_46467_());
    }

    /** With powers, holds the swing key looking up at a block 10 above and 5 ahead. */
    private void swingOnTheBlockAbove() {
        grantPowers();
        world.set(0, 10, 5, Blocks.f_50069_);
        world.teleport(0.5, 0.0, 0.5, 0.0F, -60.0F);
        ClientSetup.SWING_KEY.setDown(true);
        world.tick(1);
    }

    @Test
    void swingEndsWithItsAnchorAndNeedsOne() {
        swingOnTheBlockAbove();
        assertTrue(SwingHandler.isSwinging());
        // Removing the anchor block ends the swing on both sides by the next tick.
        world.level.m_7471_(new BlockPos(0, 10, 5), false);
        world.tick(1);
        assertFalse(SwingHandler.isSwinging() || powers(player).isSwinging());
        ClientSetup.SWING_KEY.setDown(false);
        // The key is released and a tick passes, so the tap below starts from a key that is up.
        world.tick(1);

        // Looking straight up from the floor finds nothing to attach to, because the only block
        // above has just been removed.
        world.teleport(0.5, 0.0, 0.5, 0.0F, -90.0F);
        tap(ClientSetup.SWING_KEY);
        assertFalse(SwingHandler.isSwinging());
        assertEquals("Nothing in reach to attach a web to.", lastMessage());
    }

    @Test
    void swingOnAMobPullsAndWhirlsIt() {
        grantPowers();
        Pig pig = pigAt(0.5, 6.5);
        // Pitched 11 degrees down toward the pig 6 blocks ahead, the swing attaches to the pig, so
        // the target id becomes the pig's id.
        world.teleport(0.5, 0.0, 0.5, 0.0F, 11.0F);
        ClientSetup.SWING_KEY.setDown(true);
        world.tick(1);
        SpiderPowers server = powers(player);
        assertEquals(pig.m_19879_(), server.getWebTargetId());

        ClientSetup.PULL_KEY.setDown(true);
        world.tick(5);
        assertEquals(SpiderPowers.PullMode.DRAG, server.getPullMode());
        // Five ticks of pull in DRAG mode move the pig from z 6.5 to below z 5 and give the player
        // the f_19600_ effect.
        assertTrue(pig.m_20189_() < 5.0);
        assertTrue(player.m_21023_(MobEffects.f_19600_));

        ClientSetup.WHIRL_KEY.setDown(true);
        world.tick(1);
        // Whirl pressed while pull is still held switches the mode to WHIRL.
        assertEquals(SpiderPowers.PullMode.WHIRL, server.getPullMode());
        ClientSetup.WHIRL_KEY.setDown(false);
        ClientSetup.PULL_KEY.setDown(false);
        ClientSetup.SWING_KEY.setDown(false);
        world.tick(1);
        // Releasing every key clears both the pull mode and the web target.
        assertEquals(SpiderPowers.PullMode.NONE, server.getPullMode());
        assertEquals(-1, server.getWebTargetId());
    }

    @Test
    void wallCrawlClimbsHoldsAndSlides() {
        grantPowers();
        // A stone column at x 0, z 1, from y 0 to 7, stands directly in front of the player, who
        // faces +z from z 0.5.
        for (int y = 0; y < 8; y++) {
            world.set(0, y, 1, Blocks.f_50069_);
        }
        world.teleport(0.5, 0.0, 0.5, 0.0F, 0.0F);
        ClientSetup.WALLCRAWL_KEY.setDown(true);
        world.client.f_91066_.f_92085_.setDown(true);
        world.tick(15);
        assertTrue(client.m_20186_() > 1.5);

        world.client.f_91066_.keyShift.setDown(true);
        world.tick(2);
        double holding = client.m_20186_();
        world.tick(4);
        // With keyShift held, the height must not change at all over four ticks; the 1.0E-9
        // tolerance covers only rounding.
        assertEquals(holding, client.m_20186_(), 1.0E-9);
        world.client.f_91066_.keyShift.setDown(false);
        world.client.f_91066_.f_92085_.setDown(false);

        client.setRot(-90.0F, 0.0F);
        world.client.f_91066_.f_92088_.setDown(true);
        double held = client.m_20186_();
        world.tick(5);
        world.client.f_91066_.f_92088_.setDown(false);
        // Turned to yRot -90 and holding f_92088_ for five ticks, the player must slide down by
        // more than 0.2 and less than 0.5.
        assertTrue(held - client.m_20186_() > 0.2 && held - client.m_20186_() < 0.5);
        ClientSetup.WALLCRAWL_KEY.setDown(false);
    }

    @Test
    void ropeAndSpiderAreDrawn() {
        swingOnTheBlockAbove();
        MultiBufferSource.BufferSource buffers = world.client.m_91269_().m_110104_();
        // drawn() results are compared before and after rendering, so only vertices added by that
        // render are counted.
        int drawn = buffers.drawn(RenderType.m_110475_()).size();
        world.client.renderLevel(1.0F);
        List<MultiBufferSource.BufferSource.Vertex> rope = buffers.drawn(RenderType.m_110475_());
        // One render of an active swing adds exactly 50 vertices of this render type.
        assertEquals(drawn + 50, rope.size());
        MultiBufferSource.BufferSource.Vertex end = rope.get(rope.size() - 2);
        Vec3 camera = client.m_146892_();
        // Rope vertices are camera-relative, so the second-to-last vertex must lie as far from the
        // origin as the anchor lies from the camera, within 0.01.
        assertEquals(SwingHandler.getRenderAnchor(1.0F).m_82546_(camera).m_82553_(),
                new Vec3(end.x(), end.y(), end.z()).m_82553_(), 0.01);
        ClientSetup.SWING_KEY.setDown(false);
        world.tick(1);
        world.client.renderLevel(1.0F);
        // After the swing ends, rendering again adds no rope vertices, so the count stays at the
        // earlier total.
        assertEquals(drawn + 50, buffers.drawn(RenderType.m_110475_()).size());

        RadioactiveSpider spider = ModEntities.RADIOACTIVE_SPIDER.get().create(world.level);
        MultiBufferSource.BufferSource spiderBuffers = new MultiBufferSource.BufferSource();
        assertInstanceOf(RadioactiveSpiderRenderer.class, EntityRenderers.create(ModEntities.RADIOACTIVE_SPIDER.get()));
        EntityRenderers.create(ModEntities.RADIOACTIVE_SPIDER.get()).render(spider, 0.0F, new PoseStack(), spiderBuffers, 0);
        spiderBuffers.endBatch();
        List<MultiBufferSource.BufferSource.Vertex> glow = spiderBuffers.drawn(
                RenderType.m_110473_(new ResourceLocation("textures/entity/spider/spider.png")));
        // The list must not be empty; otherwise the loop below would pass without checking
        // anything.
        assertFalse(glow.isEmpty());
        for (MultiBufferSource.BufferSource.Vertex v : glow) {
            // Every glow vertex carries the same fixed colour and light value.
            assertEquals(List.of(76, 255, 89, 114), List.of(v.r(), v.g(), v.b(), v.a()));
            assertEquals(15728880, v.light());
        }
    }
}
