/*
 * Ordered tests on one shared player check the limits around the savior guardian. They cover the
 * fatal-protection cooldown and window, charging and ability switching, the rainbow cast's hold
 * time and reach, what still happens without the trinket, mob fear by strength, and where the
 * armor-piercing enchantment applies. Before each test, every other living entity within range is
 * killed, the trinket is removed if worn, and 20 ticks pass. This keeps earlier mobs and the worn
 * trinket from leaking into the next test.
 */
package net.dalravan.time_slow;

import static net.dalravan.time_slow.SaviorTest.hp;
import static net.dalravan.time_slow.SaviorTest.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraftforge.registries.ForgeRegistries;
import net.dalravan.time_slow.goal.EscapeFromStrongerPlayerGoal;
import net.dalravan.time_slow.init.ModEnchantments;
import net.dalravan.time_slow.init.ModItems;
import net.dalravan.time_slow.util.CuriosUtil;

/** The rules under the savior jobs: trinket gating, charge reset, hold time, protection cooldown and window, fear, the enchantment's limits. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SaviorRulesTest {
    static final ServerPlayer P = Play.player();

    static Entity spawn(double dx, String health) {
        return SaviorTest.spawn("zombie", dx, 0, 0, health);
    }

    @BeforeEach
    void fresh() {
        // 1e6 damage kills any mob the tests spawn; the player is excluded by the filter.
        P.m_284548_().m_6443_(LivingEntity.class, P.m_20191_().m_82400_(64), e -> e != P).forEach(e -> run("hurt " + e.m_19879_() + " 1e6"));
        if (CuriosUtil.hasCurios(P, ModItems.SAVIOR_GUARDIAN_ITEM.get())) run("unequip savior_guardian");
        run("tick 20");
    }

    @Test
    @Order(1)
    void fatalProtectionWaitsForTheStackCooldownAndItsWindowEnds() {
        // Leaves the player at 1.5 health and then equips the trinket. The tick after equipping is
        // expected to store SaviorInvulnerable, read here together with the current tick.
        run("hurt me " + (hp(P) - 1.5f), "equip savior_guardian", "tick 1");
        long used = P.m_284548_().m_46467_(), until = P.getPersistentData().m_128454_("SaviorInvulnerable");
        // Waits out the window, which takes until − used ticks.
        run("tick " + (until - used));
        boolean landed = false;
        // Tries a 12-point hit up to 30 times, with 20 ticks between tries, because some hits are
        // still cut while the trinket is worn.
        for (int i = 0; i < 30 && !landed; i++) landed = run("hurt me 12", "tick 20").get(0).startsWith("hurt");
        assertTrue(landed, "hits land again once the window is over");
        P.m_21153_(1.5f);
        assertEquals(1.5f, hp(P), 0.01f);
        // Health at 1.5 within 1200 ticks of the first use must not trigger the protection message
        // again.
        assertFalse(Play.printed(run("tick 1"), "救世主的庇护已激活"), "the stack's cooldown");
        // Advances to exactly used + 1200 ticks, where the cooldown has run out and the message
        // must print.
        run("tick " + (used + 1200 - P.m_284548_().m_46467_()));
        P.m_21153_(1.5f);
        assertTrue(Play.printed(run("tick 1"), "救世主的庇护已激活"));
    }

    @Test
    @Order(2)
    void chargeNeedsTheTrinketAndTheFullHoldAndROnlyFiresWhenCharged() {
        var client = Minecraft.m_91087_().f_91074_.getPersistentData();
        // Without the trinket, even a 150-tick hold prints no charge-related line.
        assertFalse(Play.printed(run("key LEFT_ALT down", "tick 150", "key LEFT_ALT up", "tick 1"), "蓄力"));
        run("equip savior_guardian");
        List<String> out = run("key LEFT_ALT down", "tick 60", "key LEFT_ALT up", "tick 1");
        // A 60-tick hold starts charging once. Releasing early resets SaviorChargeTick to 0, and R
        // then just switches skill.
        assertEquals(1, out.stream().filter(l -> l.contains("开始蓄力")).count());
        assertEquals(0, P.getPersistentData().m_128451_("SaviorChargeTick"));
        assertTrue(Play.printed(run("key R down", "key R up", "tick 1"), "已切换技能"));
        run("key LEFT_ALT down", "tick 140", "key LEFT_ALT up", "tick 1");
        // Holding for 140 ticks completes a charge, but releasing Left Alt clears it. R pressed
        // afterwards switches skill without printing the ultimate line.
        assertFalse(client.m_128471_("SaviorCharged"), "releasing Left Alt drops a finished charge");
        out = run("key R down", "key R up", "tick 1");
        assertTrue(Play.printed(out, "已切换技能") && !Play.printed(out, "光辉"));
    }

    @Test
    @Order(3)
    void rainbowCastNeedsTheTrinketASecondsHoldAndATarget() {
        Entity zombie = spawn(3, "200");
        // A 20-tick hold without the trinket and a 19-tick hold with it both leave the zombie
        // untouched.
        run("key V down", "tick 20", "key V up", "tick 1");
        run("equip savior_guardian", "key V down", "tick 19", "key V up", "tick 1");
        assertEquals(200f, hp(zombie));
        run("hurt " + zombie.m_19879_() + " 1e6", "tick 20");
        // A zombie 8 blocks away is beyond the cast's reach, unlike the zombie at 3 blocks that is
        // hit in the savior tests.
        Entity far = spawn(8, "200");
        run("key V down", "tick 20", "key V up", "tick 1");
        assertEquals(200f, hp(far));
        assertTrue(P.m_284548_().getEntitiesView().stream().filter(e -> e.getClass().getSimpleName().equals("RainbowLightingEntity")).count() >= 5);
    }

    @Test
    @Order(4)
    void withoutTheTrinketFallsHurtPoisonTakesAndStoneNeedsATool() {
        float h = hp(P);
        run("fall 10");
        assertTrue(hp(P) < h);
        assertTrue(Play.printed(run("effect poison 40 0"), "added"));
        run("block " + (int) Math.floor(P.m_20185_() + 2) + " " + (int) P.m_20186_() + " 0 stone");
        // Bare-handed mining here gives speed 1.0 and no harvest, compared with 20.0 and harvest
        // when the trinket is worn.
        assertTrue(Play.printed(run("mine " + (int) Math.floor(P.m_20185_() + 2) + " " + (int) P.m_20186_() + " 0"), "break speed 1.0, harvest false"));
    }

    @Test
    @Order(5)
    void weakerMobsFleeTheWearerStrongerOnesDoNot() {
        run("equip savior_guardian", "tick 40");
        Entity weak = spawn(4, "10");
        Entity strong = spawn(-4, "100");
        run("tick 40");
        // The 10-health zombie carries exactly one flee goal and ends more than 4.5 away from the
        // player, after starting 4 away. The 100-health zombie ends less than 3.5 away, nearer
        // than where it started.
        assertEquals(1, ((PathfinderMob) weak).f_21345_.m_148105_().stream().filter(g -> g.m_26015_() instanceof EscapeFromStrongerPlayerGoal).count());
        assertTrue(weak.m_20185_() - P.m_20185_() > 4.5);
        assertTrue(P.m_20185_() - strong.m_20185_() < 3.5);
    }

    @Test
    @Order(6)
    void armorPiercingFitsOnlyGunsUpToLevelTenAtItsCosts() {
        var e = ModEnchantments.ARMOR_PIERCING.get();
        assertTrue(e.f_44672_.m_7454_(ForgeRegistries.ITEMS.getValue(new ResourceLocation("tacz:modern_kinetic_gun"))));
        assertFalse(e.f_44672_.m_7454_(ForgeRegistries.ITEMS.getValue(new ResourceLocation("stick"))));
        // A gun held with no variant argument carries no GunId and is refused. Level 11 is refused
        // even on a gun that has a variant.
        assertTrue(Play.printed(run("hold tacz:modern_kinetic_gun", "enchant time_slow:armor_piercing 1"), "cannot"), "no GunId, no gun");
        assertTrue(Play.printed(run("hold tacz:modern_kinetic_gun m4", "enchant time_slow:armor_piercing 11"), "cannot"));
        // Level 1 gives costs of 10 and 25, and level 2 gives 18 and 33. The first value rises by
        // 8 per level, and the second stays 15 above the first.
        assertEquals(List.of(10, 25, 18, 33), List.of(e.m_6183_(1), e.m_6175_(1), e.m_6183_(2), e.m_6175_(2)));
    }
}
