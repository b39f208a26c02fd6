// Plain stand-in for the host (Minecraft 1.20.1 / Forge 47 / Curios 5), shaped to the time_slow mod's calls; not the real thing.
package net.minecraft.server.level;

public class ServerChunkCache {
    public final ChunkMap f_8325_; // chunkMap

    public ServerChunkCache(ServerLevel level) {
        this.f_8325_ = new ChunkMap(level);
    }
}
