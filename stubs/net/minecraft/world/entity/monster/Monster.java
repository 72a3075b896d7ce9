// Stand-in for Minecraft's Monster.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class Monster extends Mob {
    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); }

    /** The stand-in has no light levels: a monster may spawn on top of a colliding block. */
    public static boolean m_219013_(EntityType<? extends Monster> type, ServerLevel level, BlockPos pos,
            RandomSource random) { return level.m_8055_(pos.m_121945_(Direction.DOWN)).getBlock().hasCollision(); }
}
