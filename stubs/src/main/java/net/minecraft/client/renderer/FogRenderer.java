// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.renderer;

public class FogRenderer {
    public static void m_109036_() { // levelFogColor
    }
}
