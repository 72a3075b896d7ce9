// Stand-in for Minecraft's LivingEntityRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends Model> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    private final M model;
    private final List<RenderLayer<T, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model) {
        super(context);
        this.model = model;
    }

    @Override
    public M getModel() { return model; }
    protected final boolean m_115326_(RenderLayer<T, M> layer) { return layers.add(layer); }

    @Override
    public void render(T entity, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight) {
        pose.m_85836_();
        // Moves to the entity's world position with no turn, flip or scale; in Minecraft the
        // dispatcher offsets from the camera and this renderer turns the model.
        pose.m_85837_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        model.m_7695_(pose, buffers.m_6299_(RenderType.entityCutout(m_5478_(entity))), packedLight,
                OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        for (RenderLayer<T, M> layer : layers) {
            layer.m_6494_(pose, buffers, packedLight, entity, 0.0F, 0.0F, partialTick,
                    entity.f_19797_ + partialTick, 0.0F, 0.0F);
        }
        pose.m_85849_();
    }
}
