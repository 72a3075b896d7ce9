// Stand-in for Minecraft's ThrowableItemProjectile: flies by its motion, falls by its gravity, hits blocks and entities.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Flies and falls like Minecraft's thrown items, but a hit is never offered to Forge's
 * ProjectileImpactEvent first, so nothing can cancel it.
 */
public abstract class ThrowableItemProjectile extends Entity {
    private Entity owner;

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter,
            Level level) {
        this(type, level);
        this.owner = shooter;
        m_6034_(shooter.m_20185_(), shooter.m_146892_().f_82480_ - 0.1, shooter.m_20189_());
    }

    public Entity m_19749_() { return owner; }

    protected abstract Item m_7881_();

    protected float m_7139_() { return 0.03F; }

    /** Aims along the shooter's rotation at the given speed, spread by the inaccuracy, plus the shooter's own motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        Vec3 aim = Vec3.m_82498_(xRot + roll, yRot).m_82520_(f_19796_.nextGaussian() * 0.0075 * inaccuracy,
                f_19796_.nextGaussian() * 0.0075 * inaccuracy, f_19796_.nextGaussian() * 0.0075 * inaccuracy);
        Vec3 carried = shooter.m_20184_();
        m_20256_(aim.m_82541_().m_82490_(velocity)
                .m_82520_(carried.f_82479_, shooter.m_20096_() ? 0.0 : carried.f_82480_, carried.f_82481_));
        setRot(yRot, xRot);
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 from = m_20182_();
        Vec3 to = from.m_82549_(m_20184_());
        BlockHitResult blockHit = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, this));
        Vec3 end = blockHit.m_82450_();
        EntityHitResult entityHit = ProjectileUtil.m_37287_(this, from, end,
                m_20191_().m_82369_(m_20184_()).m_82400_(1.0),
                e -> e != owner && e.m_6084_() && !e.m_5833_(), from.m_82557_(end));
        HitResult hit = entityHit != null ? entityHit : blockHit.m_6662_() == HitResult.Type.BLOCK ? blockHit : null;
        if (hit != null) {
            m_6532_(hit);
            if (m_213877_()) {
                return;
            }
        }
        m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        // Drag is always 0.99; Minecraft uses 0.8 in water.
        m_20256_(m_20184_().m_82490_(0.99).m_82520_(0.0, -m_7139_(), 0.0));
    }

    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) {
            m_5790_((EntityHitResult) result);
        } else if (result.m_6662_() == HitResult.Type.BLOCK) {
            m_8060_((BlockHitResult) result);
        }
    }

    protected void m_5790_(EntityHitResult result) {}
    protected void m_8060_(BlockHitResult result) {}
}
