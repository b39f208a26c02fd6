// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class CropBlock extends Block {
    public CropBlock(String name) {
        super(name, 0.0F, false, false, true, "age", 8);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { // randomTick
        if (!level.isAreaLoaded(pos, 1) || level.m_45524_(pos, 0) < 9) {
            return;
        }
        int age = m_52305_(state);
        if (age < m_7419_()) {
            float speed = m_52272_(this, level, pos);
            // Forge's crop growth events are not fired here.
            if (random.m_188503_((int) (25.0F / speed) + 1) == 0) {
                level.m_7731_(pos, m_52289_(age + 1), 2);
            }
        }
    }

    public int m_52305_(BlockState state) { // getAge
        return state.getValue();
    }

    public int m_7419_() { // getMaxAge
        return 7;
    }

    public BlockState m_52289_(int age) { // getStateForAge
        return stateFor(age);
    }

    protected static float m_52272_(Block block, BlockGetter getter, BlockPos pos) { // getGrowthSpeed: no farmland here, so the dry rate
        float speed = 1.0F;
        boolean alongX = getter.m_8055_(pos.m_7918_(-1, 0, 0)).m_60713_(block) || getter.m_8055_(pos.m_7918_(1, 0, 0)).m_60713_(block);
        boolean alongZ = getter.m_8055_(pos.m_7918_(0, 0, -1)).m_60713_(block) || getter.m_8055_(pos.m_7918_(0, 0, 1)).m_60713_(block);
        // Minecraft also halves the speed when only a diagonal neighbour is the same crop.
        if (alongX && alongZ) {
            speed /= 2.0F;
        }
        return speed;
    }
}
