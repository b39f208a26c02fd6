// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.gui.screens;

/** An open menu screen; the stand-in game never opens one. */
public class Screen {
}
