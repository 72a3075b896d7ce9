// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    private static final List<BlockState> STATE_IDS = new ArrayList<>();
    private final BlockState defaultState = new BlockState(this, Map.of());
    public Block(Properties properties) { super(properties); }
    public BlockState m_49966_() { return defaultState; }

    /** The numeric id of a state, given out in the order states are first asked for. */
    public static synchronized int m_49956_(BlockState state) {
        int id = STATE_IDS.indexOf(state);
        if (id < 0) {
            STATE_IDS.add(state);
            id = STATE_IDS.size() - 1;
        }
        return id;
    }

    /** The block entity the level creates when this block is placed, or null. */
    public BlockEntity newBlockEntity(BlockPos pos) { return null; }
}
