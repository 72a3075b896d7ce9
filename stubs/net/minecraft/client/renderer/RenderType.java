// Stand-in for Minecraft's RenderType.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/**
 * A value with only a name and a texture, equal by those; Minecraft's render types also hold draw
 * state.
 */
public record RenderType(String name, ResourceLocation texture) {
    public static RenderType m_110475_() { return new RenderType("leash", null); }
    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType("eyes", texture); }
    public static RenderType entityCutout(ResourceLocation texture) { return new RenderType("entity_cutout", texture); }
}
