/*
 * Checks the rules the abilities share, reusing the player and helpers of AbilitiesTest. A second
 * O press ends a running skill, and a cooldown blocks a recast until it expires, except when the
 * savior casts. A trinket's passive applies only while it is worn.
 */
package net.dalravan.time_slow;

import static net.dalravan.time_slow.AbilitiesTest.P;
import static net.dalravan.time_slow.AbilitiesTest.flag;
import static net.dalravan.time_slow.AbilitiesTest.press;
import static net.dalravan.time_slow.AbilitiesTest.select;
import static net.dalravan.time_slow.AbilitiesTest.wear;
import static net.dalravan.time_slow.Play.printed;
import static net.dalravan.time_slow.Play.spawn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.LivingEntity;
import top.theillusivec4.curios.api.CuriosApi;

/** The rules the abilities rest on: a second press stops a skill, cooldowns block until they expire, each trinket gates its part. */
class AbilityRulesTest {
    @Test
    void aSecondPressStopsTheSkillAndItsCooldownBlocksUntilItExpiresUnlessTheSaviorCasts() {
        wear("savior_guardian");
        select("SaviorAbilityIndex", 7);
        // Twice in a row the savior casts and stops the knight ability with no cooldown in
        // between.
        for (int i = 0; i < 2; i++) {
            assertTrue(printed(press("O"), "骑士的加护赋予你它本源的力量"));
            assertTrue(printed(press("O"), "骑士的加护与你暂时失去了联系"));
        }
        assertFalse(flag("noUseKnight"));

        wear("knight_defence");
        assertTrue(printed(press("O"), "骑士的加护赋予你它本源的力量"));
        assertTrue(flag("noDamageRefence"));
        assertTrue(printed(press("O"), "骑士的加护与你暂时失去了联系"));
        assertFalse(flag("noDamageRefence"));
        assertTrue(printed(press("O"), "骑士的加护并不会放纵于你"));
        // The wait outlasts the knight cooldown; the final press ends the new cast again.
        Play.run("wait 8.2");
        assertFalse(flag("noUseKnight"));
        assertTrue(printed(press("O"), "骑士的加护赋予你它本源的力量"));
        press("O");
    }

    @Test
    void eachTrinketGatesItsAbilityAndPassives() {
        CuriosApi.unequip(P, "time_slow", 0);
        // With no trinket, R and O print no switch or blessing message.
        List<String> out = Play.run("key R down", "key R up", "key O down", "key O up", "tick 4");
        assertFalse(out.stream().anyMatch(l -> l.contains("加护") || l.contains("已切换")), out::toString);

        wear("god_defence");
        // A ten-block fall costs nothing with the god trinket but costs health with the cause
        // trinket.
        Play.run("fall 10");
        assertEquals(20f, P.m_21223_());
        wear("cause_defence");
        Play.run("fall 10");
        assertTrue(P.m_21223_() < 20f);
    }

    @Test
    void healsNextHitOnASneakingSaviorHalvesTheMobsMaxHealthInstead() {
        wear("savior_guardian");
        select("SaviorAbilityIndex", 4);
        LivingEntity z = spawn("zombie 40 64 0.5 20 0");
        assertTrue(printed(press("O"), "治愈的加护赋予你它本源的力量"));
        // Sneaking during the healing hit halves the zombie's max health from 20 to 10 and leaves
        // both heal flags false.
        Play.run("sneak on", "attack " + z.m_19879_(), "sneak off");
        assertEquals(10f, z.m_21233_());
        assertFalse(flag("DamageUseHeal") || flag("DamageUseHeal2"));
    }
}
