/*
 * Throttles the server loop by cancelling tickServer at its head on most calls while
 * Utils.timeSlow is true, using a counter kept on the server instance.
 */
package net.dalravan.time_slow.mixin;

import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;
import net.dalravan.time_slow.util.Utils;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = MinecraftServer.class, priority = 1145)
public abstract class MixinMinecraftServer {
    @Unique private int tickCounter = 0;
    @Unique private static final int TICK_SKIP_RATIO = 4;

    // While time is slowed, only every TICK_SKIP_RATIO-th server tick is run
    @Inject(method = "tickServer", at = @At("HEAD"), cancellable = true )
    private void onTickServer(BooleanSupplier pHasTimeLeft, CallbackInfo ci) {
        if (Utils.timeSlow){
            tickCounter++;
            // After a reset the counter starts at 0, so calls 1 to 3 are cancelled and call 4
            // runs, then 8, 12 and so on.
            if (tickCounter % TICK_SKIP_RATIO != 0) {
                ci.cancel();
            }
        } else {
            // Resetting during normal time makes each new slow period start a full cycle of four.
            tickCounter = 0;
        }
    }
}
