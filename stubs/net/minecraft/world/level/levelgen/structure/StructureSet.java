// Stand-in for Minecraft's StructureSet.
package net.minecraft.world.level.levelgen.structure;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public record StructureSet(List<Structure> structures, int spacing, int separation, int salt) {
    /** Reads a structure set JSON; each structure it names must be loaded. */
    public static StructureSet parse(JsonObject json, Registry<Structure> loaded) {
        List<Structure> structures = new ArrayList<>();
        // Each entry's weight is ignored, though Minecraft's set keeps it.
        for (JsonElement entry : json.getAsJsonArray("structures")) {
            String id = entry.getAsJsonObject().get("structure").getAsString();
            Structure structure = loaded.m_7745_(new ResourceLocation(id));
            if (structure == null) {
                throw new IllegalStateException("Unknown structure " + id);
            }
            structures.add(structure);
        }
        // Only spacing, separation and salt are read; the placement type is ignored.
        JsonObject placement = json.getAsJsonObject("placement");
        return new StructureSet(structures, placement.get("spacing").getAsInt(),
                placement.get("separation").getAsInt(), placement.get("salt").getAsInt());
    }
}
