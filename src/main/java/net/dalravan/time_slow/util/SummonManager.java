/*
 * Runs timed volleys of fire entities around a target on a player's behalf, driven by server tick
 * events that a caller forwards to onTick. startSummon stores one session per player UUID, so
 * starting again replaces the running session and resets its counters. On each end-of-tick pass,
 * every session's tick advances and a volley fires when the stage's interval divides it. A session
 * is dropped after its fifth volley.
 */
package net.dalravan.time_slow.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.dalravan.time_slow.entity.Fire2Entity;
import net.dalravan.time_slow.init.ModEntities;

public class SummonManager {
    private final Map<UUID, SummonSession> activeSessions = new HashMap<>();

    public void startSummon(Player player, LivingEntity target) {
        activeSessions.put(player.m_20148_(), new SummonSession(player, target));
    }

    public void onTick(TickEvent.ServerTickEvent event) {
        // Only the END phase counts, so each server tick advances the sessions once.
        if (event.phase != TickEvent.Phase.END) return;

        Iterator<Map.Entry<UUID, SummonSession>> iter = activeSessions.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<UUID, SummonSession> entry = iter.next();
            SummonSession session = entry.getValue();

            session.tick++;
            if (session.shouldSummon()) {
                summon(session.player, session.target);
                session.summonStage++;
            }

            // The stages share one tick counter, so volleys land at ticks 10, 20, 30, 40 and 50.
            // The fifth volley sets the stage to 5, and the session is removed through the
            // iterator.
            if (session.summonStage > 4) {
                iter.remove();
            }
        }
    }

    private void summon(LivingEntity living, LivingEntity target) {
        if (living.f_19853_ instanceof ServerLevel level) {
            // The bound is inclusive, so each volley spawns 201 entities; nothing spawns when the
            // player's level is not a ServerLevel.
            for (int a = 0; a <= 200; a++) {
                // 创建火焰实体
                Fire2Entity entity = new Fire2Entity(ModEntities.FIRE_2.get(), level);

                // 生成随机位置（35格范围内的随机偏移）
                double offsetX = Math.random() * 70.0 - 35.0; // -35到35
                double offsetZ = Math.random() * 70.0 - 35.0; // -35到35
                double offsetY = 15.0 + Math.random() * 7.0 + 5.0; // 20-27高度

                // 设置所有者、实体位置和方向
                entity.m_5602_(living);
                entity.m_7678_(
                        target.m_20185_() + offsetX,
                        target.m_20186_() + offsetY,
                        target.m_20189_() + offsetZ,
                        level.m_213780_().m_188501_() * 360,
                        0
                );

                level.m_7967_(entity);
            }
        }
    }

    private static class SummonSession {
        final Player player;
        final LivingEntity target;
        int tick = 0;
        int summonStage = 0;

        SummonSession(Player player, LivingEntity target) {
            this.player = player;
            this.target = target;
        }

        boolean shouldSummon() {
            switch (summonStage) {
                case 0: return tick % 10 == 0;
                case 1: return tick % 20 == 0;
                case 2: return tick % 30 == 0;
                case 3: return tick % 40 == 0;
                case 4: return tick % 50 == 0;
                default: return false;
            }
        }
    }
}
