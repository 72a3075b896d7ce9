// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key;
    private final Object[] args;
    private final boolean keybind;

    MutableComponent(String key, Object[] args, boolean keybind) {
        this.key = key;
        this.args = args;
        this.keybind = keybind;
    }

    /** Colours are not shown by the stand-in. */
    public MutableComponent m_130940_(ChatFormatting style) { return this; }

    @Override
    public String getString() {
        if (keybind) {
            return KeyMapping.boundKey(key);
        }
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        // String.format throws on a malformed line or a mismatched argument; Minecraft's
        // translation shows the line unformatted instead.
        return String.format(Language.get(key), shown);
    }

    @Override
    public String toString() { return getString(); }
}
