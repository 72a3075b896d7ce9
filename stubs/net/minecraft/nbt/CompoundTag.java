// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }
    public void put(String key, Tag tag) { values.put(key, tag); }
    public Tag get(String key) { return values.get(key) instanceof Tag tag ? tag : null; }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public void putString(String key, String value) { values.put(key, value); }
    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
    /**
     * Copies the array on put and on get, where Minecraft's tag keeps and returns the same array.
     */
    public void putIntArray(String key, int[] value) { values.put(key, value.clone()); }
    public int[] getIntArray(String key) { return values.get(key) instanceof int[] a ? a.clone() : new int[0]; }
    public boolean contains(String key) { return values.containsKey(key); }
}
