// Stand-in for Minecraft's GameTestHelper: a game test's view of its level, in positions relative to its origin.
package net.minecraft.gametest.framework;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

public class GameTestHelper {
    private record Delayed(int due, Runnable task) {}
    private final ServerLevel level;
    private final BlockPos origin;
    private final List<Delayed> delayed = new ArrayList<>();
    private Runnable successCheck;
    private boolean succeeded;
    private int tick;

    public GameTestHelper(ServerLevel level, BlockPos origin) {
        this.level = level;
        this.origin = origin;
    }

    public ServerLevel m_177100_() { return level; }

    /** A player that is not added to the level. */
    public Player m_177368_() { return new Player(level, new GameProfile(UUID.randomUUID(), "test-mock-player")); }

    public <E extends Entity> E m_177176_(EntityType<E> type, BlockPos pos) {
        return m_177173_(type, new Vec3(pos.x() + 0.5, pos.y(), pos.z() + 0.5));
    }

    public <E extends Entity> E m_177173_(EntityType<E> type, Vec3 pos) {
        Vec3 at = m_177227_(pos);
        E entity = type.create(level);
        entity.m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        level.m_7967_(entity);
        return entity;
    }

    /**
     * A plain offset from the origin; Minecraft's helper also turns positions by the test
     * structure's rotation.
     */
    public Vec3 m_177227_(Vec3 relative) { return relative.m_82520_(origin.x(), origin.y(), origin.z()); }
    private BlockPos absolute(BlockPos relative) { return relative.offset(origin.x(), origin.y(), origin.z()); }
    public void m_177245_(BlockPos pos, Block block) { level.m_7731_(absolute(pos), block.m_49966_(), 3); }

    public void m_177208_(Block block, BlockPos pos) {
        if (!level.m_8055_(absolute(pos)).m_60713_(block)) {
            throw new GameTestAssertException("Expected " + block + " at " + pos);
        }
    }

    public void m_177341_(Block block, BlockPos pos) {
        if (level.m_8055_(absolute(pos)).m_60713_(block)) {
            throw new GameTestAssertException("Did not expect " + block + " at " + pos);
        }
    }

    /**
     * A later call replaces the earlier check here; Minecraft's helper keeps each as its own
     * waiting sequence.
     */
    public void m_177361_(Runnable check) { this.successCheck = check; }
    public void m_177306_(int ticks, Runnable task) { delayed.add(new Delayed(tick + ticks, task)); }
    public void m_177284_(String message) { throw new GameTestAssertException(message); }
    public void m_177412_() { succeeded = true; }
    public boolean hasSucceeded() { return succeeded; }

    /** After the level's tick: runs the tasks that are due, then the success check. */
    void tick() {
        tick++;
        for (Delayed task : List.copyOf(delayed)) {
            if (task.due() <= tick) {
                delayed.remove(task);
                task.task().run();
            }
        }
        // There is no timeout here, so a failing check is retried on every tick, where Minecraft
        // fails the test after its timeout ticks.
        if (successCheck != null && !succeeded) {
            try {
                successCheck.run();
                succeeded = true;
            } catch (GameTestAssertException notYet) {
                // checked again next tick
            }
        }
    }
}
