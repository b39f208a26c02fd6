// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;
    private final float destroySpeed;
    private final boolean solid;
    private final boolean requiresTool;
    private final boolean randomTicks;
    private final String propertyName;
    private final BlockState[] states;

    public Block(String name, float destroySpeed, boolean solid, boolean requiresTool) {
        this(name, destroySpeed, solid, requiresTool, false, null, 1);
    }

    protected Block(String name, float destroySpeed, boolean solid, boolean requiresTool, boolean randomTicks,
                    String propertyName, int valueCount) {
        this.name = name;
        this.destroySpeed = destroySpeed;
        this.solid = solid;
        this.requiresTool = requiresTool;
        this.randomTicks = randomTicks;
        this.propertyName = propertyName;
        this.states = new BlockState[valueCount];
        for (int i = 0; i < valueCount; i++) {
            states[i] = new BlockState(this, i);
        }
    }

    public BlockState m_49966_() { // defaultBlockState
        return states[0];
    }

    public BlockState stateFor(int value) {
        // Out-of-range values clamp to the nearest state; Minecraft throws when a property gets a
        // value it does not allow.
        return states[Math.max(0, Math.min(states.length - 1, value))];
    }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { // randomTick
    }

    /**
     * Minecraft's Block has no such method; it belongs to the EntityBlock interface.
     */
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return null;
    }

    public String getName() {
        return name;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public float getDestroySpeed() {
        return destroySpeed;
    }

    public boolean isSolid() {
        return solid;
    }

    public boolean requiresTool() {
        return requiresTool;
    }

    public boolean isRandomlyTicking() {
        return randomTicks;
    }

    @Override
    public String toString() {
        return name;
    }
}
