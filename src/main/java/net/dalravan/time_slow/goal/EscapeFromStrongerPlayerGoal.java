/*
 * A mob goal that makes a PathfinderMob move away from a nearby player who wears the king_defence
 * or SAVIOR_GUARDIAN_ITEM curio and whose m_21223_() exceeds the mob's. m_8036_ stores that player
 * in targetPlayer. m_8056_ builds an escape point from the offset between the two, sends the mob's
 * navigation there and calls m_6710_(null). m_8045_ keeps the goal going while the player stays
 * ahead, and m_8041_ clears the field.
 */
package net.dalravan.time_slow.goal;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.dalravan.time_slow.init.ModItems;
import net.dalravan.time_slow.util.CuriosUtil;

public class EscapeFromStrongerPlayerGoal extends Goal {
    private final PathfinderMob mob;
    /**
     * Set only by m_8036_ and cleared only by m_8041_; m_8056_ and m_8045_ both read it.
     */
    private Player targetPlayer;
    private final double speed;

    public EscapeFromStrongerPlayerGoal(PathfinderMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // 检查周围是否有佩戴守护饰品且血量更高的玩家
        List<Player> players = mob.m_9236_().m_45976_(
            Player.class,
            mob.m_20191_().m_82400_(16.0D)
        );

        for (Player player : players) {
            // Players for which m_7500_() is true are skipped. The first player in list order that
            // passes both checks wins, and later candidates are not looked at.
            if (!player.m_7500_() && player.m_21223_() > mob.m_21223_()) {
                if (CuriosUtil.hasCurios(player, ModItems.king_defence.get()) ||
                    CuriosUtil.hasCurios(player, ModItems.SAVIOR_GUARDIAN_ITEM.get())) {
                    targetPlayer = player;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void m_8056_() {
        if (targetPlayer != null) {
            // 向相反方向移动
            Vec3 escapeDirection = mob.m_20182_().m_82546_(targetPlayer.m_20182_()).m_82541_().m_82490_(8.0D);
            BlockPos escapePos = BlockPos.m_274561_(
                mob.m_20185_() + escapeDirection.f_82479_,
                mob.m_20186_(),
                mob.m_20189_() + escapeDirection.f_82481_
            );
            mob.m_21573_().m_26519_(escapePos.m_123341_(), escapePos.m_123342_(), escapePos.m_123343_(), speed);

            // 同时清除攻击目标，防止攻击
            mob.m_6710_(null);
        }
    }

    @Override
    public boolean m_8045_() {
        // Unlike m_8036_, this does not recheck the curios or the search area, so the goal keeps
        // running for a player who removes the item while both conditions here still hold.
        return targetPlayer != null && targetPlayer.m_6084_() && targetPlayer.m_21223_() > mob.m_21223_();
    }

    @Override
    public void m_8041_() {
        // With the field cleared, m_8045_ returns false and m_8056_ does nothing until m_8036_
        // picks a player again.
        targetPlayer = null;
    }
}
