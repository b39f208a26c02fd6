// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.util;

public class Mth {
    // floor(double)
    public static int m_14107_(double d) {
        return (int) Math.floor(d);
    }

    // sin
    public static float m_14031_(float radians) {
        return (float) Math.sin(radians);
    }

    // cos
    public static float m_14089_(float radians) {
        return (float) Math.cos(radians);
    }
}
