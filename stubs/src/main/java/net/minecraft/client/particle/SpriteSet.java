// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.particle;

public interface SpriteSet {
}
