// Plain stand-in for the host (Minecraft 1.20.1 / Forge 47 / Curios 5), shaped to the time_slow mod's calls; not the real thing.
package net.minecraft.world.level.storage;

/** Where a level keeps its clock. */
public interface LevelData {
    // getGameTime
    long m_6793_();

    // getDayTime
    long m_6792_();
}
