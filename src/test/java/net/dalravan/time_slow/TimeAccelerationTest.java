/*
 * Drives the mod through scripted Play commands (equip, key presses, ticks, waits, status) to
 * check the time acceleration skill end to end. It covers the multiplier reaching the client, day
 * time and clouds, faster crops and brewing, cleanup when the server stops, and the health-based
 * duration with its recast refusal; the last two tests check AccelerationData and
 * ClientTimeInterpolator directly. JUnit's order annotation sorts the methods, and unannotated
 * ones take the default order, so the Integer.MAX_VALUE test runs last. That matters because it
 * leaves the player hurt and the skill refusing recasts. All tests share one running game, so each
 * one that starts acceleration also ends it.
 */
package net.dalravan.time_slow;

import static net.dalravan.time_slow.Play.printed;
import static net.dalravan.time_slow.Play.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.DimensionType;
import net.dalravan.time_slow.event.ClientTimeInterpolator;
import net.dalravan.time_slow.event.TimeAccelerationCore;
import net.dalravan.time_slow.event.TimeAccelerationCore.AccelerationData;
import net.dalravan.time_slow.event.TimeAccelerationCore.EndReason;
import standin.Host;

/** J6 time acceleration (R selects 时间加速, O casts) and J22 world unload; then the rules they rest on. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TimeAccelerationTest {
    /**
     * Printed whenever acceleration ends: by a second O press, by expiry, or by the server
     * stopping.
     */
    static final String END = "时间的加护与你暂时失去了联系";

    /**
     * Leaves only the given trinket equipped, then presses R until the switch message names 时间加速.
     * It then presses O and runs one tick so the cast takes effect, and returns that output so
     * callers can check the cast message.
     */
    static List<String> cast(String item) {
        run("unequip savior_guardian", "unequip time_slow", "equip " + item);
        // The condition does the work: each try presses R and stops on the first output showing
        // the switch. After nine misses it falls through and casts whatever is selected.
        for (int i = 0; i < 9 && !printed(run("key R down", "key R up"), "已切换技能：时间加速"); i++) ;
        return run("key O down", "key O up", "tick 1");
    }

    /**
     * True only when the server and client multipliers print the same value, e.g. accel("10.0")
     * matches "acceleration 10.0 (client 10.0)".
     */
    static boolean accel(String value) {
        return printed(run("status"), "acceleration " + value + " (client " + value + ")");
    }

    @Test
    void multiplierStepsUpReachesTheClientAndRunsTheDayAndCloudsUntilASecondPress() throws InterruptedException {
        assertTrue(printed(cast("savior_guardian"), "时间的加护赋予你它本源的力量"));
        assertTrue(accel("10.0"));
        ServerLevel level = Play.player().m_284548_();
        long day0 = level.m_46468_(), game0 = level.m_46467_();
        run("tick 10");
        // At 10x each server tick moves day time by 10, so 10 ticks give 100, while game time
        // moves only 1 a tick.
        assertEquals(100, level.m_46468_() - day0, "ten day steps a tick at 10x");
        assertEquals(10, level.m_46467_() - game0, "the server level keeps its own times");
        ClientLevel client = Minecraft.m_91087_().f_91073_;
        // Vanilla's sky fraction is dayTime/24000 - 0.25 wrapped into [0,1): 6000 gives 0 and
        // 18000 gives 0.5, and floor brings negatives back into range.
        double sky = ClientTimeInterpolator.getInterpolatedDayTime(client) / 24000.0 - 0.25;
        assertEquals(sky - Math.floor(sky), client.getTimeOfDay(0), 1e-3, "the sky reads the interpolated time, noon at 0, as vanilla does");
        assertTrue(printed(run("frame"), "clouds: renderClouds replaced at HEAD"));
        // Raw level data, read below to compare day time against game time.
        var data = Play.player().m_284548_().m_6106_();
        // Wall time passes with no server tick. On the next tick only one step is applied, 10 to
        // 20, even though 2.1 s went by.
        Thread.sleep(2100);
        assertEquals(10F, TimeAccelerationCore.getSpeedMultiplier(level), "the step waits for the server thread");
        run("tick 1");
        assertEquals(20F, TimeAccelerationCore.getSpeedMultiplier(level));
        long day = data.m_6792_(), game = data.m_6793_();
        // This wait ticks the server, so further steps land and the client must report the same
        // value as the server.
        run("wait 2.1");
        float m = TimeAccelerationCore.getSpeedMultiplier(Play.player().m_284548_());
        assertTrue(m >= 30F && m == ClientTimeInterpolator.getTimeMultiplier(Minecraft.m_91087_().f_91073_), "" + m);
        assertTrue(data.m_6792_() - day > 5 * (data.m_6793_() - game), (data.m_6792_() - day) + " in " + (data.m_6793_() - game));
        // 2.1 s at the normal 50 ms a tick gives about 42 ticks; more than 60 shows faster
        // ticking, about 84 at 25 ms.
        assertTrue(data.m_6793_() - game > 60, "ticks 25 ms apart: " + (data.m_6793_() - game));
        assertTrue(printed(run("key O down", "key O up"), END));
        assertTrue(accel("1.0"));
        // Once ended, status no longer prints a speed line.
        assertFalse(printed(run("status"), "speed x"));
        assertTrue(printed(run("frame"), "clouds: vanilla renderClouds"));
    }

    /**
     * Walks 256 positions: x from -8 to 7, z even from -8 to 6, and y 65 or 67. With place it sets
     * each block; with null it sums Blocks.WHEAT.m_52305_ over the blocks found. For example,
     * i=130 gives x=-6, y=67, z=-8.
     */
    static int crops(String place) {
        int grown = 0;
        for (int i = 0; i < 256; i++) {
            BlockPos pos = new BlockPos(i % 16 - 8, 65 + i / 128 * 2, i / 16 % 8 * 2 - 8);
            if (place != null) run("block " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + " " + place);
            else grown += Blocks.WHEAT.m_52305_(Play.player().m_284548_().m_8055_(pos));
        }
        return grown;
    }

    @Test
    void cropsGrowAndBrewingRunsFasterUnderAcceleration() {
        // Trinket worn but not cast, so the first 200 ticks give the unaccelerated baseline.
        run("unequip time_slow", "equip savior_guardian");
        crops("wheat");
        run("tick 200");
        int without = crops(null);
        // Replanting resets every crop, so both runs start from the same state.
        crops("wheat");
        run("block 2 64 2 air", "block 2 64 2 brewing_stand", "tick 6"); // 395 left: not a multiple of the 10 a tick
        cast("savior_guardian");
        // At ten brewing steps a tick, 41 ticks give up to 410, enough for the 395 left;
        // unaccelerated, 41 ticks would be far too few.
        assertTrue(printed(run("tick 41"), "[brewing] done at 2 64 2"));
        // Together with the 41 above this makes 200 accelerated ticks, matching the baseline run.
        run("tick 159");
        int with = crops(null);
        run("key O down", "key O up");
        assertTrue(with > without + 5, with + " vs " + without);
    }

    @Test
    void unloadDropsTheLevelsDataOnBothSides() {
        cast("savior_guardian");
        ClientLevel old = Minecraft.m_91087_().f_91073_;
        ServerLevel overworld = Play.player().m_284548_();
        assertEquals(10F, ClientTimeInterpolator.getTimeMultiplier(old));
        // Going to the nether replaces the client level. The old one's entry must be dropped, so
        // it reads the default 1 while the still-loaded server overworld keeps 10.
        run("go nether", "tick 1");
        assertEquals(1F, ClientTimeInterpolator.getTimeMultiplier(old));
        assertEquals(10F, TimeAccelerationCore.getSpeedMultiplier(overworld));
        // Marks where shutdown output starts, so only lines printed by stopping the server are
        // searched for the end message.
        int from = Play.OUT.size();
        Host.server.stopServer();
        assertNull(TimeAccelerationCore.getAccelerationData(overworld));
        assertTrue(printed(Play.OUT.subList(from, Play.OUT.size()), END));
        // Returns the player to the overworld for the tests that follow.
        run("go overworld", "tick 1");
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void theSkillLastsAsManySecondsAsTheCastersHealthThenRefusesARecastForAWhile() {
        // Leaves the player with little health. Since the skill lasts a second per health point,
        // it must end within the 4.5 s wait.
        run("unequip savior_guardian", "hurt me 17");
        cast("time_slow");
        assertTrue(accel("10.0"));
        List<String> out = run("wait 4.5", "status");
        assertTrue(printed(out, END) && !printed(out, "speed x"));
        assertTrue(accel("1.0"));
        // An immediate recast is refused and the multiplier stays at 1.
        assertTrue(printed(cast("time_slow"), "时间的加护并不会放纵于你"));
        assertTrue(accel("1.0"));
    }

    @Test
    void accelerationDataExpiresStepsUpToItsCapAndCallsBackOnce() {
        // Per the asserts below, this starts at 10, lasts 3 seconds, steps by 10 and caps at 25.
        var d = new AccelerationData(10, 3, 10, 1, 25);
        assertFalse(d.isExpired() || d.shouldIncrement());
        assertEquals(3, d.getRemainingSeconds());
        // Backdating lastIncrementTime by a second makes a step due without sleeping.
        // performIncrement then resets that clock, so no step is due right after.
        d.lastIncrementTime -= 1000;
        assertTrue(d.shouldIncrement());
        d.performIncrement();
        assertEquals(20F, d.currentMultiplier);
        assertFalse(d.shouldIncrement());
        for (int i = 0; i < 2; i++) {
            d.lastIncrementTime -= 1000;
            d.performIncrement();
        }
        // Two more steps would give 40; the cap holds it at 25.
        assertEquals(25F, d.currentMultiplier);
        // A step still counts as due at the cap; performIncrement is what clamps.
        assertTrue(d.shouldIncrement());
        // Backdating the start by the full 3 s expires it, and the remaining time stops at 0
        // rather than going negative.
        d.startTime -= 3000;
        assertTrue(d.isExpired());
        assertEquals(0, d.getRemainingSeconds());
        List<String> calls = new ArrayList<>();
        d.endCallback = (level, reason, multiplier, seconds) -> calls.add(reason + " " + multiplier + " " + seconds);
        // Only the first call reaches the callback, with the final multiplier 25 and the duration
        // 3. The later MANUAL_STOP adds nothing.
        d.executeEndCallback(null, EndReason.EXPIRED);
        d.executeEndCallback(null, EndReason.MANUAL_STOP);
        assertEquals(List.of("EXPIRED 25.0 3"), calls);
        // Duration -1 never expires, and this two-argument form never steps: even a million ms
        // later both checks stay false.
        var endless = new AccelerationData(10, -1);
        endless.startTime -= 1_000_000;
        endless.lastIncrementTime -= 1_000_000;
        assertFalse(endless.isExpired() || endless.shouldIncrement());
        assertEquals(-1, endless.getRemainingSeconds());
    }

    @Test
    void interpolatedTimeReanchorsOnAMultiplierChangeAndWrapsTheDay() throws InterruptedException {
        var level = new ClientLevel(Level.f_46428_, DimensionType.OVERWORLD);
        // 100 ticks short of a full day.
        level.m_6106_().f_104838_ = 23_900;
        ClientTimeInterpolator.setTimeMultiplier(level, 10);
        // One second at 10x is 20 ticks times 10 = 200, so about 24100; at least 24090 is
        // required.
        Thread.sleep(1000);
        long a = ClientTimeInterpolator.getInterpolatedDayTime(level);
        // Changing the multiplier re-anchors at the current interpolated time, so b stays within
        // 20 of a. Without the re-anchor, 20x over the elapsed second would jump to about 24300.
        ClientTimeInterpolator.setTimeMultiplier(level, 20);
        long b = ClientTimeInterpolator.getInterpolatedDayTime(level);
        assertTrue(a >= 24_090 && Math.abs(b - a) <= 20, a + " then " + b);
        // Past 24000 the day wraps, so time of day is back near 0.
        assertTrue(ClientTimeInterpolator.getInterpolatedTimeOfDay(level, 0) < 0.05F);
        ClientTimeInterpolator.setTimeMultiplier(level, 1);
        // A negative day time must wrap into the day like any other value.
        level.m_6106_().f_104838_ = -6000;
        assertEquals(0.75F, ClientTimeInterpolator.getInterpolatedTimeOfDay(level, 0));
        assertEquals((float) Math.PI, ClientTimeInterpolator.getInterpolatedSunAngle(level, 0), 1e-5);
    }
}
