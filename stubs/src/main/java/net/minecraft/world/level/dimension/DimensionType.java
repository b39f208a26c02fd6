// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.level.dimension;

import java.util.OptionalLong;

public class DimensionType {
    public static final DimensionType OVERWORLD = new DimensionType(OptionalLong.empty());
    public static final DimensionType NETHER = new DimensionType(OptionalLong.of(18000L));

    private final OptionalLong fixedTime;

    public DimensionType(OptionalLong fixedTime) {
        this.fixedTime = fixedTime;
    }

    public float m_63904_(long dayTime) { // timeOfDay: 0 at noon (day time 6000)
        double t = fixedTime.orElse(dayTime) / 24000.0 - 0.25;
        float fraction = (float) (t - Math.floor(t));
        return fraction >= 1.0F ? 0.0F : fraction;
    }
}
