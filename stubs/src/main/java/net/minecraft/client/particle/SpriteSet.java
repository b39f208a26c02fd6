// Plain stand-in for the host (Minecraft 1.20.1 / Forge 47 / Curios 5), shaped to the time_slow mod's calls; not the real thing.
package net.minecraft.client.particle;

/** The sprites of one particle type (from its particles/<name>.json); the plain renderer draws no sprites. */
public interface SpriteSet {
}
