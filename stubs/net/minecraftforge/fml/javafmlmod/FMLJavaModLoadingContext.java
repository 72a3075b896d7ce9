// Stand-in for Forge's FMLJavaModLoadingContext.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modBus;
    private FMLJavaModLoadingContext(IEventBus modBus) { this.modBus = modBus; }

    /** Called by the loader before it constructs a mod. */
    public static void begin(IEventBus modBus) { current = new FMLJavaModLoadingContext(modBus); }
    public static FMLJavaModLoadingContext get() { return current; }
    public IEventBus getModEventBus() { return modBus; }
}
