// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package com.mojang.blaze3d.shaders;

import java.nio.FloatBuffer;

/** A named shader uniform that keeps the values set on it. */
public class Uniform extends AbstractUniform {
    private final String name;
    private float[] floats = new float[0];
    private int[] ints = new int[0];

    public Uniform(String name) {
        this.name = name;
    }

    @Override
    public void m_5985_(float value) {
        floats = new float[]{value};
    }

    @Override
    public void m_5941_(float[] values) {
        floats = values.clone();
    }

    @Override
    public void m_142617_(int value) {
        ints = new int[]{value};
    }

    public FloatBuffer m_166761_() {
        return FloatBuffer.wrap(floats.clone());
    }

    public String getName() {
        return name;
    }

    public float[] floats() {
        return floats.clone();
    }

    public int[] ints() {
        return ints.clone();
    }
}
