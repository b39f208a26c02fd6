// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public class Particle {
    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
    }
}
