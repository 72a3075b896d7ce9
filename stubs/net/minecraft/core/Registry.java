// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();
    public boolean m_7804_(ResourceLocation id) { return byId.containsKey(id); }
    public T m_7745_(ResourceLocation id) { return byId.get(id); }

    /**
     * Never frozen here, unlike Minecraft's registries, which refuse new entries once frozen.
     */
    public void register(ResourceLocation id, T value) {
        if (byId.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registry entry " + id);
        }
        ids.put(value, id);
    }

    public ResourceLocation getKey(T value) { return ids.get(value); }
}
