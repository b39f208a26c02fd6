// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.level.storage;

public class ServerLevelData implements LevelData {
    private long gameTime;
    private long dayTime;

    public long m_6793_() {
        return gameTime;
    }

    public long m_6792_() {
        return dayTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }
}
