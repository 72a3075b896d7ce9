// Stand-in for Minecraft's SpiderRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.SpiderModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Spider;

public class SpiderRenderer<T extends Spider> extends LivingEntityRenderer<T, SpiderModel<T>> {
    private static final ResourceLocation SPIDER_TEXTURE = new ResourceLocation("textures/entity/spider/spider.png");
    /**
     * Adds no eyes layer, unlike Minecraft's spider renderer.
     */
    public SpiderRenderer(EntityRendererProvider.Context context) { super(context, new SpiderModel<>()); }

    @Override
    public ResourceLocation m_5478_(T entity) { return SPIDER_TEXTURE; }
}
