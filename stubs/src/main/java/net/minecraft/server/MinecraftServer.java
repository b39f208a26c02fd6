// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.server;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;

public class MinecraftServer {
    public static final long TICK_MILLIS = 50L;

    protected long f_129726_; // nextTickTime
    private int f_129766_; // tickCount
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList;
    private volatile boolean running = true;
    private long stopAt = Long.MAX_VALUE;
    // tasks handed in from other threads, run on the server thread after each tick
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    // run by runServer between ticks (the client's frames)
    public Runnable whileWaiting;

    /**
     * Only the overworld and the nether are created, so getLevel for the end returns null here,
     * unlike a Minecraft server, which also loads the end.
     */
    public MinecraftServer() {
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, DimensionType.OVERWORLD));
        levels.put(Level.f_46429_, new ServerLevel(this, Level.f_46429_, DimensionType.NETHER));
        playerList = new PlayerList(this);
    }

    /**
     * Only levels are ticked between the start and end events, whereas Minecraft's tick also ticks
     * connections and the player list and autosaves.
     */
    public void m_5705_(BooleanSupplier hasTimeLeft) { // tickServer
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, hasTimeLeft, this));
        f_129766_++;
        for (ServerLevel level : levels.values()) {
            level.tick(hasTimeLeft);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, hasTimeLeft, this));
    }

    public void m_130011_() { // runServer: real-time loop, a tick every 50 ms
        while (running && System.currentTimeMillis() < stopAt) {
            long now = System.currentTimeMillis();
            if (now >= f_129726_) {
                f_129726_ += TICK_MILLIS;
                m_5705_(() -> System.currentTimeMillis() < f_129726_);
                m_18699_();
            } else {
                if (whileWaiting != null) {
                    whileWaiting.run();
                }
                try {
                    Thread.sleep(Math.max(1L, Math.min(5L, f_129726_ - System.currentTimeMillis())));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void m_18699_() { // runAllTasks
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }

    public void runFor(long millis) {
        long now = System.currentTimeMillis();
        stopAt = now + millis;
        running = true;
        f_129726_ = now;
        try {
            m_130011_();
        } finally {
            stopAt = Long.MAX_VALUE;
        }
    }

    /**
     * Only unload events are posted here, while Minecraft's stop also saves players and levels.
     */
    public void stopServer() { // unloads every level
        running = false;
        for (ServerLevel level : levels.values()) MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(level));
    }

    public ServerLevel m_129783_() { // overworld
        return levels.get(Level.f_46428_);
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) { // getLevel
        return levels.get(dimension);
    }

    public Iterable<ServerLevel> m_129785_() { // getAllLevels
        return Collections.unmodifiableCollection(levels.values());
    }

    public PlayerList m_6846_() {
        return playerList;
    }
}
