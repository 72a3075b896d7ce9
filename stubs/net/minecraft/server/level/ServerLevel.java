// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    public ServerLevel(MinecraftServer server) {
        super(false, new HashMap<>(), new HashMap<>(), new ArrayList<>(), new ArrayList<>(), server.registryAccess());
    }

    /** Sends particles to the players of this level; returns how many it was sent to. */
    public int m_8767_(ParticleOptions particle, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        return (int) entityList.stream().filter(e -> e instanceof ServerPlayer).count();
    }

    /** One game tick: the time moves on, due block ticks run, every entity ticks, removed ones are dropped. */
    public void tick() {
        gameTime++;
        for (ScheduledTick tick : List.copyOf(scheduledTicks)) {
            if (tick.due() <= gameTime) {
                scheduledTicks.remove(tick);
                BlockState state = m_8055_(tick.pos());
                if (state.m_60713_(tick.block())) {
                    tick.block().m_213897_(state, this, tick.pos(), f_46441_);
                }
            }
        }
        for (Entity entity : List.copyOf(entityList)) {
            if (!entity.m_213877_()) {
                entity.tick();
            }
        }
        entityList.removeIf(Entity::m_213877_);
    }
}
