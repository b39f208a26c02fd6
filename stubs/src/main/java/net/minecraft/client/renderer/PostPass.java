// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.renderer;

public class PostPass {
    private final EffectInstance effect;
    private final String name;

    public PostPass(String programName) {
        this.name = programName;
        this.effect = new EffectInstance(programName);
    }

    @Override
    public String toString() {
        return name + " " + effect;
    }

    public EffectInstance m_110074_() {
        return effect;
    }
}
