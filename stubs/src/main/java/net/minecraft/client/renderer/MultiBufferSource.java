// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<String, BufferBuilder> builders = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return builders.computeIfAbsent(type.name(), k -> new BufferBuilder(type.mode(), type.format()));
        }

        /**
         * Nothing is drawn or cleared here, unlike the game, where ending the batch draws each
         * buffered render type; reset empties the builders.
         */
        public void m_109911_() { // endBatch
        }

        public void record(String name, BufferBuilder.Vertex vertex) {
            builders.computeIfAbsent(name, k -> new BufferBuilder()).vertices().add(vertex);
        }

        public void reset() {
            builders.clear();
        }

        public List<BufferBuilder.Vertex> vertices(String name) {
            BufferBuilder b = builders.get(name);
            return b == null ? List.of() : b.vertices();
        }

        public Set<Integer> colours(String name) {
            Set<Integer> colours = new LinkedHashSet<>();
            for (BufferBuilder.Vertex v : vertices(name)) colours.add(v.argb());
            return colours;
        }

        public List<String> summary() {
            List<String> lines = new ArrayList<>();
            for (String name : builders.keySet()) {
                List<String> shown = new ArrayList<>();
                for (int c : colours(name)) {
                    if (shown.size() == 4) {
                        shown.add("...");
                        break;
                    }
                    shown.add(String.format("#%08X", c));
                }
                lines.add(name + ": " + vertices(name).size() + " vertices, " + colours(name).size() + " colours " + shown);
            }
            return lines;
        }
    }
}
