// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public abstract class BlockBehaviour {
    protected final Properties properties;
    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    /** Called by the level when this block's state is set where another state was. */
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {}

    /** Called by the level when a tick scheduled for this block is due. */
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    public boolean hasCollision() { return properties.hasCollision; }

    public static class Properties {
        boolean hasCollision = true;
        boolean air;
        boolean replaceable;
        boolean noLootTable;
        public static Properties of() { return new Properties(); }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties copy = new Properties();
            copy.hasCollision = block.properties.hasCollision;
            copy.air = block.properties.air;
            copy.replaceable = block.properties.replaceable;
            copy.noLootTable = block.properties.noLootTable;
            return copy;
        }

        public Properties m_222994_() {
            noLootTable = true;
            return this;
        }

        public Properties noCollission() {
            hasCollision = false;
            return this;
        }

        /**
         * This also makes the block replaceable and non-colliding, unlike Minecraft's air(), which
         * only marks the block as air.
         */
        public Properties air() {
            air = true;
            replaceable = true;
            return noCollission();
        }
    }
}
