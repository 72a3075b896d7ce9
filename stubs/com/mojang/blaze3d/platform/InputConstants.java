// Stand-in for Mojang's InputConstants.
package com.mojang.blaze3d.platform;

public class InputConstants {
    /**
     * Only KEYSYM exists here; the real enum also has SCANCODE and MOUSE.
     */
    public enum Type { KEYSYM }
}
