/*
 * Draws a sagging rope between the local player's hand and the swing anchor while SwingHandler
 * reports a swing. onRenderLevel acts only at the AFTER_PARTICLES stage, takes the hand point from
 * handPosition and the anchor and rope length from SwingHandler, and turns the leftover slack into
 * a sag depth. It then walks from hand to anchor in SEGMENTS steps, lowering each point along a
 * parabola, and addStripPair writes two vertices for each point.
 */
package com.zaltenia.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

/**
 * Draws the silk rope from the player's hand to the anchor while swinging.
 */
@Mod.EventBusSubscriber(modid = "zaltenia", value = Dist.CLIENT)
public class WebRopeRenderer {
    private static final int SEGMENTS = 24;
    private static final float ROPE_THICKNESS = 0.05f;

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES || !SwingHandler.isSwinging()) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) {
            return;
        }

        float partialTick = event.getPartialTick();
        Vec3 hand = handPosition(player, partialTick);
        Vec3 anchor = SwingHandler.getRenderAnchor(partialTick);
        Vec3 camera = event.getCamera().m_90583_();

        // Sag scales with how slack the rope is, with a small minimum.
        double slack = SwingHandler.getRopeLength() - hand.m_82554_(anchor);
        // For example, a slack of 2.0 blocks gives 0.6, while a taut or overstretched rope
        // (negative slack) gets the 0.03 floor.
        double sag = Mth.m_14008_(slack * 0.3, 0.03, 2.0);

        PoseStack poseStack = event.getPoseStack();
        poseStack.m_85836_();
        poseStack.m_85837_(-camera.f_82479_, -camera.f_82480_, -camera.f_82481_);
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
        VertexConsumer consumer = buffers.m_6299_(RenderType.m_110475_());

        // The loop runs inclusively to SEGMENTS, giving 25 points, so that both the hand end and
        // the anchor end are emitted.
        for (int i = 0; i <= SEGMENTS; i++) {
            double t = (double) i / SEGMENTS;
            double x = Mth.m_14139_(t, hand.f_82479_, anchor.f_82479_);
            // The factor 4t(1-t) is 0 at both ends and 1 at t = 0.5, so the endpoints stay fixed
            // and the midpoint (i = 12) drops by exactly sag.
            double y = Mth.m_14139_(t, hand.f_82480_, anchor.f_82480_) - sag * 4.0 * t * (1.0 - t);
            double z = Mth.m_14139_(t, hand.f_82481_, anchor.f_82481_);
            addStripPair(consumer, pose, (float) x, (float) y, (float) z, i);
        }

        buffers.m_109912_(RenderType.m_110475_());
        poseStack.m_85849_();
    }

    /**
     * Even indices use shade 250 and odd indices use 225, and the second vertex sits
     * ROPE_THICKNESS (0.05) above the first.
     */
    private static void addStripPair(VertexConsumer consumer, Matrix4f pose, float x, float y, float z, int index) {
        // Alternate brightness along the rope.
        int shade = (index % 2 == 0) ? 250 : 225;
        consumer.m_252986_(pose, x, y, z).m_6122_(shade, shade, 255, 255).m_85969_(15728880).m_5752_();
        consumer.m_252986_(pose, x, y + ROPE_THICKNESS, z).m_6122_(shade, shade, 255, 255).m_85969_(15728880).m_5752_();
    }

    private static Vec3 handPosition(LocalPlayer player, float partialTick) {
        // The base point sits 0.25 below the value from m_20192_, and two offsets are added to it:
        // one built from the second angle plus 90 degrees, scaled to 0.35, and one built from both
        // angles, scaled to 0.3.
        Vec3 base = player.m_20318_(partialTick).m_82520_(0.0, player.m_20192_() - 0.25, 0.0);
        Vec3 side = Vec3.m_82498_(0.0f, player.m_5675_(partialTick) + 90.0f).m_82490_(0.35);
        Vec3 forward = Vec3.m_82498_(player.m_5686_(partialTick), player.m_5675_(partialTick)).m_82490_(0.3);
        return base.m_82549_(side).m_82549_(forward);
    }
}
