/*
 * Two head injections on LivingEntity share one check, which compares self.m_9236_().m_46467_()
 * with the long stored under "SaviorInvulnerable" in the entity's persistent data. While the first
 * value is below the second, a setHealth call that would lower the value from m_21223_() is
 * cancelled. In the same case, getHealth returns the value read from f_19804_ through f_20961_
 * instead of running its own body. Neither injection writes that key.
 */
package net.dalravan.time_slow.mixin;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public class MixinLivingEntity {
    /**
     * Static accessor shadowed from LivingEntity so getHealth can pass it to f_19804_.m_135370_.
     */
    @Shadow @Final public static EntityDataAccessor<Float> f_20961_;
    // Blocks any health loss while the entity's invulnerability window is still running
    @Inject(method = "setHealth", at = @At("HEAD"), cancellable = true)
    private void setHealth(float pHealth, CallbackInfo callbackInfo) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (self != null) {
            long currentTime = self.m_9236_().m_46467_();
            long savedTime = self.getPersistentData().m_128454_("SaviorInvulnerable");
            // The comparison is strict, so once currentTime equals savedTime both injected methods
            // fall through to their normal bodies.
            if (currentTime < savedTime) {
                // Only decreases are blocked: with m_21223_() at 10, setHealth(12) or
                // setHealth(10) proceeds, while setHealth(4) is cancelled.
                if (pHealth < self.m_21223_()) {
                    callbackInfo.cancel();
                }
            }
        }
    }
    // Reads health straight from the synched data while invulnerable
    @Inject(method = "getHealth", at = @At("HEAD"), cancellable = true)
    private void getHealth(CallbackInfoReturnable<Float> callbackInfoReturnable) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (self != null) {
            long currentTime = self.m_9236_().m_46467_();
            long savedTime = self.getPersistentData().m_128454_("SaviorInvulnerable");
            if (currentTime < savedTime) {
                callbackInfoReturnable.setReturnValue(self.f_19804_.m_135370_(f_20961_));
            }
        }
    }
}
