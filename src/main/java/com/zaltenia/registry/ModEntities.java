/*
 * Declares a deferred entity-type register in the zaltenia namespace with two entries: a spider in
 * the monster category and a web projectile in the misc category. Each type is built inside a
 * supplier, so its builder chain runs only when the register calls it. The string given to the
 * last builder call repeats the entry's registry path.
 */
package com.zaltenia.registry;

import com.zaltenia.entity.RadioactiveSpider;
import com.zaltenia.entity.WebProjectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = 
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "zaltenia");
    
    public static final RegistryObject<EntityType<RadioactiveSpider>> RADIOACTIVE_SPIDER =
            ENTITY_TYPES.register("radioactive_spider",
                    () -> EntityType.Builder.<RadioactiveSpider>m_20704_(RadioactiveSpider::new, MobCategory.MONSTER)
                            .m_20699_(1.4F, 0.9F)
                            .m_20702_(8)
                            .m_20712_("radioactive_spider"));

    /**
     * Uses the same chain as the spider with an added m_20717_ call given 10, the float pair 0.25
     * and 0.25 in place of 1.4 and 0.9, and 6 in place of 8.
     */
    public static final RegistryObject<EntityType<WebProjectile>> WEB_PROJECTILE =
            ENTITY_TYPES.register("web_projectile",
                    () -> EntityType.Builder.<WebProjectile>m_20704_(WebProjectile::new, MobCategory.MISC)
                            .m_20699_(0.25F, 0.25F)
                            .m_20702_(6)
                            .m_20717_(10)
                            .m_20712_("web_projectile"));
}
