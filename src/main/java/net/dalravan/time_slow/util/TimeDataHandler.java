/*
 * Holds the time-stop state: a stop time, a stopped flag and the UUID of the player who stopped
 * time. save writes these into a compound tag and read restores them, so the same format can carry
 * the state between instances. The manipulator key is written only when it is set, and read turns
 * a missing key back into null.
 */
package net.dalravan.time_slow.util;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

/**
 * 时停状态。get() 是服务端唯一实例，handler 是客户端收到的同步副本。
 */
public class TimeDataHandler {
    private static final TimeDataHandler INSTANCE = new TimeDataHandler();
    /**
     * Null until a copy is assigned; the greyscale clearer treats null as time not stopped.
     */
    public static TimeDataHandler handler;

    public int stopTime;
    private boolean timeStopped;
    private UUID timeManipulator;

    public static TimeDataHandler get() {
        return INSTANCE;
    }

    public boolean isTimeStopped() {
        return timeStopped;
    }

    public void setTimeStopped(boolean timeStopped) {
        this.timeStopped = timeStopped;
    }

    public void setTimeManipulator(ServerPlayer player) {
        setTimeManipulator(player.m_20148_());
    }

    public void setTimeManipulator(UUID uuid) {
        this.timeManipulator = uuid;
    }

    public void removeTimeManipulator() {
        this.timeManipulator = null;
    }

    public CompoundTag save(CompoundTag tag) {
        tag.m_128405_("stopTime", stopTime);
        tag.m_128379_("timeStopped", timeStopped);
        if (timeManipulator != null) {
            tag.m_128362_("timeManipulator", timeManipulator);
        }
        return tag;
    }

    public void read(CompoundTag tag) {
        stopTime = tag.m_128451_("stopTime");
        timeStopped = tag.m_128471_("timeStopped");
        timeManipulator = tag.m_128403_("timeManipulator") ? tag.m_128342_("timeManipulator") : null;
    }
}
