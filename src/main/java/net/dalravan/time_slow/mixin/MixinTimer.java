/*
 * Slows the client timer: while Utils.timeSlow is set, elapsed milliseconds are turned into ticks
 * at 160 ms each, and the vanilla advanceTime is cancelled.
 */
package net.dalravan.time_slow.mixin;

import net.minecraft.client.Timer;
import net.dalravan.time_slow.util.Utils;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Timer.class, priority = 1145)
public class MixinTimer {

        @Shadow
        public float f_92519_;
        @Shadow
        private long f_92520_;



        @Shadow
        public float f_92518_;

        /**
         * 时间减缓时以放大后的每tick时长推进客户端计时器
         * @param millis
         * @param cir
         */
        @Inject(method = "advanceTime", at = @At("HEAD"), cancellable = true)
        private void advanceTime(long millis, CallbackInfoReturnable<Integer> cir) {
            if (Utils.timeSlow) {
                // With 80 ms elapsed, f_92519_ becomes 0.5 ticks.
                f_92519_ = (millis - this.f_92520_) / 160.0F;
                this.f_92520_ = millis;
                f_92518_ += f_92519_;
                int i = (int) f_92518_;
                // Whole ticks are returned and the fraction is kept in f_92518_. For example, 0.7
                // + 0.5 = 1.2 yields one tick and leaves 0.2.
                f_92518_ -= i;

                cir.setReturnValue(i);
            }
        }
}
