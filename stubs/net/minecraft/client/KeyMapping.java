// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    private static final Map<String, KeyMapping> ALL = new HashMap<>();
    private final String name;
    private final int key;
    private boolean down;
    private int clicks;

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.key = key;
        ALL.put(name, this);
    }

    public String getName() { return name; }
    public boolean m_90857_() { return down; }

    public boolean m_90859_() {
        if (clicks == 0) {
            return false;
        }
        clicks--;
        return true;
    }

    /** The player presses (true) or releases (false) the key. */
    public void setDown(boolean down) {
        // Minecraft's setDown only sets the held state and counts clicks elsewhere; this stub also
        // counts a click on each press.
        if (down && !this.down) {
            clicks++;
        }
        this.down = down;
    }

    /** The key a mapping is bound to, as shown to the player. */
    public static String boundKey(String name) {
        KeyMapping mapping = ALL.get(name);
        if (mapping == null) {
            return name;
        }
        return mapping.key > 32 && mapping.key < 127 ? String.valueOf((char) mapping.key) : "#" + mapping.key;
    }
}
