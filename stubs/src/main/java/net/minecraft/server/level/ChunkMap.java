// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.level.chunk.LevelChunk;

/**
 * Chunks are fixed at construction, while Minecraft's load and unload.
 */
public class ChunkMap {
    private final List<ChunkHolder> holders = new ArrayList<>();

    public ChunkMap(ServerLevel level) {
        for (LevelChunk chunk : level.getChunks()) {
            holders.add(new ChunkHolder(chunk));
        }
    }

    public Iterable<ChunkHolder> m_140416_() { // getChunks
        return Collections.unmodifiableList(holders);
    }
}
