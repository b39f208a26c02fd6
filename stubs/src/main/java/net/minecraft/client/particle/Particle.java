// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

/** One particle shown in a client level. */
public class Particle {
    protected final ClientLevel level;
    protected final double x, y, z;
    protected final double xd, yd, zd;

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }
}
