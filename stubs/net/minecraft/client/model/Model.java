// Stand-in for Minecraft's Model.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;

public abstract class Model {
    public abstract void m_7695_(PoseStack pose, VertexConsumer consumer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha);

    /** Writes the eight corners of a box, in model pixels (1/16 block). */
    protected static void box(PoseStack pose, VertexConsumer consumer, int packedLight, float[] colour,
            float x1, float y1, float z1, float x2, float y2, float z2) {
        Matrix4f matrix = pose.m_85850_().m_252922_();
        // Only the eight corners are written, with no faces, texture coordinates, overlay or
        // normals, unlike Minecraft's model parts.
        for (int corner = 0; corner < 8; corner++) {
            float x = ((corner & 1) == 0 ? x1 : x2) / 16.0F;
            float y = ((corner & 2) == 0 ? y1 : y2) / 16.0F;
            float z = ((corner & 4) == 0 ? z1 : z2) / 16.0F;
            consumer.m_252986_(matrix, x, y, z)
                    .m_6122_((int) (colour[0] * 255), (int) (colour[1] * 255), (int) (colour[2] * 255),
                            (int) (colour[3] * 255))
                    .m_85969_(packedLight)
                    .m_5752_();
        }
    }
}
