// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.level.storage;

public interface LevelData {
    long m_6793_(); // getGameTime

    long m_6792_(); // getDayTime
}
