// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.network.chat;

public class Style {
    public static final Style f_131099_ = new Style(null); // EMPTY
    private final Integer color;

    private Style(Integer color) {
        this.color = color;
    }

    public Style m_178520_(int rgb) { // withColor(rgb)
        return new Style(rgb & 0xFFFFFF);
    }

    public Integer color() {
        return color;
    }

    Style applyTo(Style other) {
        return color != null ? this : other;
    }
}
