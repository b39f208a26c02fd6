// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.renderer.texture;

// the stand-in renderer draws no overlays; the value is only handed on
public class OverlayTexture {
    public static final int f_118083_ = 0; // NO_OVERLAY
}
