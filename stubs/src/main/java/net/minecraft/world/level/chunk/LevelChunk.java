// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk {
    private final Level level;
    private final ChunkPos pos;
    private final LevelChunkSection[] sections;

    public LevelChunk(Level level, ChunkPos pos, LevelChunkSection[] sections) {
        this.level = level;
        this.pos = pos;
        this.sections = sections;
    }

    public ChunkPos m_7697_() {
        return pos;
    }

    public LevelChunkSection[] m_7103_() {
        return sections;
    }

    public BlockState getBlockState(int x, int y, int z) {
        // A y outside the sections throws here; Minecraft returns air for heights outside the
        // chunk.
        return sections[(y - level.m_141937_()) >> 4].m_62982_(x & 15, y & 15, z & 15);
    }

    public BlockState setBlockState(int x, int y, int z, BlockState state) {
        return sections[(y - level.m_141937_()) >> 4].setBlockState(x & 15, y & 15, z & 15, state);
    }
}
