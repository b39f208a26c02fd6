// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.network.chat;

public class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style(null);
    private final Integer color;

    private Style(Integer color) {
        this.color = color;
    }

    /** withColor(rgb) */
    public Style m_178520_(int rgb) {
        return new Style(rgb & 0xFFFFFF);
    }

    /** The RGB colour, or null when the style sets none. */
    public Integer color() {
        return color;
    }

    /** This style over another: what this one leaves unset comes from the other. */
    Style applyTo(Style other) {
        return color != null ? this : other;
    }
}
