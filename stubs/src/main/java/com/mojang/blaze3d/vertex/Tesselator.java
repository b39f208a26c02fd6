// Plain stand-in for the host (Minecraft 1.20.1 / Forge 47 / Curios 5), shaped to the time_slow mod's calls; not the real thing.
package com.mojang.blaze3d.vertex;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();

    public static Tesselator m_85913_() {
        return INSTANCE;
    }

    public BufferBuilder m_85915_() {
        return builder;
    }
}
