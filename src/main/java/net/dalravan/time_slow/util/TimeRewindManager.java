/*
 * Keeps one list of entity snapshots for a server level and restores it on demand. takeSnapshot
 * replaces the list with every non-player entity found in a world-spanning box. rewind discards
 * every non-player entity in that same box, then respawns a new entity from each snapshot.
 */
package net.dalravan.time_slow.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class TimeRewindManager {
	private final List<EntitySnapshot> entitySnapshots = new ArrayList<>();
	public final ServerLevel level;

	public TimeRewindManager(ServerLevel level) {
		this.level = level;
	}

	public void takeSnapshot() {
		entitySnapshots.clear();

		// 边界框覆盖整个世界：水平取世界范围（±3000万格），竖直取最低到最高建筑高度
		AABB worldBounds = new AABB(
				-3.0E7, level.m_141937_(), -3.0E7,
				3.0E7, level.m_151558_(), 3.0E7
		);

		// 获取边界框内所有实体（排除玩家）
		List<Entity> entities = level.m_6249_(
				(Entity)null,
				worldBounds,
				e -> !(e instanceof Player)
		);

		// 保存每个实体的状态
		for (Entity entity : entities) {
			entitySnapshots.add(EntitySnapshot.fromEntity(entity));
		}
	}

	private void clearEntities() {
		AABB worldBounds = new AABB(
				-3.0E7, level.m_141937_(), -3.0E7,
				3.0E7, level.m_151558_(), 3.0E7
		);

		List<Entity> entities = level.m_6249_(
				(Entity) null,
				worldBounds,
				e -> !(e instanceof Player)
		);

		for (Entity entity : entities) {
			entity.m_142687_(Entity.RemovalReason.DISCARDED);
		}
	}

	public void rewind() {
		// Clearing must come first, or the freshly spawned entities would be discarded too. The
		// list is kept, so rewind can be repeated, and before any snapshot exists it only clears.
		clearEntities();
		// 重新生成所有实体
		for (EntitySnapshot snapshot : entitySnapshots) {
			snapshot.spawn(level);
		}
	}
}
