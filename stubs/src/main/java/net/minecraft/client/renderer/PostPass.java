// Plain stand-in for the host (Minecraft 1.20.1 / Forge 47 / Curios 5), shaped to the time_slow mod's calls; not the real thing.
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
