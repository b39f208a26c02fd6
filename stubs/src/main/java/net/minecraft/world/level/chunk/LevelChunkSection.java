// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.block.state.BlockState;

public class LevelChunkSection {
    private BlockState uniform;
    private BlockState[] states;
    private int nonAirCount;

    public LevelChunkSection(BlockState fill) {
        this.uniform = fill;
        this.nonAirCount = fill.m_60795_() ? 0 : 4096;
    }

    public boolean m_188008_() { // hasOnlyAir
        return nonAirCount == 0;
    }

    public BlockState m_62982_(int x, int y, int z) { // getBlockState
        return states == null ? uniform : states[index(x, y, z)];
    }

    public BlockState setBlockState(int x, int y, int z, BlockState state) {
        BlockState old = m_62982_(x, y, z);
        if (old == state) {
            return old;
        }
        if (states == null) {
            states = new BlockState[4096];
            java.util.Arrays.fill(states, uniform);
        }
        states[index(x, y, z)] = state;
        // Minecraft also updates ticking-block and fluid counts here and locks the section; this
        // stub only tracks non-air blocks.
        if (old.m_60795_() != state.m_60795_()) {
            nonAirCount += state.m_60795_() ? -1 : 1;
        }
        return old;
    }

    private static int index(int x, int y, int z) {
        return (y << 8) | (z << 4) | x;
    }
}
