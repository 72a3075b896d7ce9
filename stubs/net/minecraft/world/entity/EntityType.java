// Stand-in for Minecraft's EntityType: how to make an entity, its size and its attributes.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Holds the factory, the size and an attribute supplier; Minecraft keeps attributes outside
 * EntityType, in its default attribute registry.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Pig> f_20510_ =
            Builder.<Pig>m_20704_(Pig::new, MobCategory.CREATURE).m_20699_(0.9F, 0.9F).m_20712_("pig");
    /**
     * Creating a player throws here, while Minecraft's player type makes nothing and gives null.
     */
    public static final EntityType<Player> PLAYER = Builder.<Player>m_20704_((type, level) -> {
        throw new UnsupportedOperationException("Players join through the server");
    }, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player");

    static { PLAYER.attributes = new AttributeSupplier.Builder().m_22268_(Attributes.f_22281_, 1.0).m_22265_(); }
    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private AttributeSupplier attributes;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public T create(Level level) { return factory.create(this, level); }
    public float getWidth() { return width; }
    public float getHeight() { return height; }

    public AttributeSupplier getAttributes() {
        return attributes != null ? attributes : new AttributeSupplier.Builder().m_22265_();
    }

    public void setAttributes(AttributeSupplier attributes) { this.attributes = attributes; }
    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;
        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Tracking range, update interval, category and name are all ignored.
         */
        public Builder<T> m_20702_(int range) { return this; }
        public Builder<T> m_20717_(int interval) { return this; }
        public EntityType<T> m_20712_(String name) { return new EntityType<>(factory, width, height); }
    }
}
