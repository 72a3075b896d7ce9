// Stand-in for Minecraft's Entity: position, motion, rotation, movement with block collision, falls, and Forge capabilities.
package net.minecraft.world.entity;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/**
 * Keeps position, motion and rotation in fields, moves against block boxes and adds up fall
 * distance, as Minecraft's Entity does in outline; unlike Minecraft, move never steps up, the
 * random source is seeded by the id, and saving covers only capabilities.
 */
public abstract class Entity {
    private static int nextId;
    private final EntityType<?> type;
    private Level level;
    private final int id = ++nextId;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;
    private boolean capabilitiesValid = true;
    private double x, y, z, xo, yo, zo;
    private float yRot, xRot, yRotO, xRotO;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean onGround, removed, shiftKeyDown;
    public float f_19789_;
    /**
     * Seeded with the entity id, so each entity's random values repeat from run to run;
     * Minecraft's Entity seeds its random source unpredictably.
     */
    public final RandomSource f_19796_ = RandomSource.create(id);
    public int f_19797_;
    public boolean f_19862_, f_19863_, f_19864_, f_185931_;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        this.capabilities = event.getCapabilities();
    }

    public EntityType<?> getType() { return type; }
    public Level m_9236_() { return level; }
    protected void setLevel(Level level) { this.level = level; }
    public int m_19879_() { return id; }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }

    public AABB m_20191_() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public float m_20206_() { return type.getHeight(); }
    public float m_20192_() { return type.getHeight() * 0.85F; }
    public Vec3 m_146892_() { return new Vec3(x, y + m_20192_(), z); }
    public Vec3 m_20252_(float partialTick) { return Vec3.m_82498_(m_5686_(partialTick), m_5675_(partialTick)); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public float m_5675_(float partialTick) { return yRotO + (yRot - yRotO) * partialTick; }
    public float m_5686_(float partialTick) { return xRotO + (xRot - xRotO) * partialTick; }

    public Vec3 m_20318_(float partialTick) {
        return new Vec3(xo + (x - xo) * partialTick, yo + (y - yo) * partialTick, zo + (z - zo) * partialTick);
    }

    public float m_20270_(Entity other) { return (float) m_20182_().m_82554_(other.m_20182_()); }
    public boolean m_6084_() { return !removed; }
    public boolean m_213877_() { return removed; }
    public void m_146870_() { removed = true; }
    public boolean m_5833_() { return false; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { this.shiftKeyDown = down; }

    /** The stand-in world holds no fluids. */
    public boolean m_20069_() { return false; }
    public boolean m_20096_() { return onGround; }

    /** The stand-in has no vehicles. */
    public boolean m_20159_() { return false; }
    public double m_20208_(double scale) { return x + type.getWidth() * (2.0 * randomUnit() - 1.0) * scale; }
    public double m_20187_() { return y + type.getHeight() * randomUnit(); }
    public double m_20262_(double scale) { return z + type.getWidth() * (2.0 * randomUnit() - 1.0) * scale; }
    private double randomUnit() { return f_19796_.m_188503_(1 << 24) / (double) (1 << 24); }
    public DamageSources m_269291_() { return new DamageSources(); }
    /**
     * Plays nothing in this stub, unlike Minecraft, where the sound reaches nearby players.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {}
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    /** One game tick; the previous position and rotation are kept for interpolation. */
    public void tick() {
        xo = x;
        yo = y;
        zo = z;
        yRotO = yRot;
        xRotO = xRot;
        f_19797_++;
    }

    /** Moves by the given amount, stopped by colliding blocks: y first, then x, then z. */
    public void move(Vec3 delta) {
        AABB box = m_20191_();
        List<AABB> solids = level.collisionBoxes(box.m_82369_(delta));
        double[] moved = {delta.f_82479_, delta.f_82480_, delta.f_82481_};
        // Axes go in a fixed y, x, z order and an entity never steps up a ledge, whereas Minecraft
        // orders the horizontal axes by size and lets entities step up.
        for (int axis : new int[] {1, 0, 2}) {
            for (AABB solid : solids) {
                moved[axis] = box.collide(axis, solid, moved[axis]);
            }
            box = box.move(axis == 0 ? moved[0] : 0, axis == 1 ? moved[1] : 0, axis == 2 ? moved[2] : 0);
        }
        m_6034_(x + moved[0], y + moved[1], z + moved[2]);
        boolean blockedX = moved[0] != delta.f_82479_;
        boolean blockedZ = moved[2] != delta.f_82481_;
        f_19862_ = blockedX || blockedZ;
        f_19863_ = moved[1] != delta.f_82480_;
        Vec3 v = deltaMovement;
        deltaMovement = new Vec3(blockedX ? 0 : v.f_82479_, f_19863_ ? 0 : v.f_82480_, blockedZ ? 0 : v.f_82481_);
        checkFallDamage(moved[1], f_19863_ && delta.f_82480_ < 0);
    }

    /** After a move by dy: falling adds to the fall distance; coming on the ground turns it into fall damage. */
    public void checkFallDamage(double dy, boolean onGround) {
        this.onGround = onGround;
        if (onGround) {
            if (f_19789_ > 0) {
                causeFallDamage(f_19789_, 1.0F);
            }
            f_19789_ = 0;
        } else if (dy < 0) {
            f_19789_ -= (float) dy;
        }
    }

    protected void causeFallDamage(float distance, float multiplier) {}

    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        if (capabilitiesValid) {
            for (ICapabilityProvider provider : capabilities.values()) {
                LazyOptional<T> found = provider.getCapability(capability, null);
                if (found.isPresent()) {
                    return found;
                }
            }
        }
        return LazyOptional.empty();
    }

    public void reviveCaps() { capabilitiesValid = true; }
    public void invalidateCaps() { capabilitiesValid = false; }

    /** Saves every serializable capability provider under "ForgeCaps", by provider id. */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Only capabilities are written here; Minecraft's saveWithoutId also writes position,
        // motion, rotation and fall distance, and load here likewise restores capabilities alone.
        CompoundTag caps = new CompoundTag();
        capabilities.forEach((id, provider) -> {
            if (provider instanceof ICapabilitySerializable<?> serializable) {
                caps.put(id.toString(), serializable.serializeNBT());
            }
        });
        tag.put("ForgeCaps", caps);
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void load(CompoundTag tag) {
        CompoundTag caps = tag.getCompound("ForgeCaps");
        capabilities.forEach((id, provider) -> {
            Tag saved = caps.get(id.toString());
            if (provider instanceof ICapabilitySerializable<?> serializable && saved != null) {
                ((ICapabilitySerializable<Tag>) serializable).deserializeNBT(saved);
            }
        });
    }
}
