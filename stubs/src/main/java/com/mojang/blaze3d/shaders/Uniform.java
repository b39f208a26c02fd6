// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package com.mojang.blaze3d.shaders;

import java.nio.FloatBuffer;

public class Uniform extends AbstractUniform {
    private float[] floats = new float[0];
    private int[] ints = new int[0];

    /**
     * The name is dropped here; the real Uniform stores it and returns it from getName.
     */
    public Uniform(String name) {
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

    @Override
    public String toString() {
        return ints.length > 0 ? java.util.Arrays.toString(ints) : java.util.Arrays.toString(floats);
    }

    public FloatBuffer m_166761_() {
        return FloatBuffer.wrap(floats.clone());
    }
}
