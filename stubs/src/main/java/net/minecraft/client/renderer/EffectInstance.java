// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.shaders.AbstractUniform;
import com.mojang.blaze3d.shaders.Uniform;

/** The program of one post pass; its uniforms are declared on first safe lookup and keep their values. */
public class EffectInstance {
    private final String name;
    private final Map<String, Uniform> uniforms = new LinkedHashMap<>();

    public EffectInstance(String name) {
        this.name = name;
    }

    /** getUniform: null when the uniform was never declared. */
    public Uniform m_108952_(String uniform) {
        return uniforms.get(uniform);
    }

    /** safeGetUniform. */
    public AbstractUniform m_108960_(String uniform) {
        return uniforms.computeIfAbsent(uniform, Uniform::new);
    }

    public String getName() {
        return name;
    }
}
