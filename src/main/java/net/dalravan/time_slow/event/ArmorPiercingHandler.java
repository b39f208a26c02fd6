/*
 * Replaces hurt events from a player holding a gun with the armor-piercing enchantment. The
 * original hit is canceled, and a new ArmorPiercingDamage hit is dealt instead. Its amount is
 * recomputed against armor that is scaled down by the enchantment level. Hits that are already
 * ArmorPiercingDamage are skipped, so the replacement hit does not pass through this handler
 * again.
 */
package net.dalravan.time_slow.event;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalravan.time_slow.damagetype.ArmorPiercingDamage;
import net.dalravan.time_slow.init.ModEnchantments;
import net.dalravan.time_slow.util.TaczGunHandler;
import net.dalravan.time_slow.util.Utils;

@Mod.EventBusSubscriber
public class ArmorPiercingHandler {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        if (event.getSource() instanceof ArmorPiercingDamage) return;

        ItemStack weapon = player.m_21205_();
        if (!TaczGunHandler.isGun(weapon)) return;

        int level = EnchantmentHelper.getTagEnchantmentLevel(ModEnchantments.ARMOR_PIERCING.get(), weapon);
        if (level <= 0) return;

        LivingEntity target = event.getEntity();
        float originalDamage = event.getAmount();

        // 护甲穿透公式：有效护甲 = 目标护甲 * (1 - 0.1 * 等级)
        float armorPiercingFactor = level * 0.1f;
        float armorValue = target.m_21230_();

        // Each level removes 10% of the armor read by m_21230_. For level 3 and 20 armor,
        // effective armor is 20 * 0.7 = 14.
        float effectiveArmor = armorValue * (1 - armorPiercingFactor);

        // 重新计算有效伤害减免比例
        float damageMultiplier = 1.0f - Math.min(20, Math.max(effectiveArmor / 5.0f, effectiveArmor - originalDamage / 2.0f)) / 25.0f;
        float finalDamage = originalDamage * damageMultiplier;

        // 应用最终伤害（覆盖原始伤害）
        event.setCanceled(true);
        // Utils.notHurtTime runs on the target before the replacement hit is applied. The
        // recomputed amount is then raised by a further 10%.
        Utils.notHurtTime(target);
        target.m_6469_(ArmorPiercingDamage.attack(player), finalDamage * 1.1f);
    }
}
