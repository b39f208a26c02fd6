/*
 * Checks two behaviours the mod weaves into game classes. First, the time-slow flag throttles both
 * server and client ticking. Second, a stored SaviorInvulnerable tick blocks health changes until
 * that tick passes.
 */
package net.dalravan.time_slow;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Timer;
import standin.Host;
import net.dalravan.time_slow.util.Utils;

/** The mod's mixins, woven by the real Mixin library through the stand-in bootstrap. */
class MixinTest {
    static {
        Play.OUT.size();
    }

    @Test
    void timeSlowRunsOneServerTickInFourAndOneClientTickPer160Milliseconds() {
        var level = Play.player().m_284548_();
        long before = level.m_46467_();
        Utils.timeSlow = true;
        try {
            // Eight server tick calls must move the level's counter by only 2, that is, one tick
            // in four.
            for (int i = 0; i < 8; i++) {
                Host.server.m_5705_(() -> true);
            }
            assertEquals(before + 2, level.m_46467_());
            Timer timer = Minecraft.m_91087_().timer();
            long now = System.currentTimeMillis() + 1000;
            // The first call primes the timer, and a call 160 ms later must report exactly one
            // client tick.
            timer.m_92525_(now);
            assertEquals(1, timer.m_92525_(now + 160));
        } finally {
            // The flag is reset in finally so that a failed assertion cannot leave later tests
            // slowed. After the reset, one call advances the counter by exactly one.
            Utils.timeSlow = false;
        }
        Host.server.m_5705_(() -> true);
        assertEquals(before + 3, level.m_46467_());
    }

    @Test
    void healthCannotDropDuringTheInvulnerabilityWindow() {
        var player = Play.player();
        long now = player.m_9236_().m_46467_();
        player.getPersistentData().m_128356_("SaviorInvulnerable", now + 2);
        player.m_21153_(5F);
        // Health stays at 20 while the window is open. After two ticks the window has passed, and
        // the same call takes effect.
        assertEquals(20F, player.m_21223_());
        Play.run("tick 2");
        player.m_21153_(5F);
        assertEquals(5F, player.m_21223_());
    }
}
