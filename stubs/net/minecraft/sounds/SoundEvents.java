// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11797_ = new SoundEvent("f_11797_");
    public static final SoundEvent f_11908_ = new SoundEvent("f_11908_");
    public static final SoundEvent f_11941_ = new SoundEvent("f_11941_");
    public static final SoundEvent f_11970_ = new SoundEvent("f_11970_");
    public static final SoundEvent f_12275_ = new SoundEvent("f_12275_");
    public static final SoundEvent f_12473_ = new SoundEvent("f_12473_");
    public static final SoundEvent f_12642_ = new SoundEvent("f_12642_");
}
