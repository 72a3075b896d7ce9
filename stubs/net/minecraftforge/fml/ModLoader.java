// Stand-in for Forge's mod loader: finds each mod by its META-INF/mods.toml in a classes folder, constructs it and runs the loading events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final List<Class<?>> CLASSES = new ArrayList<>();
    private static final Map<String, Path> RESOURCES = new HashMap<>();
    private static final Map<ResourceKey<CreativeModeTab>, List<Item>> TAB_CONTENTS = new HashMap<>();
    private static boolean loaded;
    private ModLoader() {}

    /** Loads every mod on the classpath, once. */
    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            for (URL toml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                loadMod(toml.toURI());
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    private static void loadMod(URI toml) throws IOException, ReflectiveOperationException {
        Path tomlPath = Path.of(toml);
        Matcher modId = MOD_ID.matcher(Files.readString(tomlPath));
        if (!modId.find()) {
            throw new IllegalStateException("No modId in " + toml);
        }
        String id = modId.group(1);
        Path root = tomlPath.getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                String name = root.relativize(file).toString().replace('\\', '/');
                if (name.endsWith(".class") && !name.endsWith("module-info.class")) {
                    String className = name.substring(0, name.length() - 6).replace('/', '.');
                    classes.add(Class.forName(className, false, ModLoader.class.getClassLoader()));
                } else {
                    RESOURCES.put(name, file);
                }
            }
        }
        CLASSES.addAll(classes);
        Language.load(id);

        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.begin(modBus);
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(id)) {
                type.getDeclaredConstructor().newInstance();
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Only subscribers that list the client side are registered, as on a client, while
            // Forge goes by the side it actually runs on.
            if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(id))
                    && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }

        // One RegisterEvent is posted with no registry, where Forge posts one for each registry.
        modBus.post(new RegisterEvent());
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modBus.post(setup);
        setup.runWork();
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new SpawnPlacementRegisterEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.ALL) {
            BuildCreativeModeTabContentsEvent contents = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(contents);
            TAB_CONTENTS.computeIfAbsent(tab, k -> new ArrayList<>()).addAll(contents.getItems());
        }
        modBus.post(new RegisterKeyMappingsEvent(Minecraft.m_91087_().f_91066_));
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
    }

    /** Every class of the loaded mods' roots. */
    public static List<Class<?>> classes() { return CLASSES; }

    /** The paths of the loaded mods' resources that match the pattern. */
    public static List<String> resources(String pattern) {
        return RESOURCES.keySet().stream().filter(n -> n.matches(pattern)).sorted().toList();
    }

    public static String readResource(String name) throws IOException { return Files.readString(RESOURCES.get(name)); }

    public static List<Item> tabContents(ResourceKey<CreativeModeTab> tab) {
        return TAB_CONTENTS.getOrDefault(tab, List.of());
    }
}
