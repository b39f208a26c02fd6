// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client;

public class Timer {
    public float f_92518_; // partialTick
    public float f_92519_; // tickDelta
    private long f_92520_; // lastMs
    private final float f_92521_; // msPerTick

    public Timer(float ticksPerSecond, long now) {
        this.f_92521_ = 1000.0F / ticksPerSecond;
        this.f_92520_ = now;
    }

    public int m_92525_(long millis) { // advanceTime
        f_92519_ = (millis - f_92520_) / f_92521_;
        f_92520_ = millis;
        f_92518_ += f_92519_;
        int ticks = (int) f_92518_;
        f_92518_ -= ticks;
        return ticks;
    }
}
