// Stand-in for Minecraft's Level: blocks in a map, entities in a list, scheduled ticks, ray clips and collision.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps blocks in a map and entities in a list, with no chunks and no build-height limit on block
 * reads and writes.
 */
public abstract class Level implements WorldGenLevel {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.create(System.nanoTime());
    protected final Map<BlockPos, BlockState> blocks;
    protected final Map<BlockPos, BlockEntity> blockEntities;
    protected final List<Entity> entityList;
    protected final List<ScheduledTick> scheduledTicks;
    private final RegistryAccess registryAccess;
    protected long gameTime;
    protected record ScheduledTick(BlockPos pos, Block block, long due) {}

    protected Level(boolean clientSide, Map<BlockPos, BlockState> blocks, Map<BlockPos, BlockEntity> blockEntities,
            List<Entity> entityList, List<ScheduledTick> scheduledTicks, RegistryAccess registryAccess) {
        this.f_46443_ = clientSide;
        this.blocks = blocks;
        this.blockEntities = blockEntities;
        this.entityList = entityList;
        this.scheduledTicks = scheduledTicks;
        this.registryAccess = registryAccess;
    }

    /** A client-side view that shares the given level's blocks and entities. */
    protected Level(Level shared) {
        this(true, shared.blocks, shared.blockEntities, shared.entityList, new ArrayList<>(), shared.registryAccess);
    }

    public long m_46467_() { return gameTime; }

    @Override
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored, so no neighbour updates or client syncing happen, and the old
        // block's onRemove is never called, unlike Minecraft.
        BlockState old = m_8055_(pos);
        if (old.equals(state)) {
            return false;
        }
        if (state.m_60713_(Blocks.AIR)) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (!old.m_60713_(state.getBlock())) {
            blockEntities.remove(pos);
            BlockEntity blockEntity = state.getBlock().newBlockEntity(pos);
            if (blockEntity != null) {
                blockEntities.put(pos, blockEntity);
            }
        }
        if (!f_46443_) {
            state.getBlock().m_6807_(state, this, pos, old, false);
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
    public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.AIR.m_49966_(), 3); }

    public void m_186460_(BlockPos pos, Block block, int delay) {
        // A second request for the same block and position is added again, where Minecraft's tick
        // queue keeps just one.
        scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay));
    }

    public void m_46796_(int type, BlockPos pos, int data) {}
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {}

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
    public void m_7605_(Entity entity, byte event) {}

    public boolean m_7967_(Entity entity) {
        // Always accepted, with no EntityJoinLevelEvent posted as Forge does.
        entityList.add(entity);
        return true;
    }

    /** The entities this level shows. */
    public List<Entity> entities() { return entityList; }

    public Entity m_6815_(int id) {
        for (Entity entity : entities()) {
            if (entity.m_19879_() == id) {
                return entity;
            }
        }
        return null;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities()) {
            if (type.isInstance(entity) && !entity.m_213877_() && entity.m_20191_().intersects(box)
                    && filter.test(type.cast(entity))) { found.add(type.cast(entity)); }
        }
        return found;
    }

    /**
     * Only blocks are checked; Minecraft also counts solid entities and the world border.
     */
    public boolean m_45756_(Entity entity, AABB box) { return collisionBoxes(box).isEmpty(); }

    /** The full-cube boxes of the colliding blocks that overlap the given box. */
    public List<AABB> collisionBoxes(AABB box) {
        List<AABB> found = new ArrayList<>();
        for (int x = (int) Math.floor(box.minX); x < box.maxX; x++) {
            for (int y = (int) Math.floor(box.minY); y < box.maxY; y++) {
                for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++) {
                    if (m_8055_(new BlockPos(x, y, z)).getBlock().hasCollision()) {
                        found.add(new AABB(x, y, z, x + 1, y + 1, z + 1));
                    }
                }
            }
        }
        return found;
    }

    /** The nearest face of a colliding block on the segment, else a miss at its end. */
    public BlockHitResult m_45547_(ClipContext context) {
        // Only the end points are read; the context's block and fluid modes are ignored.
        Vec3 from = context.from;
        Vec3 delta = context.to.m_82546_(from);
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] d = {delta.f_82479_, delta.f_82480_, delta.f_82481_};
        int[] cell = new int[3];
        int[] step = new int[3];
        double[] next = new double[3];
        double[] stride = new double[3];
        for (int axis = 0; axis < 3; axis++) {
            cell[axis] = (int) Math.floor(start[axis]);
            step[axis] = d[axis] > 0 ? 1 : d[axis] < 0 ? -1 : 0;
            stride[axis] = step[axis] == 0 ? Double.MAX_VALUE : Math.abs(1.0 / d[axis]);
            next[axis] = step[axis] > 0 ? (cell[axis] + 1 - start[axis]) * stride[axis]
                    : step[axis] < 0 ? (start[axis] - cell[axis]) * stride[axis] : Double.MAX_VALUE;
        }
        Direction face = Direction.nearest(-d[0], -d[1], -d[2]);
        double t = 0.0;
        while (t <= 1.0) {
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            if (m_8055_(pos).getBlock().hasCollision()) {
                return new BlockHitResult(from.m_82549_(delta.m_82490_(t)), face, pos, false);
            }
            int axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            t = next[axis];
            cell[axis] += step[axis];
            next[axis] += stride[axis];
            face = axis == 0 ? (step[0] > 0 ? Direction.WEST : Direction.EAST)
                    : axis == 1 ? (step[1] > 0 ? Direction.DOWN : Direction.UP)
                    : (step[2] > 0 ? Direction.NORTH : Direction.SOUTH);
        }
        return new BlockHitResult(context.to, face, BlockPos.containing(context.to.f_82479_,
                context.to.f_82480_, context.to.f_82481_), true);
    }

    public RegistryAccess m_9598_() { return registryAccess; }

    @Override
    public int m_141937_() { return -64; }

    @Override
    public int getMaxBuildHeight() { return 320; }
}
