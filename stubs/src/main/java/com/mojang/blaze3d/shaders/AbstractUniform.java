// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package com.mojang.blaze3d.shaders;

public class AbstractUniform {
    public void m_5985_(float value) {
    }

    public void m_5941_(float[] values) {
    }

    public void m_142617_(int value) {
    }
}
