/*
 * Loads the mod once and then checks that loading registered everything under the mod's namespace:
 * blocks, items, entity types, the structure and its piece type, the spider's attributes, creative
 * tab contents, network messages, client key mappings, entity renderers and the powers capability.
 * ModLoader.load() runs first because every later lookup reads state that loading fills in.
 * Registry entries are compared with assertSame against the mod's own registry handles. That
 * proves the registry holds the very instance the handle gives, not just an object of the right
 * class.
 */
package com.zaltenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zaltenia.block.FadingWebBlock;
import com.zaltenia.client.ClientSetup;
import com.zaltenia.client.RadioactiveSpiderRenderer;
import com.zaltenia.entity.RadioactiveSpider;
import com.zaltenia.network.C2SShootWebPacket;
import com.zaltenia.network.C2SSwingStatePacket;
import com.zaltenia.network.C2SWebPullPacket;
import com.zaltenia.network.ModNetwork;
import com.zaltenia.network.S2CSyncPowersPacket;
import com.zaltenia.powers.SpiderPowers;
import com.zaltenia.registry.ModBlocks;
import com.zaltenia.registry.ModEntities;
import com.zaltenia.registry.ModItems;
import com.zaltenia.registry.ModStructures;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkDirection;

import org.junit.jupiter.api.Test;

class ModLoadingTest {

    /**
     * Every lookup key in the test is built here, so all of them follow ZalteniaMod.MODID.
     */
    private static ResourceLocation id(String path) {
        return new ResourceLocation(ZalteniaMod.MODID, path);
    }

    @Test
    void loadingRegistersTheModsContent() {
        // Must run before any assertion, since the registries, tabs and channel below are read
        // after loading.
        ModLoader.load();

        // The class check runs before the identity check so that a wrong block type fails with a
        // type message rather than a bare identity mismatch.
        assertInstanceOf(FadingWebBlock.class, BuiltInRegistries.BLOCK.m_7745_(id("fading_web")));
        assertSame(ModBlocks.FADING_WEB.get(), BuiltInRegistries.BLOCK.m_7745_(id("fading_web")));
        assertSame(ModItems.SPIDER_SERUM.get(), BuiltInRegistries.ITEM.m_7745_(id("spider_serum")));
        assertSame(ModItems.RADIOACTIVE_SPIDER_SPAWN_EGG.get(),
                BuiltInRegistries.ITEM.m_7745_(id("radioactive_spider_spawn_egg")));
        assertSame(ModEntities.RADIOACTIVE_SPIDER.get(), BuiltInRegistries.ENTITY_TYPE.m_7745_(id("radioactive_spider")));
        assertSame(ModEntities.WEB_PROJECTILE.get(), BuiltInRegistries.ENTITY_TYPE.m_7745_(id("web_projectile")));
        // The same path "abandoned_subway" is used in two registries, f_256763_ and f_257014_;
        // each registry keeps its own keys, so the two entries do not collide.
        assertSame(ModStructures.ABANDONED_SUBWAY.get(), BuiltInRegistries.f_256763_.m_7745_(id("abandoned_subway")));
        assertSame(ModStructures.ABANDONED_SUBWAY_PIECE.get(), BuiltInRegistries.f_257014_.m_7745_(id("abandoned_subway")));

        // Creating the entity needs a level, so a fresh server's overworld is supplied only for
        // that.
        RadioactiveSpider spider = ModEntities.RADIOACTIVE_SPIDER.get().create(new MinecraftServer().overworld());
        assertEquals(24.0, spider.getAttributeValue(Attributes.f_22276_));
        assertEquals(24.0F, spider.m_21223_());
        assertEquals(5.0, spider.getAttributeValue(Attributes.f_22281_));
        assertEquals(0.33, spider.getAttributeValue(Attributes.f_22279_));

        // Each tab is compared as an exact list, so adding another item to either tab makes this
        // fail until the expected list is updated.
        assertEquals(List.of(ModItems.RADIOACTIVE_SPIDER_SPAWN_EGG.get()), ModLoader.tabContents(CreativeModeTabs.f_256731_));
        assertEquals(List.of(ModItems.SPIDER_SERUM.get()), ModLoader.tabContents(CreativeModeTabs.f_256869_));

        assertEquals(id("main"), ModNetwork.CHANNEL.getName());
        // Map equality ignores registration order but requires exactly these four packet classes,
        // each with its direction; a fifth message on the channel fails here.
        assertEquals(Map.of(S2CSyncPowersPacket.class, NetworkDirection.PLAY_TO_CLIENT,
                C2SShootWebPacket.class, NetworkDirection.PLAY_TO_SERVER,
                C2SSwingStatePacket.class, NetworkDirection.PLAY_TO_SERVER,
                C2SWebPullPacket.class, NetworkDirection.PLAY_TO_SERVER), ModNetwork.CHANNEL.getMessages());

        // The key mappings are compared as a list, so both the set of six keys and their
        // registration order are pinned.
        assertEquals(List.of(ClientSetup.SHOOT_KEY, ClientSetup.SWING_KEY, ClientSetup.ZIP_KEY, ClientSetup.PULL_KEY,
                ClientSetup.WHIRL_KEY, ClientSetup.WALLCRAWL_KEY), Minecraft.m_91087_().f_91066_.keyMappings);
        assertInstanceOf(RadioactiveSpiderRenderer.class, EntityRenderers.create(ModEntities.RADIOACTIVE_SPIDER.get()));
        // The web projectile gets the stock ThrownItemRenderer, while the spider gets the mod's
        // own renderer.
        assertInstanceOf(ThrownItemRenderer.class, EntityRenderers.create(ModEntities.WEB_PROJECTILE.get()));
        assertTrue(SpiderPowers.CAPABILITY.isRegistered());
    }
}
