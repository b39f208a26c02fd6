// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.sounds;

public enum SoundSource {
    WEATHER,
    NEUTRAL,
    PLAYERS
}
