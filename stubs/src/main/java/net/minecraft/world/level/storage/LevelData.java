// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.level.storage;

/** Where a level keeps its clock. */
public interface LevelData {
    // getGameTime
    long m_6793_();

    // getDayTime
    long m_6792_();
}
