// Plain stand-in for the host (Minecraft 1.20.1 / Forge 47 / Curios 5), shaped to the time_slow mod's calls; not the real thing.
package com.mojang.blaze3d.vertex;

/** A vertex layout, known here only by name. */
public class VertexFormat {
    private final String name;

    public VertexFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public enum Mode {
        LINES, TRIANGLES, TRIANGLE_STRIP, QUADS
    }
}
