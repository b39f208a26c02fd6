// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import standin.Host;

public class BrewingStandBlockEntity extends BlockEntity {
    public static final int BREW_TICKS = 400;
    public int f_58976_; // brewTime
    private boolean hasIngredients = true; // placed filled (bottles and an ingredient): no inventory here

    public BrewingStandBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    /**
     * Minecraft also burns fuel, cancels when ingredients leave, and converts the bottles; this
     * stub only prints a message.
     */
    public static void m_155285_(Level level, BlockPos pos, BlockState state, BrewingStandBlockEntity stand) { // serverTick
        if (stand.f_58976_ > 0) {
            stand.f_58976_--;
            if (stand.f_58976_ == 0 && stand.hasIngredients) {
                stand.hasIngredients = false;
                Host.out.accept("[brewing] done at " + pos);
            }
        } else if (stand.hasIngredients) {
            stand.f_58976_ = BREW_TICKS;
        }
    }

    @Override
    public void serverTick() {
        m_155285_(getLevel(), getPos(), getState(), this);
    }
}
