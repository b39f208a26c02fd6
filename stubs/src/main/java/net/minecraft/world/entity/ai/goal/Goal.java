// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public abstract boolean m_8036_(); // canUse

    public boolean m_8045_() { // canContinueToUse
        return m_8036_();
    }

    public boolean m_6767_() { // isInterruptable
        return true;
    }

    public void m_8056_() { // start
    }

    public void m_8041_() { // stop
    }

    public void m_8037_() { // tick
    }

    public void m_7021_(EnumSet<Flag> newFlags) { // setFlags
        flags.clear();
        flags.addAll(newFlags);
    }

    public EnumSet<Flag> m_7684_() {
        return flags;
    }

    public enum Flag {
        MOVE,
        LOOK,
        TARGET
    }
}
