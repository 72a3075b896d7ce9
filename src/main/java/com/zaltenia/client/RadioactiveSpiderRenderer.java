/*
 * Client renderer for RadioactiveSpider that draws it with the stock spider texture and adds a
 * layer that re-renders the model with a green tint and a pulsing final factor. The constructor
 * attaches the layer, and each frame the layer derives pulse from the entity's f_19797_ plus
 * partialTick.
 */
package com.zaltenia.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.zaltenia.entity.RadioactiveSpider;

import net.minecraft.client.model.SpiderModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.SpiderRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class RadioactiveSpiderRenderer extends SpiderRenderer<RadioactiveSpider> {

    /**
     * A path with no namespace resolves to the minecraft namespace, so this is the vanilla spider
     * texture, used by both the base model and the overlay.
     */
    private static final ResourceLocation SPIDER_TEXTURE =
            new ResourceLocation("textures/entity/spider/spider.png");

    public RadioactiveSpiderRenderer(EntityRendererProvider.Context context) {
        super(context);
        m_115326_(new RadioactiveGlowLayer(this));
    }

    @Override
    public ResourceLocation m_5478_(RadioactiveSpider entity) {
        return SPIDER_TEXTURE;
    }

    // Adds a glowing green overlay on top of the spider model
    private static class RadioactiveGlowLayer
            extends RenderLayer<RadioactiveSpider, SpiderModel<RadioactiveSpider>> {

        RadioactiveGlowLayer(RenderLayerParent<RadioactiveSpider, SpiderModel<RadioactiveSpider>> parent) {
            super(parent);
        }

        @Override
        public void m_6494_(PoseStack pose, MultiBufferSource buffer, int packedLight,
                RadioactiveSpider entity, float limbSwing, float limbSwingAmount,
                float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
            // Ranges from 0.30 to 0.60 and repeats about every 42 units of f_19797_ + partialTick,
            // because the sine argument grows by 0.15 per unit (2π / 0.15 ≈ 41.9). At a sum of 0
            // it is 0.45.
            float pulse = 0.45f + 0.15f * (float) Math.sin((entity.f_19797_ + partialTick) * 0.15f);
            // Use the spider's own texture so the overlay has UVs to sample.
            VertexConsumer consumer = buffer.m_6299_(RenderType.m_110473_(SPIDER_TEXTURE));
            // A fixed light value is passed instead of packedLight, so the overlay's brightness
            // does not follow the spider's surroundings.
            m_117386_().m_7695_(pose, consumer, 15728880,
                    OverlayTexture.f_118083_, 0.3f, 1.0f, 0.35f, pulse);
        }
    }
}
