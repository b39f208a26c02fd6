// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    private final Block block;
    private final int value;

    public BlockState(Block block, int value) {
        this.block = block;
        this.value = value;
    }

    public Block m_60734_() {
        return block;
    }

    /**
     * Only this one air block counts; Minecraft also treats cave air and void air as air.
     */
    public boolean m_60795_() { // isAir
        return block == Blocks.f_50016_;
    }

    public boolean m_60713_(Block other) { // is(Block)
        return block == other;
    }

    public float m_60800_(BlockGetter level, BlockPos pos) { // getDestroySpeed
        return block.getDestroySpeed();
    }

    public boolean m_60823_() { // isRandomlyTicking
        return block.isRandomlyTicking();
    }

    public void m_222972_(ServerLevel level, BlockPos pos, RandomSource random) { // randomTick
        block.m_213898_(this, level, pos, random);
    }

    public int getValue() {
        return value;
    }

    public boolean blocksMotion() {
        return block.isSolid();
    }

    public boolean requiresCorrectToolForDrops() {
        return block.requiresTool();
    }

    @Override
    public String toString() {
        return block.getPropertyName() == null ? block.getName() : block.getName() + "[" + block.getPropertyName() + "=" + value + "]";
    }
}
