// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client;

public enum CloudStatus {
    OFF, FAST, FANCY
}
