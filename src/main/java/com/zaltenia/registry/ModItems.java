/*
 * Declares the item register in the zaltenia namespace with two items: a spawn egg for the
 * radioactive spider and the spider serum, built by its own constructor.
 */
package com.zaltenia.registry;

import com.zaltenia.item.SpiderSerumItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = 
            DeferredRegister.create(ForgeRegistries.ITEMS, "zaltenia");
    
    /**
     * ForgeSpawnEggItem receives the RegistryObject itself rather than a resolved EntityType, so
     * the entity type is looked up through that supplier later; the two hex ints are the egg's
     * base and spot colours.
     */
    public static final RegistryObject<Item> RADIOACTIVE_SPIDER_SPAWN_EGG =
            ITEMS.register("radioactive_spider_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.RADIOACTIVE_SPIDER, 
                            0x39FF14, 0x145214, new Item.Properties()));

    public static final RegistryObject<Item> SPIDER_SERUM =
            ITEMS.register("spider_serum", SpiderSerumItem::new);
}
