/*
 * Registers the mod's client-only key mappings and entity renderers on the mod event bus, so none
 * of this code runs on a dedicated server. The six key mappings are public static fields so other
 * client code can poll them, but each only takes effect once it has been registered in the handler
 * below.
 */
package com.zaltenia.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.zaltenia.ZalteniaMod;
import com.zaltenia.registry.ModEntities;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = ZalteniaMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    /**
     * Each mapping is active only in game, not in menus, defaults to a physical keyboard key
     * through GLFW, and shares one category string, so all six are grouped under one heading in
     * the controls screen; the name and category strings are translation keys.
     */
    public static final KeyMapping SHOOT_KEY = new KeyMapping(
            "key.zaltenia.shoot",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_C,
            "key.categories.zaltenia"
    );

    public static final KeyMapping SWING_KEY = new KeyMapping(
            "key.zaltenia.swing",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_V,
            "key.categories.zaltenia"
    );

    public static final KeyMapping PULL_KEY = new KeyMapping(
            "key.zaltenia.pull",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_K,
            "key.categories.zaltenia"
    );

    public static final KeyMapping WHIRL_KEY = new KeyMapping(
            "key.zaltenia.whirl",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_G,
            "key.categories.zaltenia"
    );

    public static final KeyMapping WALLCRAWL_KEY = new KeyMapping(
            "key.zaltenia.wallcrawl",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_X,
            "key.categories.zaltenia"
    );

    public static final KeyMapping ZIP_KEY = new KeyMapping(
            "key.zaltenia.zip",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_R,
            "key.categories.zaltenia"
    );

    @SubscribeEvent
    public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        // Every mapping declared above is registered here, and a mapping left out would never be
        // bound or shown in the controls screen.
        event.register(SHOOT_KEY);
        event.register(SWING_KEY);
        event.register(ZIP_KEY);
        event.register(PULL_KEY);
        event.register(WHIRL_KEY);
        event.register(WALLCRAWL_KEY);
    }

    /**
     * The entity types are read from registry suppliers with get(), so this handler relies on
     * those entity registrations already being complete when the event fires.
     */
    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Constructor references act as renderer factories, which the game calls with a rendering
        // context when it builds its entity renderers.
        event.registerEntityRenderer(ModEntities.RADIOACTIVE_SPIDER.get(), RadioactiveSpiderRenderer::new);
        // Web projectile uses a simple ThrownItemRenderer
        event.registerEntityRenderer(ModEntities.WEB_PROJECTILE.get(),
                ThrownItemRenderer::new);
    }
}
