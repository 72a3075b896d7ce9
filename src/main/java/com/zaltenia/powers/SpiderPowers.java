package com.zaltenia.powers;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class SpiderPowers {

    public static final Capability<SpiderPowers> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {});
    public static final ResourceLocation ID = new ResourceLocation("zaltenia", "spider_powers");

    private boolean hasPowers = false;

    /** True while a web-swing is active. */
    private boolean swinging = false;
    /** gameTime until which the swing grace window lasts. Not persisted; resets on respawn (copyFrom below). */
    private long swingGraceUntil = 0L;
    /** gameTime of the last web shot. Not persisted; resets on respawn. */
    private long lastWebShotTime = 0L;
    /** Entity id of the entity this player's web is attached to, or -1. */
    private int webTargetId = -1;
    /** The web line's pull mode. */
    private PullMode pullMode = PullMode.NONE;
    /** gameTime until which fury lasts. */
    private long furyUntil = 0L;

    private double lastWebTargetDist = -1;
    private Vec3 lastWebTargetVel = Vec3.f_82478_;

    /** Kind of pull applied through the web line. */
    public enum PullMode { NONE, DRAG, WHIRL }

    public boolean hasPowers() { return hasPowers; }
    public void setHasPowers(boolean hasPowers) { this.hasPowers = hasPowers; }

    public boolean isSwinging() { return swinging; }
    public void setSwinging(boolean swinging) { this.swinging = swinging; }

    public long getSwingGraceUntil() { return swingGraceUntil; }
    public void setSwingGraceUntil(long swingGraceUntil) { this.swingGraceUntil = swingGraceUntil; }

    public long getLastWebShotTime() { return lastWebShotTime; }
    public void setLastWebShotTime(long lastWebShotTime) { this.lastWebShotTime = lastWebShotTime; }

    public int getWebTargetId() { return webTargetId; }
    public void setWebTargetId(int webTargetId) { this.webTargetId = webTargetId; }

    public PullMode getPullMode() { return pullMode; }
    public void setPullMode(PullMode pullMode) { this.pullMode = pullMode; }

    public long getFuryUntil() { return furyUntil; }
    public void setFuryUntil(long furyUntil) { this.furyUntil = furyUntil; }

    /** The web target's last recorded distance, or -1 before the first sample. */
    public double getLastWebTargetDist() { return lastWebTargetDist; }
    public void setLastWebTargetDist(double d) { this.lastWebTargetDist = d; }

    /** The web target's last recorded velocity, or zero. */
    public Vec3 getLastWebTargetVel() { return lastWebTargetVel; }
    public void setLastWebTargetVel(Vec3 v) { this.lastWebTargetVel = v; }

    public void copyFrom(SpiderPowers other) {
        this.hasPowers = other.hasPowers;
    }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128379_("HasPowers", hasPowers);
        return tag;
    }

    public void deserializeNBT(CompoundTag nbt) {
        this.hasPowers = nbt.m_128471_("HasPowers");
    }
}
