// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.shaders.Uniform;

public class ShaderInstance {
    private final String name;
    private final Map<String, Uniform> uniforms = new LinkedHashMap<>();

    public ShaderInstance(String name) {
        this.name = name;
    }

    public Uniform m_173348_(String uniform) {
        // An unknown name gets a new uniform here; Minecraft returns null for it.
        return uniforms.computeIfAbsent(uniform, Uniform::new);
    }

    public String getName() {
        return name;
    }
}
