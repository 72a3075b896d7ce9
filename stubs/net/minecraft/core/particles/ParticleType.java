// Stand-in for Minecraft's ParticleType.
package net.minecraft.core.particles;

public record ParticleType<T extends ParticleOptions>(String name) implements ParticleOptions {
}
