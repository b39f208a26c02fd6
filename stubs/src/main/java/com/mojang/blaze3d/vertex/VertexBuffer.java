// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package com.mojang.blaze3d.vertex;

import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public class VertexBuffer implements AutoCloseable {
    private static VertexBuffer bound;
    private List<BufferBuilder.Vertex> uploaded = List.of();
    private boolean closed;

    public VertexBuffer(Usage usage) {
    }

    public void m_85921_() {
        bound = this;
    }

    public static void m_85931_() {
        bound = null;
    }

    public void m_231221_(BufferBuilder.RenderedBuffer buffer) {
        if (bound != this) throw new IllegalStateException("VertexBuffer not bound");
        uploaded = buffer.vertices();
    }

    /**
     * Instead of a GL draw, this stub records each vertex moved by modelView only, ignoring
     * projection, under the shader name and texture. It skips the vertices when no color channel
     * is written.
     */
    public void m_253207_(Matrix4f modelView, Matrix4f projection, ShaderInstance shader) {
        if (bound != this) throw new IllegalStateException("VertexBuffer not bound");
        if (closed || !RenderSystem.colorWrite()) return; // a depth-only pass shows nothing
        ResourceLocation texture = RenderSystem.getShaderTexture(0);
        String name = shader.getName() + (texture == null ? "" : " " + texture);
        for (BufferBuilder.Vertex v : uploaded) {
            Vector4f p = modelView.transform(new Vector4f((float) v.x(), (float) v.y(), (float) v.z(), 1.0F));
            Minecraft.m_91087_().m_91269_().m_110104_().record(name, new BufferBuilder.Vertex(p.x(), p.y(), p.z(), v.argb()));
        }
    }

    @Override
    public void close() {
        closed = true;
        uploaded = List.of();
    }

    public enum Usage {
        STATIC
    }
}
