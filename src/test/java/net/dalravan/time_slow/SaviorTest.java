/*
 * Ordered end-to-end tests drive one shared player through host commands and check the savior
 * guardian's effects. They cover equip bonuses and their removal, damage cuts and immunities,
 * fatal protection, the Left Alt charge and the R ultimate, the rainbow cast, the mod's projectile
 * and field entities, and the armor-piercing gun. Helpers place spawns and blocks at offsets from
 * the player and read health and the level clock. The fatal-protection test runs first, while the
 * clock is under 1200, so no earlier use can have put the protection on cooldown.
 */
package net.dalravan.time_slow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;
import net.dalravan.time_slow.entity.DistortionFieldEntity;
import net.dalravan.time_slow.entity.Fire2Entity;
import net.dalravan.time_slow.entity.MagmaMeteorEntity;
import net.dalravan.time_slow.init.ModEnchantments;
import net.dalravan.time_slow.init.ModItems;
import net.dalravan.time_slow.util.CuriosUtil;

/** J14-J19: the savior guardian worn, its charge and ultimate, the rainbow cast, its entities, the armor-piercing gun. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SaviorTest {
    static final ServerPlayer P = Play.player();

    static List<String> run(String... c) {
        return Play.run(c);
    }

    static long now() {
        return P.m_284548_().m_46467_();
    }

    static float hp(Entity e) {
        return ((LivingEntity) e).m_21223_();
    }

    /** Spawns a type at an offset from the player (extra: max health, armor). */
    static Entity spawn(String type, double dx, double dy, double dz, String extra) {
        // The extra text goes after the coordinates; for example, "100 20" sets max health and
        // armor.
        return Play.spawn(type + " " + (P.m_20185_() + dx) + " " + (P.m_20186_() + dy) + " " + (P.m_20189_() + dz) + " " + extra);
    }

    static String at(double dx, double dy, double dz) {
        // Floors each coordinate to a block position, so -0.5 becomes -1 rather than the 0 a cast
        // alone would give.
        return (int) Math.floor(P.m_20185_() + dx) + " " + (int) Math.floor(P.m_20186_() + dy) + " " + (int) Math.floor(P.m_20189_() + dz);
    }

    /** No mobs left, nothing worn, past any protection window and the hit window. */
    @BeforeEach
    void fresh() {
        P.m_284548_().m_6443_(LivingEntity.class, P.m_20191_().m_82400_(64), e -> e != P).forEach(e -> run("hurt " + e.m_19879_() + " 1e6"));
        if (CuriosUtil.hasCurios(P, ModItems.SAVIOR_GUARDIAN_ITEM.get())) run("unequip savior_guardian");
        long until = P.getPersistentData().m_128454_("SaviorInvulnerable");
        // Waits at least 20 ticks, or longer if SaviorInvulnerable still lies ahead.
        run("tick " + Math.max(20, until - now()));
    }

    @Test
    @Order(1)
    void j14EquipGivesFlightModifiersEffectsAndHealingUnequipTakesThemBack() {
        var speed = P.m_21051_(Attributes.f_22279_);
        var damage = P.m_21051_(Attributes.f_22281_);
        double s = speed.m_22135_(), d = damage.m_22135_();
        // Takes damage first so that the later healing of 3 over 20 ticks is not capped at full
        // health.
        run("hurt me 6");
        float h = hp(P);
        run("equip savior_guardian");
        assertTrue(P.m_150110_().f_35936_);
        // Equipping raises speed by half and doubles attack damage. Unequipping divides the values
        // read while worn, so the bonuses are taken back exactly.
        assertEquals(s * 1.5, speed.m_22135_(), 1e-9);
        assertEquals(d * 2, damage.m_22135_(), 1e-9);
        run("tick 20");
        assertTrue(P.m_21023_(MobEffects.f_19600_) && P.m_21023_(MobEffects.f_19618_));
        assertEquals(h + 3, hp(P), 1e-4);
        s = speed.m_22135_();
        d = damage.m_22135_();
        run("unequip savior_guardian");
        assertFalse(P.m_150110_().f_35936_);
        assertEquals(s / 1.5, speed.m_22135_(), 1e-9);
        assertEquals(d / 2, damage.m_22135_(), 1e-9);
    }

    @Test
    @Order(2)
    void j14HitsAreCutFallsFreeHarmfulEffectsDeniedAndAnyBlockMinedFast() {
        run("equip savior_guardian", "tick 60");
        // A hit of 4 is at most 20% of the maximum health and must not land.
        for (int i = 0; i < 5; i++) assertTrue(run("hurt me 4", "tick 20").get(0).startsWith("not hurt"), "hits of 20% of max or less");
        boolean landed = false;
        for (int i = 0; i < 30 && !landed; i++) {
            float h = hp(P);
            landed = run("hurt me 12").get(0).startsWith("hurt");
            // A hit that lands takes only 1.25% of current health; for example, 0.25 at 20 health.
            if (landed) assertEquals(h - h * 0.25f * 0.05f, hp(P), 1e-4);
            run("tick 20");
        }
        assertTrue(landed);
        float h = hp(P);
        run("fall 12");
        // With the trinket worn, falls do no damage, harmful effects are refused while helpful
        // ones are added, and stone mines at 20.0 with harvest.
        assertEquals(h, hp(P));
        assertTrue(Play.printed(run("effect poison 100 1"), "refused"));
        assertTrue(Play.printed(run("effect speed 100 1"), "added"));
        run("block " + at(2, 1, 0) + " stone");
        assertTrue(Play.printed(run("mine " + at(2, 1, 0)), "break speed 20.0, harvest true"));
    }

    @Test
    @Order(0)
    void j15FatalProtectionRestoresHealthAndOpensTheInvulnerabilityWindow() {
        run("hurt me " + (hp(P) - 1.5f), "tick 11");
        assertEquals(1.5f, hp(P), 1e-4);
        // With the clock still under 1200 ticks, the protection's cooldown cannot have started.
        assertTrue(now() < 1200, "a fresh world, protection never used");
        run("equip savior_guardian");
        // Each 19-point hit at 1.5 health would be lethal and is cancelled. No ticks pass between
        // the hits, so the window and LastFatalProtection both point at the current tick.
        for (int i = 0; i < 5; i++) assertTrue(run("hurt me 19").get(0).startsWith("not hurt"), "a lethal hit is cancelled");
        assertEquals(now() + 200, P.getPersistentData().m_128454_("SaviorInvulnerable"), "the cancelled hit opens the window");
        assertEquals(now(), P.getPersistentData().m_128454_("LastFatalProtection"));
        // The following tick restores full health and prints the activation line, the totem sound
        // and three totem particles.
        List<String> out = run("tick 1");
        assertEquals(P.m_21233_(), hp(P));
        assertTrue(Play.printed(out, "救世主的庇护已激活") && Play.printed(out, "item.totem.use") && Play.printed(out, "[particle] minecraft:totem_of_undying x3"));
        assertEquals(now() + 200, P.getPersistentData().m_128454_("SaviorInvulnerable"));
        // Particles keep showing during the window, and even a 500-point hit is cancelled.
        assertTrue(Play.printed(run("tick 30"), "[particle] minecraft:totem_of_undying"));
        assertTrue(run("hurt me 50").get(0).startsWith("not hurt"));
        assertTrue(run("hurt me 500").get(0).startsWith("not hurt"));
    }

    @Test
    @Order(4)
    void j17HoldingVASecondCastsRainbowLightningWithThreeThirtyPointHits() {
        run("equip savior_guardian");
        Entity zombie = spawn("zombie", 3, 0, 0, "200");
        float armor = ((LivingEntity) zombie).m_21230_();
        long bolts = P.m_284548_().getEntitiesView().stream().filter(e -> e.getClass().getSimpleName().equals("RainbowLightingEntity")).count();
        run("key V down", "tick 20", "key V up", "tick 1");
        // One 30-point hit goes through armor by this formula while the other two land whole. For
        // example, armor 2 gives 30 × (1 − 0.4/25) = 29.52, so the zombie is left at 200 − 29.52 −
        // 60 = 110.48.
        float thorns = 30 * (1 - Math.min(20, Math.max(armor / 5, armor - 7.5f)) / 25);
        assertEquals(200 - thorns - 60, hp(zombie), 1e-3);
        // The cast adds exactly seven bolt entities.
        assertEquals(bolts + 7, P.m_284548_().getEntitiesView().stream().filter(e -> e.getClass().getSimpleName().equals("RainbowLightingEntity")).count());
    }

    @Test
    @Order(5)
    void j18ArmorPiercingGunHitsThroughReducedArmorAndOnlyGunsTakeIt() {
        assertTrue(Play.printed(run("hold stick", "enchant time_slow:armor_piercing 3"), "cannot enchant"));
        Entity plain = spawn("zombie", 2, 0, 0, "100 20");
        Entity pierced = spawn("zombie", -2, 0, 0, "100 20");
        // The plain zombie is shot before the gun is enchanted and the other after; both zombies
        // have 20 armor.
        run("hold tacz:modern_kinetic_gun ak47", "attack " + plain.m_19879_());
        assertTrue(Play.printed(run("enchant time_slow:armor_piercing 3"), "enchanted"));
        assertEquals(3, EnchantmentHelper.getTagEnchantmentLevel(ModEnchantments.ARMOR_PIERCING.get(), P.m_21205_()));
        run("attack " + pierced.m_19879_());
        float d = (float) P.m_21051_(Attributes.f_22281_).m_22135_();
        // For the plain shot, armor 20 counts at least 4 (20/5). At level 3 the pierced shot
        // counts the armor as 14 and multiplies the damage by 1.1. For example, d = 4 leaves the
        // zombies at 100 − 1.12 = 98.88 and 100 − 2.288 = 97.712.
        assertEquals(100 - d * (1 - Math.min(20, Math.max(4, 20 - d / 2)) / 25), hp(plain), 1e-4);
        assertEquals(100 - d * (1 - Math.min(20, Math.max(14 / 5f, 14 - d / 2)) / 25) * 1.1f, hp(pierced), 1e-4);
    }

    @Test
    @Order(6)
    void j19Fire2MeteorAndRainbowBoltOnMobsAndOnASaviorWearer() {
        float h = hp(P);
        spawn("time_slow:fire_2", 0, 4, 0, "");
        // Without the trinket, a fire projectile 4 blocks above the player hits and hurts. With
        // the trinket worn, one dropped from 60 blocks prints no hit and health is unchanged.
        assertTrue(Play.printed(run("tick 20"), "arrow.hit"));
        assertTrue(hp(P) < h);
        run("equip savior_guardian", "tick 60");
        h = hp(P);
        spawn("time_slow:fire_2", 0, 60, 0, "");
        assertFalse(Play.printed(run("tick 80"), "arrow.hit"));
        assertEquals(h, hp(P));
        Entity burned = spawn("zombie", 6, 0, 0, "100");
        Entity bolted = spawn("zombie", -6, 0, 0, "100");
        Entity bolt = spawn("time_slow:rainbow_lighting", -6, 0, 0, "");
        spawn("time_slow:fire_2", 6, 6, 0, "");
        run("tick 20");
        // The fire projectile leaves the 100-health zombie at exactly 15, while the rainbow bolt
        // spawned on the other zombie leaves it at full health.
        assertEquals(15f, hp(burned), 1e-4);
        assertEquals(100f, hp(bolted));
        Entity big = spawn("zombie", 6, 0, 0, "1000");
        spawn("time_slow:magma_meteor", 6, 8, 0, "");
        // The meteor's explosion kills a 1000-health zombie but costs the wearer at most 0.5
        // health.
        assertTrue(Play.printed(run("tick 20"), "[explosion]"));
        assertEquals(0f, hp(big));
        assertTrue(hp(P) >= h - 0.5f);
        run("tick 500");
        // After 500 ticks, the bolt entity must report m_213877_ as true.
        assertTrue(bolt.m_213877_());
    }

    @Test
    @Order(7)
    void j16LeftAltChargesThenRFiresTheUltimate() {
        run("equip savior_guardian", "tick 20");
        Entity zombie = spawn("zombie", 3, 0, 0, "");
        // The stone sits at +3, +2 from the player with bedrock right above it. After the
        // ultimate, the stone must be gone and the bedrock kept.
        BlockPos stone = BlockPos.m_274561_(P.m_20185_() + 3, P.m_20186_() + 2, P.m_20189_());
        run("block " + at(3, 2, 0) + " stone", "block " + at(3, 3, 0) + " bedrock", "key LEFT_ALT down", "tick 139");
        // 139 ticks into the hold, the zombie has lost 13 of its 20 health and the charge is not
        // yet complete; tick 140 completes it.
        assertEquals(20 - 13, hp(zombie), 1e-4);
        var client = Minecraft.m_91087_().f_91074_.getPersistentData();
        assertFalse(client.m_128471_("SaviorCharged"));
        assertTrue(Play.printed(run("tick 1"), "蓄力完成"));
        assertTrue(client.m_128471_("SaviorCharged"));
        // While charged, R does not switch skill; the ultimate fires once Left Alt is released.
        assertFalse(Play.printed(run("key R down", "key R up"), "已切换技能"));
        List<String> out = run("tick 1", "key LEFT_ALT up");
        assertTrue(Play.printed(out, "救世的光辉释放"));
        assertEquals(2f, hp(zombie), 1e-4);
        var level = P.m_284548_();
        Entity field = level.getEntitiesView().stream().filter(e -> e instanceof DistortionFieldEntity).findFirst().orElseThrow();
        assertNotNull(level.getEntitiesView().stream().filter(e -> e instanceof MagmaMeteorEntity).findFirst().orElse(null));
        // Only Fire2 entities with ids above the field's id + 1 are counted, which keeps out
        // projectiles from before the ultimate. The set counts each id only once across ticks.
        int last = field.m_19879_() + 1;
        double y = P.m_20186_();
        Set<Integer> fire = new HashSet<>();
        boolean exploded = false;
        for (int t = 0; t < 60; t++) {
            exploded |= Play.printed(run("tick 1"), "[explosion]");
            level.getEntitiesView().stream().filter(e -> e instanceof Fire2Entity && e.m_19879_() > last).forEach(e -> fire.add(e.m_19879_()));
        }
        assertTrue(exploded);
        assertTrue(level.m_8055_(stone).m_60795_());
        assertEquals(Blocks.f_50752_, level.m_8055_(stone.m_7494_()).m_60734_());
        // 60 ticks must yield 5 × 201 = 1005 distinct projectiles, and the player's height must be
        // unchanged.
        assertEquals(5 * 201, fire.size());
        assertEquals(y, P.m_20186_(), 1e-9);
        out = run("tick 200");
        // 200 ticks later the field is removed with four glass-break sounds, the zombie is dead,
        // the player is at full health, and the field's id no longer resolves.
        assertTrue(field.m_213877_());
        assertEquals(4, out.stream().filter(l -> l.contains("glass.break")).count());
        assertEquals(0f, hp(zombie));
        assertEquals(P.m_21233_(), hp(P));
        assertNull(level.m_6815_(field.m_19879_()));
    }
}
