// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraft.resources.ResourceLocation;

import standin.Host;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX_COLOR_NORMAL = new ShaderInstance("position_tex_color_normal");
    private final Camera mainCamera = new Camera();
    private PostChain postEffect;

    public static ShaderInstance m_172838_() {
        return POSITION_TEX_COLOR_NORMAL;
    }

    public Camera m_109153_() {
        return mainCamera;
    }

    public PostChain m_109149_() {
        return postEffect;
    }

    public void m_109128_(ResourceLocation location) {
        postEffect = new PostChain(location);
        Host.out.accept("[client] screen effect on: " + postEffect.m_110022_());
    }

    public void m_109086_() {
        if (postEffect != null) {
            Host.out.accept("[client] screen effect off: " + postEffect.m_110022_());
        }
        // The chain is dropped without being closed; the game closes it when turning the effect
        // off.
        postEffect = null;
    }
}
