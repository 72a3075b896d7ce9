/*
 * Mod entry point that wires the mod's content into the Forge lifecycle. The constructor takes the
 * mod event bus, attaches the deferred registers for entities, items, blocks, structure types and
 * structure pieces, then subscribes five listeners. The bus later calls each listener with its
 * event: common setup queues network registration, and the rest supply the radioactive spider's
 * attributes and spawn rule, register the SpiderPowers capability, and put the spawn egg and serum
 * into creative tabs.
 */
package com.zaltenia;

import com.mojang.logging.LogUtils;
import com.zaltenia.entity.RadioactiveSpider;
import com.zaltenia.network.ModNetwork;
import com.zaltenia.powers.SpiderPowers;
import com.zaltenia.registry.ModBlocks;
import com.zaltenia.registry.ModEntities;
import com.zaltenia.registry.ModItems;
import com.zaltenia.registry.ModStructures;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(ZalteniaMod.MODID)
public class ZalteniaMod {
    public static final String MODID = "zaltenia";
    public static final Logger LOGGER = LogUtils.getLogger();

    public ZalteniaMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Deferred registers only add their entries once attached to the mod bus, so this has to
        // happen here in the constructor, before the registry events fire.
        ModEntities.ENTITY_TYPES.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModBlocks.BLOCKS.register(modBus);
        ModStructures.STRUCTURE_TYPES.register(modBus);
        ModStructures.STRUCTURE_PIECES.register(modBus);

        modBus.addListener(this::commonSetup);
        modBus.addListener(this::registerAttributes);
        modBus.addListener(this::registerSpawnPlacements);
        modBus.addListener(this::registerCapabilities);
        modBus.addListener(this::buildCreativeTabs);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers network registration to run on the main thread after this setup
        // phase, instead of on the parallel setup thread.
        event.enqueueWork(ModNetwork::register);
        LOGGER.info("Zaltenia loaded. With great power comes great responsibility.");
    }

    private void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntities.RADIOACTIVE_SPIDER.get(),
                RadioactiveSpider.m_33815_().m_22265_());
    }

    private void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // REPLACE overrides any placement already registered for this entity type instead of
        // combining with it.
        event.register(ModEntities.RADIOACTIVE_SPIDER.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                Monster::m_219013_,
                SpawnPlacementRegisterEvent.Operation.REPLACE);
    }

    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.register(SpiderPowers.class);
    }

    private void buildCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        // The event fires once per tab, so each check adds its item only to the one matching tab.
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.m_246326_(ModItems.RADIOACTIVE_SPIDER_SPAWN_EGG.get());
        }
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.m_246326_(ModItems.SPIDER_SERUM.get());
        }
    }
}
