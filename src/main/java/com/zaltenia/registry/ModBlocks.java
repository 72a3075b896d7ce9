/*
 * Holds a deferred block register in the zaltenia namespace with a single entry, the fading web,
 * whose block is created by its no-argument constructor only when the register's supplier is
 * called.
 */
package com.zaltenia.registry;

import com.zaltenia.block.FadingWebBlock;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "zaltenia");

    /** Temporary web block. No BlockItem is registered for it. */
    public static final RegistryObject<Block> FADING_WEB =
            BLOCKS.register("fading_web", FadingWebBlock::new);
}
