// Stand-in for Forge's SpawnPlacementRegisterEvent; the stand-in host spawns no mobs by itself, so it keeps nothing.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

public class SpawnPlacementRegisterEvent extends Event {
    public enum Operation { REPLACE }

    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type type,
            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {}
}
