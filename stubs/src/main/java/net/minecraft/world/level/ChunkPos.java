// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.level;

public class ChunkPos {
    public final int f_45578_; // x
    public final int f_45579_; // z

    public ChunkPos(int x, int z) {
        this.f_45578_ = x;
        this.f_45579_ = z;
    }

    public int m_45604_() { // getMinBlockX
        return f_45578_ << 4;
    }

    public int m_45605_() { // getMinBlockZ
        return f_45579_ << 4;
    }

    public static long key(int x, int z) {
        // x fills the high half here; Minecraft's asLong puts x low and z high.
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
