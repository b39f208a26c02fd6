// Plain stand-in for the host (Minecraft 1.20.1 / Forge 47 / Curios 5), shaped to the time_slow mod's calls; not the real thing.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    public static final IEventBus EVENT_BUS = new EventBus();
}
