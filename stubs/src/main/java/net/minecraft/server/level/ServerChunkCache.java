// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.server.level;

public class ServerChunkCache {
    public final ChunkMap f_8325_; // chunkMap

    public ServerChunkCache(ServerLevel level) {
        this.f_8325_ = new ChunkMap(level);
    }
}
