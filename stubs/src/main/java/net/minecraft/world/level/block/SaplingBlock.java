// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class SaplingBlock extends Block {
    private static final int TRUNK_HEIGHT = 4;

    public SaplingBlock(String name) {
        super(name, 0.0F, false, false, true, "stage", 2);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { // randomTick
        if (!level.isAreaLoaded(pos, 1)) {
            return;
        }
        if (level.m_46803_(pos.m_7494_()) >= 9 && random.m_188503_(7) == 0) {
            m_222000_(level, pos, state, random);
        }
    }

    public void m_222000_(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) { // advanceTree
        if (state.getValue() == 0) {
            level.m_7731_(pos, stateFor(1), 4);
            return;
        }
        // Minecraft grows a full tree with leaves here; this stub only stacks four oak logs, and
        // only under three air blocks.
        for (int i = 1; i < TRUNK_HEIGHT; i++) {
            if (!level.m_8055_(pos.m_7918_(0, i, 0)).m_60795_()) {
                return;
            }
        }
        for (int i = 0; i < TRUNK_HEIGHT; i++) {
            level.m_7731_(pos.m_7918_(0, i, 0), Blocks.OAK_LOG.m_49966_(), 3);
        }
    }
}
