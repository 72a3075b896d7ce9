// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleType<ItemParticleOption> f_123752_ = new ParticleType<>("item");
    public static final ParticleType<ParticleOptions> f_123748_ = new ParticleType<>("f_123748_");
    public static final ParticleType<ParticleOptions> f_123797_ = new ParticleType<>("f_123797_");
}
