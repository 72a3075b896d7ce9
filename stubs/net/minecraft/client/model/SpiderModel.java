// Stand-in for Minecraft's SpiderModel.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.entity.Entity;

public class SpiderModel<T extends Entity> extends Model {
    @Override
    public void m_7695_(PoseStack pose, VertexConsumer consumer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        float[] colour = {red, green, blue, alpha};
        // Only three boxes; Minecraft's spider model also has eight legs.
        box(pose, consumer, packedLight, colour, -4, 5, -11, 4, 13, -3);
        box(pose, consumer, packedLight, colour, -3, 6, -3, 3, 12, 3);
        box(pose, consumer, packedLight, colour, -5, 5, 3, 5, 13, 15);
    }
}
