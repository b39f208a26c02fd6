// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client;

public class Options {
    public CloudStatus cloudStatus = CloudStatus.FANCY;

    public CloudStatus m_92174_() {
        return cloudStatus;
    }
}
