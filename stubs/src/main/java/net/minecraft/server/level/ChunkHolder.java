// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.LevelChunk;

public class ChunkHolder {
    private final LevelChunk chunk;

    public ChunkHolder(LevelChunk chunk) {
        this.chunk = chunk;
    }

    public LevelChunk m_140085_() { // getTickingChunk
        return chunk;
    }
}
