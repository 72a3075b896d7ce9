// Stand-in for Minecraft's MultiBufferSource: records the vertices given to it per RenderType, drawn on endBatch.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        /** A vertex as drawn: its position after the pose, its colour and its light. */
        public record Vertex(float x, float y, float z, int r, int g, int b, int a, int light) {}
        private final Map<RenderType, List<Vertex>> building = new LinkedHashMap<>();
        private final Map<RenderType, List<Vertex>> drawn = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return new Recorder(building.computeIfAbsent(type, t -> new ArrayList<>()));
        }

        /**
         * Moves the recorded vertices into drawn and keeps them there for drawn() to read, where
         * Minecraft would upload, draw and clear the buffer.
         */
        public void m_109912_(RenderType type) {
            List<Vertex> batch = building.remove(type);
            if (batch != null) {
                drawn.computeIfAbsent(type, t -> new ArrayList<>()).addAll(batch);
            }
        }

        public void endBatch() { List.copyOf(building.keySet()).forEach(this::m_109912_); }

        /** The vertices drawn so far in the given render type. */
        public List<Vertex> drawn(RenderType type) { return drawn.getOrDefault(type, List.of()); }

        private static final class Recorder implements VertexConsumer {
            private final List<Vertex> out;
            private final Vector3f position = new Vector3f();
            private int r = 255;
            private int g = 255;
            private int b = 255;
            private int a = 255;
            private int light;
            Recorder(List<Vertex> out) { this.out = out; }

            @Override
            public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
                pose.transformPosition(x, y, z, position);
                return this;
            }

            @Override
            public VertexConsumer m_6122_(int r, int g, int b, int a) {
                this.r = r;
                this.g = g;
                this.b = b;
                this.a = a;
                return this;
            }

            @Override
            public VertexConsumer m_85969_(int packedLight) {
                this.light = packedLight;
                return this;
            }

            @Override
            public void m_5752_() { out.add(new Vertex(position.x, position.y, position.z, r, g, b, a, light)); }
        }
    }
}
