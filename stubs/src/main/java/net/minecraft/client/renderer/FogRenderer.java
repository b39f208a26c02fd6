// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.renderer;

public class FogRenderer {
    /** levelFogColor: fog is not modelled by the stand-in's plain renderer. */
    public static void m_109036_() {
    }
}
