// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

/** Collects vertices (position and colour) until m_231175_ hands them out as a RenderedBuffer. */
public class BufferBuilder implements VertexConsumer {
    private final List<Vertex> vertices = new ArrayList<>();
    private VertexFormat.Mode mode = VertexFormat.Mode.QUADS;
    private VertexFormat format = DefaultVertexFormat.f_85815_;
    private double x, y, z;
    private int color = 0xFFFFFFFF;

    public BufferBuilder() {
    }

    public BufferBuilder(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        this.format = format;
    }

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        vertices.clear();
        this.mode = mode;
        this.format = format;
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
        return this;
    }

    @Override
    public void m_5752_() {
        vertices.add(new Vertex(x, y, z, color));
        color = 0xFFFFFFFF;
    }

    public List<Vertex> vertices() {
        return vertices;
    }

    public RenderedBuffer m_231175_() {
        RenderedBuffer done = new RenderedBuffer(List.copyOf(vertices), mode, format);
        vertices.clear();
        return done;
    }

    /** One finished vertex: position and ARGB colour. */
    public record Vertex(double x, double y, double z, int argb) {
    }

    public static class RenderedBuffer {
        private final List<Vertex> vertices;
        private final VertexFormat.Mode mode;
        private final VertexFormat format;

        RenderedBuffer(List<Vertex> vertices, VertexFormat.Mode mode, VertexFormat format) {
            this.vertices = vertices;
            this.mode = mode;
            this.format = format;
        }

        public List<Vertex> vertices() {
            return vertices;
        }

        public VertexFormat.Mode mode() {
            return mode;
        }

        public VertexFormat format() {
            return format;
        }
    }
}
