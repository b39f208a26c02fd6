// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.shaders.AbstractUniform;
import com.mojang.blaze3d.shaders.Uniform;

public class EffectInstance {
    private final Map<String, Uniform> uniforms = new LinkedHashMap<>();

    public EffectInstance(String name) {
    }

    public Uniform m_108952_(String uniform) { // getUniform
        return uniforms.get(uniform);
    }

    @Override
    public String toString() {
        return uniforms.toString();
    }

    /**
     * Unknown names get a new uniform stored in the map here; the game hands back a shared dummy
     * uniform instead.
     */
    public AbstractUniform m_108960_(String uniform) { // safeGetUniform
        return uniforms.computeIfAbsent(uniform, Uniform::new);
    }
}
