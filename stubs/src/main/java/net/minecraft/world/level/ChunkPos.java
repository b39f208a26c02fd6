// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public final int f_45578_; // x
    public final int f_45579_; // z

    public ChunkPos(int x, int z) {
        this.f_45578_ = x;
        this.f_45579_ = z;
    }

    public ChunkPos(BlockPos pos) {
        this(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    // getMinBlockX
    public int m_45604_() {
        return f_45578_ << 4;
    }

    // getMinBlockZ
    public int m_45605_() {
        return f_45579_ << 4;
    }

    // one long key per chunk, for the level's chunk map
    public static long key(int x, int z) {
        return ((long) x << 32) | (z & 0xFFFFFFFFL);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChunkPos p && p.f_45578_ == f_45578_ && p.f_45579_ == f_45579_;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(key(f_45578_, f_45579_));
    }

    @Override
    public String toString() {
        return "[" + f_45578_ + ", " + f_45579_ + "]";
    }
}
