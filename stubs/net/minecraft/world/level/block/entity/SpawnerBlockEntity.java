// Stand-in for Minecraft's SpawnerBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;

public class SpawnerBlockEntity extends BlockEntity {
    private EntityType<?> entityType;
    public SpawnerBlockEntity(BlockPos pos) { super(pos); }
    /**
     * Only records the type; the random source is ignored.
     */
    public void m_252803_(EntityType<?> type, RandomSource random) { this.entityType = type; }
    public EntityType<?> getEntityType() { return entityType; }
}
