// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

// no GL here, so setup/clear actions are not run
public abstract class RenderStateShard {
    protected final String name;

    protected static final ShaderStateShard f_173094_ = new ShaderStateShard("rendertype_end_gateway");
    protected static final TransparencyStateShard f_110139_ = new TransparencyStateShard("translucent_transparency");
    protected static final DepthTestStateShard f_110113_ = new DepthTestStateShard("lequal_depth_test");
    protected static final WriteMaskStateShard f_110115_ = new WriteMaskStateShard("color_write", true, false);
    protected static final CullStateShard f_110110_ = new CullStateShard("no_cull", false);

    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static class ShaderStateShard extends RenderStateShard {
        public ShaderStateShard(String shaderName) {
            super("shader[" + shaderName + "]", () -> { }, () -> { });
        }
    }

    public static class TransparencyStateShard extends RenderStateShard {
        public TransparencyStateShard(String name) {
            super(name, () -> { }, () -> { });
        }
    }

    public static class DepthTestStateShard extends RenderStateShard {
        public DepthTestStateShard(String name) {
            super(name, () -> { }, () -> { });
        }
    }

    public static class WriteMaskStateShard extends RenderStateShard {
        /**
         * Both flags are dropped and only the name is kept, so masks with the same name cannot be
         * told apart.
         */
        public WriteMaskStateShard(String name, boolean writeColor, boolean writeDepth) {
            super(name, () -> { }, () -> { });
        }
    }

    public static class CullStateShard extends RenderStateShard {
        /**
         * The cull flag is dropped; only the name is kept.
         */
        public CullStateShard(String name, boolean cull) {
            super(name, () -> { }, () -> { });
        }
    }

    public static class EmptyTextureStateShard extends RenderStateShard {
        public EmptyTextureStateShard(String name) {
            super(name, () -> { }, () -> { });
        }
    }

    public static class MultiTextureStateShard extends EmptyTextureStateShard {
        MultiTextureStateShard(List<ResourceLocation> textures) {
            super("multi_texture" + textures);
        }

        public static Builder m_173127_() {
            return new Builder();
        }

        public static final class Builder {
            private final List<ResourceLocation> textures = new ArrayList<>();

            /**
             * Blur and mipmap are ignored; only the texture is kept, in the order added.
             */
            public Builder m_173132_(ResourceLocation texture, boolean blur, boolean mipmap) {
                textures.add(texture);
                return this;
            }

            public MultiTextureStateShard m_173131_() {
                return new MultiTextureStateShard(textures);
            }
        }
    }
}
