// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.particle;

/** The sprites of one particle type (from its particles/<name>.json); the plain renderer draws no sprites. */
public interface SpriteSet {
}
