// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.gui.screens;

public class Screen {
}
