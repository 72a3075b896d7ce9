// Stand-in for Minecraft's Options.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping f_92085_ = movement("key.forward", GLFW.GLFW_KEY_W);
    public final KeyMapping f_92086_ = movement("key.left", GLFW.GLFW_KEY_A);
    public final KeyMapping f_92087_ = movement("key.back", GLFW.GLFW_KEY_S);
    public final KeyMapping f_92088_ = movement("key.right", GLFW.GLFW_KEY_D);
    public final KeyMapping f_92089_ = movement("key.jump", GLFW.GLFW_KEY_SPACE);
    public final KeyMapping keyShift = movement("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT);
    /**
     * Left empty here, while Minecraft's Options holds all its key mappings in keyMappings.
     */
    public final List<KeyMapping> keyMappings = new ArrayList<>();

    private static KeyMapping movement(String name, int key) {
        return new KeyMapping(name, KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, key, "key.categories.movement");
    }
}
