// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

public interface Component {
    /** The text as shown, in English from the lang files. */
    String getString();

    static MutableComponent m_237115_(String key) { return new MutableComponent(key, new Object[0], false); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(key, args, false); }
    static MutableComponent m_237117_(String name) { return new MutableComponent(name, new Object[0], true); }
}
