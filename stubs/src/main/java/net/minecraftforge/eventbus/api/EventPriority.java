// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    NORMAL
}
