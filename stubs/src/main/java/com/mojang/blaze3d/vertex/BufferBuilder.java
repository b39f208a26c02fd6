// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    private final List<Vertex> vertices = new ArrayList<>();
    private double x, y, z;
    private int color = 0xFFFFFFFF;
    private boolean colored;
    private VertexFormat format;

    public BufferBuilder() {
    }

    public BufferBuilder(VertexFormat.Mode mode, VertexFormat format) {
        this.format = format;
    }

    /**
     * A second begin without an end just clears the vertices here, whereas the real builder throws
     * "Already building!".
     */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { // begin
        this.format = format;
        vertices.clear();
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int r, int g, int b, int a) {
        color = (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | (b & 255);
        colored = true;
        return this;
    }

    @Override
    public void m_5752_() { // endVertex: every element of the format (here POSITION_COLOR) must be filled
        if (format != null && !colored) {
            throw new IllegalStateException("Not filled all elements of the vertex");
        }
        vertices.add(new Vertex(x, y, z, color));
        color = 0xFFFFFFFF;
        colored = false;
    }

    public List<Vertex> vertices() {
        return vertices;
    }

    /**
     * This end also works when nothing was begun, where the real one throws. The vertices come
     * back as a list of records, not packed bytes.
     */
    public RenderedBuffer m_231175_() {
        RenderedBuffer done = new RenderedBuffer(List.copyOf(vertices));
        vertices.clear();
        return done;
    }

    public record Vertex(double x, double y, double z, int argb) {
    }

    public static class RenderedBuffer {
        private final List<Vertex> vertices;

        RenderedBuffer(List<Vertex> vertices) {
            this.vertices = vertices;
        }

        public List<Vertex> vertices() {
            return vertices;
        }
    }
}
