// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.util;

public class Mth {
    public static int m_14107_(double d) { // floor(double)
        return (int) Math.floor(d);
    }

    public static float m_14031_(float radians) { // sin
        return (float) Math.sin(radians);
    }

    public static float m_14089_(float radians) { // cos
        return (float) Math.cos(radians);
    }
}
