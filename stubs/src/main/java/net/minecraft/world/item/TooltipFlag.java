// Plain stand-in for the host (Minecraft 1.20.1 / Forge 47 / Curios 5), shaped to the time_slow mod's calls; not the real thing.
package net.minecraft.world.item;

public interface TooltipFlag {
    /** NORMAL */
    Default f_256752_ = new Default(false);
    /** ADVANCED */
    Default f_256730_ = new Default(true);

    /** isAdvanced */
    boolean m_7050_();

    record Default(boolean advanced) implements TooltipFlag {
        @Override
        public boolean m_7050_() {
            return advanced;
        }
    }
}
