// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.renderer;

public class PostPass {
    private final EffectInstance effect;

    public PostPass(String programName) {
        this.effect = new EffectInstance(programName);
    }

    public EffectInstance m_110074_() {
        return effect;
    }
}
