// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

public abstract class RenderType extends RenderStateShard {
    private final VertexFormat format;
    private final VertexFormat.Mode mode;

    private static final RenderType LIGHTNING = m_173215_("lightning", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 256, false, true,
            CompositeState.m_110628_().m_110685_(new TransparencyStateShard("lightning_transparency")).m_110691_(false));
    private static final RenderType SOLID = m_173215_("solid", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 256, true, false,
            CompositeState.m_110628_().m_110691_(true));

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.format = format;
        this.mode = mode;
    }

    public static CompositeRenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new CompositeRenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state);
    }

    public static RenderType m_110502_() {
        return LIGHTNING;
    }

    public static RenderType m_110451_() { // solid
        return SOLID;
    }

    public VertexFormat format() {
        return format;
    }

    public VertexFormat.Mode mode() {
        return mode;
    }

    public String name() {
        return name;
    }

    static final class CompositeRenderType extends RenderType {
        /**
         * The composite state is dropped, so a render type keeps only its name, format and mode;
         * buffer size and the crumbling and sort flags are ignored too.
         */
        CompositeRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, () -> { }, () -> { });
        }
    }

    public static final class CompositeState {
        final List<RenderStateShard> shards;
        private CompositeState(List<RenderStateShard> shards) {
            this.shards = List.copyOf(shards);
        }

        public static CompositeStateBuilder m_110628_() {
            return new CompositeStateBuilder();
        }

        @Override
        public String toString() {
            return shards.toString();
        }

        public static final class CompositeStateBuilder {
            private final List<RenderStateShard> shards = new ArrayList<>();

            private CompositeStateBuilder add(RenderStateShard shard) {
                shards.add(shard);
                return this;
            }

            public CompositeStateBuilder m_173292_(ShaderStateShard shader) {
                return add(shader);
            }

            public CompositeStateBuilder m_173290_(EmptyTextureStateShard texture) {
                return add(texture);
            }

            public CompositeStateBuilder m_110685_(TransparencyStateShard transparency) {
                return add(transparency);
            }

            public CompositeStateBuilder m_110663_(DepthTestStateShard depthTest) {
                return add(depthTest);
            }

            public CompositeStateBuilder m_110687_(WriteMaskStateShard writeMask) {
                return add(writeMask);
            }

            public CompositeStateBuilder m_110661_(CullStateShard cull) {
                return add(cull);
            }

            /**
             * The outline flag is ignored.
             */
            public CompositeState m_110691_(boolean outline) {
                return new CompositeState(shards);
            }
        }
    }
}
