// Stand-in for Minecraft's ProjectileUtil.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
    public static EntityHitResult m_37287_(Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter,
            double maxDistanceSqr) {
        Entity nearest = null;
        Vec3 nearestAt = null;
        double best = maxDistanceSqr;
        for (Entity entity : shooter.m_9236_().m_6443_(Entity.class, box, filter)) {
            if (entity == shooter) {
                continue;
            }
            // Clips each entity's raw box, while Minecraft first grows it by the entity's pick
            // radius.
            AABB bounds = entity.m_20191_();
            Optional<Vec3> at = bounds.contains(from) ? Optional.of(from) : bounds.clip(from, to);
            if (at.isPresent() && from.m_82557_(at.get()) <= best) {
                best = from.m_82557_(at.get());
                nearest = entity;
                nearestAt = at.get();
            }
        }
        return nearest == null ? null : new EntityHitResult(nearest, nearestAt);
    }
}
