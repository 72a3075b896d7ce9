// Stand-in for Forge's SpawnPlacementRegisterEvent.
package net.minecraftforge.event.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

public class SpawnPlacementRegisterEvent extends Event {
    public enum Operation { REPLACE }

    public record Placement(SpawnPlacements.Type type, Heightmap.Types heightmap,
            SpawnPlacements.SpawnPredicate<?> predicate) {}

    private final Map<EntityType<?>, Placement> placements = new HashMap<>();

    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type type,
            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        placements.put(entityType, new Placement(type, heightmap, predicate));
    }

    public Map<EntityType<?>, Placement> getPlacements() { return placements; }
}
