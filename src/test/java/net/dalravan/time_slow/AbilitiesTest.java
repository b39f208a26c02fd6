/*
 * Exercises the trinket abilities end to end through a scripted host. Play.run feeds key presses,
 * ticks, waits and commands, and returns the printed lines that Play.printed searches. Tests begin
 * with wear, which resets the shared player P and its surroundings before equipping one item. The
 * logout test is ordered last because it clears the flags the others set.
 */
package net.dalravan.time_slow;

import static net.dalravan.time_slow.Play.spawn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import standin.Host;
import top.theillusivec4.curios.api.CuriosApi;
import net.dalravan.time_slow.goal.EscapeFromStrongerPlayerGoal;
import net.dalravan.time_slow.network.Cause;
import net.dalravan.time_slow.util.TimeDataHandler;
import net.dalravan.time_slow.util.TimeRewindManager;
import net.dalravan.time_slow.util.Utils;

/** The abilities (J3-J13, J21), cast as a player casts them: a trinket in the Curios slot, R to switch, O to cast. */
@TestMethodOrder(OrderAnnotation.class)
class AbilitiesTest {
    /**
     * One server player, shared by every test here and by AbilityRulesTest through static imports.
     */
    static final ServerPlayer P = Play.player();
    /**
     * The savior's nine ability names in index order, as the switch message prints them.
     */
    static final List<String> SAVIOR = List.of("时间减缓", "时间加速", "因果", "神圣", "治愈", "力量", "王者", "骑士", "时停");

    /** Wears only this trinket, in a world without mobs, without effects, at full health, out of any hurt window. */
    static void wear(String item) {
        CuriosApi.unequip(P, "time_slow", 0);
        // Discards every non-player entity in a box around the origin, so mobs from an earlier
        // test cannot take part.
        P.m_284548_().m_6249_(P, new AABB(-99, -99, -99, 99, 200, 99), e -> !(e instanceof Player)).forEach(e -> e.m_142687_(Entity.RemovalReason.DISCARDED));
        List.copyOf(P.m_21220_()).forEach(e -> P.m_21195_(e.m_19544_()));
        P.m_21153_(P.m_21233_());
        Play.run("tick 20", "equip " + item);
    }

    static List<String> press(String key) {
        // A full press is key down, key up, then four ticks for the action and its messages.
        return Play.run("key " + key + " down", "key " + key + " up", "tick 4");
    }

    /** Presses R until the persistent index under key is idx. */
    static void select(String key, int idx) {
        while (P.getPersistentData().m_128451_(key) != idx) press("R");
    }

    static float hit(LivingEntity target) {
        float before = target.m_21223_();
        Play.run("attack " + target.m_19879_());
        return before - target.m_21223_();
    }

    static boolean flag(String name) {
        return P.getPersistentData().m_128471_(name);
    }

    @Test
    void j3SwitchWalksEachListInOrder() {
        wear("savior_guardian");
        int start = P.getPersistentData().m_128451_("SaviorAbilityIndex");
        // Nine presses cover the list and return to the start index, each printing the next name
        // modulo 9.
        for (int i = 1; i <= 9; i++) {
            assertTrue(Play.printed(press("R"), "Dev@server [actionbar] 已切换技能：" + SAVIOR.get((start + i) % 9)));
        }
        assertEquals(start, P.getPersistentData().m_128451_("SaviorAbilityIndex"));
        CompoundTag client = Minecraft.m_91087_().f_91074_.getPersistentData();
        client.m_128379_("SaviorCharged", true); // as the finished charge syncs it
        // With SaviorCharged set, as the charged packet's client handler would leave it, this R
        // press goes to the ultimate instead of switching.
        Play.run("key R down", "tick 1");
        client.m_128379_("SaviorCharged", false); // as the spent charge syncs it
        // R was never released after the previous down, so this down event counts as a repeat.
        assertFalse(Play.printed(Play.run("key R down", "key R up", "tick 4"), "已切换技能"), "a repeat while R is held is no new press");
        wear("time_slow");
        int start2 = P.getPersistentData().m_128451_("SaviorAbilityIndex2");
        // time_slow cycles a two-entry list under its own key, so 1 - start2 is the other of
        // indexes 0 and 1.
        assertTrue(Play.printed(press("R"), "已切换技能：" + SAVIOR.get(1 - start2)));
        assertTrue(Play.printed(press("R"), "已切换技能：" + SAVIOR.get(start2)));
    }

    @Test
    void j4WithNeitherListItemEveryAbilityIsTriedAndOnlyTheWornOneRuns() {
        wear("king_defence");
        List<String> out = press("O");
        assertTrue(Play.printed(out, "王者的加护赋予你它本源的力量"), out::toString);
        // Exactly one blessing line shows that only the worn trinket's ability ran, and it must
        // leave time-stop and time-slow off.
        assertEquals(1, out.stream().filter(l -> l.contains("的加护")).count(), out::toString);
        assertFalse(TimeDataHandler.get().isTimeStopped() || Utils.timeSlow);
        assertTrue(Play.printed(press("O"), "王者的加护与你暂时失去了联系"));
    }

    @Test
    void j5TimeSlowSpeedsTheCasterAndItsHitsUntilItEnds() {
        wear("time_slow");
        select("SaviorAbilityIndex2", 0);
        LivingEntity a = spawn("zombie 40 64 0.5 20 0"), b = spawn("zombie 40 64 5 20 0");
        float plain = hit(a);
        assertTrue(Play.printed(press("O"), "时间的加护赋予你它本源的力量"));
        assertTrue(Utils.timeSlow && P.m_21023_(MobEffects.f_19596_) && flag("noUse"));
        // A hit during the skill deals 1.5 times the plain hit; a plain 3 becomes 4.5.
        assertEquals(plain * 1.5f, hit(b), 1e-4);
        // The wait outlasts the skill, which then ends by itself and clears the slow flag, the
        // effect and noUse.
        assertTrue(Play.printed(Play.run("wait 15.3"), "时间的加护与你暂时失去了联系"));
        assertFalse(Utils.timeSlow || P.m_21023_(MobEffects.f_19596_) || flag("noUse"));

        press("O");
        assertTrue(Utils.timeSlow);
        assertTrue(Play.printed(press("O"), "时间的加护与你暂时失去了联系"));
        assertFalse(Utils.timeSlow);
        assertTrue(Play.printed(press("O"), "时间的加护并不会放纵于你"));
        assertFalse(Utils.timeSlow);
    }

    @Test
    void j7TimeStopStopsTheServerAndTheSyncedClientCopy() {
        wear("savior_guardian");
        select("SaviorAbilityIndex", 8);
        List<String> out = press("O");
        assertTrue(Play.printed(out, "[sound] time_slow:time_stop"));
        assertTrue(TimeDataHandler.get().isTimeStopped() && TimeDataHandler.handler.isTimeStopped());
        CompoundTag client = TimeDataHandler.handler.save(new CompoundTag());
        assertEquals(P.m_20148_(), client.m_128342_("timeManipulator"));
        assertEquals(P.m_20148_(), TimeDataHandler.get().save(new CompoundTag()).m_128342_("timeManipulator"));

        assertTrue(Play.printed(press("O"), "[sound] time_slow:time_start"));
        assertFalse(TimeDataHandler.get().isTimeStopped() || TimeDataHandler.handler.isTimeStopped());
        assertFalse(TimeDataHandler.get().save(new CompoundTag()).m_128441_("timeManipulator"));
    }

    @Test
    void j8CauseUndoesALethalHit() {
        wear("cause_defence");
        // The manager starts as one left by a nether cast; the cast and the rewind below must
        // still act on the overworld.
        Cause.rewindManager = new TimeRewindManager(P.m_20194_().m_129880_(Level.f_46429_)); // as left by a cast in the nether
        LivingEntity z = spawn("zombie 6 64 0.5 20 0"), far = spawn("zombie 400 64 0.5 20 0");
        far.m_20242_(true);
        assertTrue(Play.printed(press("O"), "因果的加护赋予你它本源的力量"));
        Play.run("hurt " + z.m_19879_() + " 5", "hurt " + far.m_19879_() + " 5", "hurt me 3", "tick 20");
        assertTrue(P.m_21223_() <= 17f && z.m_20185_() < 6);
        List<String> out = Play.run("hurt me 30");
        // A 30-damage hit would be lethal at 17 health or less; instead it is cancelled and the
        // world rewinds.
        assertTrue(Play.printed(out, "not hurt") && Play.printed(out, "[sound] time_slow:rtz"), out::toString);
        assertEquals(20f, P.m_21223_());
        // The damaged zombie is replaced by one living entity at its saved x with full health.
        assertTrue(z.m_213877_());
        List<LivingEntity> back = P.m_284548_().m_6443_(LivingEntity.class, new AABB(-20, 50, -20, 20, 80, 20), e -> e != P);
        assertEquals(1, back.size());
        assertEquals(6.5, back.get(0).m_20185_(), 1e-6);
        assertEquals(20f, back.get(0).m_21223_());
        assertTrue(far.m_213877_(), "the rewind reaches the whole world");
        P.m_284548_().m_6443_(LivingEntity.class, new AABB(390, -99, -10, 410, 99, 10), e -> true).forEach(e -> e.m_142687_(Entity.RemovalReason.DISCARDED));
        assertTrue(Play.printed(press("O"), "因果的加护并不会放纵于你"));
    }

    @Test
    void j9GodGivesFlightCancelsNetherHitsAndFreezesProjectiles() {
        wear("god_defence");
        Play.run("hurt me 4");
        // Outside the Nether damage is unchanged, but healing is doubled: healing 2 from 16
        // reaches 20.
        assertEquals(16f, P.m_21223_(), "a hit outside the Nether costs what it is");
        P.m_5634_(2);
        assertEquals(20f, P.m_21223_(), "healing is doubled");
        Play.run("go nether");
        try {
            assertTrue(Play.printed(press("O"), "神圣的加护赋予你它本源的力量"));
            assertTrue(P.m_150110_().f_35936_);
            Entity ball = spawn("snowball 2 66 0.5"), free = spawn("snowball 20 66 0.5");
            Play.run("tick 5");
            assertEquals(66.0, ball.m_20186_(), 1e-9);
            assertTrue(free.m_20186_() < 66.0);
            assertTrue(Play.printed(Play.run("hurt me 5"), "not hurt"));
            assertEquals(20f, P.m_21223_());
            assertTrue(Play.printed(Play.run("wait 15.3"), "神圣的加护与你暂时失去了联系"));
            assertFalse(P.m_150110_().f_35936_ || flag("notDamageGod"));
        } finally {
            Play.run("go overworld");
        }
    }

    @Test
    void j10HealHealsThenTheNextHitHealsBothSidesAndRepairs() {
        wear("heal_defence");
        LivingEntity z = spawn("zombie 40 64 0.5 20 0");
        String attack = "attack " + z.m_19879_();
        // Two sword hits eleven ticks apart wear the sword to damage 2, and both sides are hurt
        // before the cast.
        Play.run("hold diamond_sword", attack, "tick 11", attack, "tick 11", "hurt me 8", "hurt " + z.m_19879_() + " 6", "tick 20");
        assertTrue(Play.printed(Play.run("status"), "main hand 1 minecraft:diamond_sword, damage 2"));
        assertTrue(Play.printed(press("O"), "治愈的加护赋予你它本源的力量"));
        assertEquals(20f, P.m_21223_());
        Play.run("hurt me 5");
        // This hit restores the player's full health after the 5 damage, and the zombie ends above
        // 14.
        hit(z);
        assertEquals(20f, P.m_21223_());
        assertTrue(z.m_21223_() > 14f, "healed to full, then hit: " + z.m_21223_());
        assertTrue(Play.printed(Play.run("status"), "damage 1"), "repaired, then worn by this hit");
        assertFalse(flag("DamageUseHeal"));
    }

    @Test
    void j11PowerScalesDamageAndPunishesARunWithoutHits() {
        wear("power_defence");
        LivingEntity z = spawn("zombie 40 64 0.5 100 0");
        Play.run("tick 1");
        float plain = hit(z);
        // The worn trinket's Strength adds 3 to the base 1, then ×1.3 gives 5.2.
        assertEquals((1 + 3) * 1.3f, plain, 1e-4, "the worn item's Strength, then x1.3");
        Play.run("tick 20", "hurt me 5");
        assertTrue(Play.printed(press("O"), "力量的加护赋予你它本源的力量"));
        float health = P.m_21223_();
        // During the skill the factor is 2.3, so 5.2 becomes 11.96; the rarer roll gives four
        // times that.
        float dealt = hit(z), boosted = plain * 2.3f;
        assertTrue(Math.abs(dealt - boosted) < 1e-4 || Math.abs(dealt - 4 * boosted) < 1e-4, "x2.3, in 16 of 101 cuts 3x more: " + dealt);
        assertEquals(Math.min(20f, health + boosted), P.m_21223_(), 1e-4);
        Play.run("tick 20");
        health = P.m_21223_();
        Play.run("hurt me 4");
        int amp = P.m_21124_(MobEffects.f_19606_).m_19564_();
        // A hurt of 4 is halved, then cut by 20 percent per effect level; at amp 0 the loss is 4 ×
        // 0.5 × 0.8 = 1.6.
        assertEquals(4f * 0.5f * (1 - 0.2f * (amp + 1)), health - P.m_21223_(), 1e-4);

        List<String> end = press("O");
        assertTrue(Play.printed(end, "力量的加护与你暂时失去了联系") && !Play.printed(end, "过度的力量会使人疯狂"), "hit and hurt: no self-damage");
        assertFalse(flag("noDamageUsePower"));

        Play.run("wait 20.1"); // the cooldown; then a run with the savior, with no hits
        wear("savior_guardian");
        select("SaviorAbilityIndex", 5);
        press("O");
        MobEffectInstance absorption = P.m_21124_(MobEffects.f_19617_);
        // The effect has duration -1, which means it does not expire, and its amplifier must equal
        // Utils.effectPower of the player's max health.
        assertEquals(-1, absorption.m_19557_());
        assertEquals(Utils.effectPower(P, P.m_21233_()), absorption.m_19564_());
        assertTrue(Play.printed(press("O"), "过度的力量会使人疯狂"));
    }

    @Test
    void j12MobsWeakerThanAKingWearerFlee() {
        wear("king_defence");
        LivingEntity z = spawn("zombie 4 64 0.5 10");
        Play.run("tick 20");
        assertTrue(z.m_20185_() > 5, "fled to " + z.m_20185_());
        assertEquals(1, ((PathfinderMob) z).f_21345_.m_148105_().stream().filter(g -> g.m_26015_() instanceof EscapeFromStrongerPlayerGoal).count());
    }

    @Test
    void j13KnightStrengthCountsOtherPlayersWithinTen() {
        wear("knight_defence");
        Play.run("join Near1 3 64 0.5", "join Near2 4 64 0.5", "join Far 30 64 0.5");
        try {
            assertTrue(Play.printed(press("O"), "骑士的加护赋予你它本源的力量"));
            // Two players join nearby and one far off, so the amplifier counts only the two.
            assertEquals(2, P.m_21124_(MobEffects.f_19600_).m_19564_());
            assertTrue(flag("noDamageRefence"));
        } finally {
            // Copies the player list first, because removing players changes it.
            List.copyOf(Host.server.m_6846_().m_11314_()).stream().filter(p -> p != P).forEach(Host.server.m_6846_()::removePlayer);
        }
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void j21LogoutClearsTheAbilityFlags() {
        List<String> flags = List.of("noUse", "noUse222", "noUse333", "noUseKing", "noUseKnight", "noUseCause", "noDamageUseCause",
                "noDamageUsePower", "noUsePower", "DamageUseHeal", "notDamageGod", "noUseGod", "DamageUseHeal2");
        flags.forEach(f -> P.getPersistentData().m_128379_(f, true));
        Play.run("logout");
        flags.forEach(f -> assertFalse(flag(f), f));
    }
}
