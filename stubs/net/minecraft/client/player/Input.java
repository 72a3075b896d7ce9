// Stand-in for Minecraft's Input.
package net.minecraft.client.player;

public class Input {
    public boolean f_108568_;
    public boolean f_108569_;
    public boolean f_108570_;
    public boolean f_108571_;
}
