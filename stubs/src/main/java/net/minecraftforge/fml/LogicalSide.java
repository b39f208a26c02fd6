// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT,
    SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }
}
