// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(Entity owner) { // setOwner
        cachedOwner = owner;
        ownerUUID = owner == null ? null : owner.m_20148_();
    }

    public Entity m_19749_() { // getOwner
        // A cached owner is kept and returned even after it is removed, unlike Minecraft, which
        // drops it and looks the UUID up again.
        if (cachedOwner == null && ownerUUID != null) {
            for (Entity e : f_19853_.getEntitiesView()) {
                if (ownerUUID.equals(e.m_20148_()) && !e.m_213877_()) {
                    cachedOwner = e;
                }
            }
        }
        return cachedOwner;
    }

    @Override
    public void m_8119_() {
        if (!leftOwner) {
            Entity owner = m_19749_();
            leftOwner = owner == null || !owner.m_20191_().m_82381_(m_20191_().m_82369_(m_20184_()).m_82400_(1.0));
        }
        super.m_8119_();
    }

    protected void m_6532_(HitResult result) { // onHit
        if (result.m_6662_() == HitResult.Type.ENTITY) {
            m_5790_((EntityHitResult) result);
        } else if (result.m_6662_() == HitResult.Type.BLOCK) {
            m_8060_((BlockHitResult) result);
        }
    }

    protected void m_5790_(EntityHitResult result) { // onHitEntity
    }

    protected void m_8060_(BlockHitResult result) { // onHitBlock
    }

    protected boolean canHitEntity(Entity e) {
        if (e == this || e.m_5833_() || !e.m_6084_() || !e.m_6087_()) {
            return false;
        }
        return leftOwner || e != m_19749_();
    }

    /**
     * Blocks are sampled every 0.05 units as whole cubes, not clipped against their shapes as in
     * Minecraft, so partial blocks stop projectiles too and the hit point is the last clear
     * sample.
     */
    protected HitResult findHit(Vec3 from, Vec3 to) {
        BlockHitResult block = clipBlocks(from, to);
        Vec3 end = block != null ? block.m_82450_() : to;
        EntityHitResult entity = clipEntities(from, end);
        return entity != null ? entity : block;
    }

    private BlockHitResult clipBlocks(Vec3 from, Vec3 to) {
        Vec3 d = to.m_82546_(from);
        double length = d.m_82553_();
        int steps = Math.max(1, (int) Math.ceil(length / 0.05));
        Vec3 last = from;
        for (int i = 1; i <= steps; i++) {
            Vec3 p = from.m_82549_(d.m_82490_((double) i / steps));
            BlockPos pos = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
            if (isSolid(f_19853_.m_8055_(pos))) {
                return new BlockHitResult(last, pos, false);
            }
            last = p;
        }
        return null;
    }

    private EntityHitResult clipEntities(Vec3 from, Vec3 to) {
        AABB sweep = new AABB(from, to).m_82400_(1.0);
        Entity best = null;
        double bestT = Double.MAX_VALUE;
        for (Entity e : f_19853_.m_6443_(Entity.class, sweep, this::canHitEntity)) {
            double t = rayBox(from, to, e.m_20191_().m_82400_(0.3));
            if (t >= 0.0 && t < bestT) {
                bestT = t;
                best = e;
            }
        }
        if (best == null) {
            return null;
        }
        return new EntityHitResult(best, from.m_82549_(to.m_82546_(from).m_82490_(bestT)));
    }

    private static double rayBox(Vec3 from, Vec3 to, AABB box) {
        double[] o = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] d = {to.f_82479_ - o[0], to.f_82480_ - o[1], to.f_82481_ - o[2]};
        double[] min = {box.f_82288_, box.f_82289_, box.f_82290_};
        double[] max = {box.f_82291_, box.f_82292_, box.f_82293_};
        double tMin = 0.0;
        double tMax = 1.0;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-9) {
                if (o[i] < min[i] || o[i] > max[i]) {
                    return -1.0;
                }
            } else {
                double t1 = (min[i] - o[i]) / d[i];
                double t2 = (max[i] - o[i]) / d[i];
                tMin = Math.max(tMin, Math.min(t1, t2));
                tMax = Math.min(tMax, Math.max(t1, t2));
                if (tMin > tMax) {
                    return -1.0;
                }
            }
        }
        return tMin;
    }

    @Override
    public CompoundTag m_20240_(CompoundTag tag) {
        super.m_20240_(tag);
        if (ownerUUID != null) {
            // Minecraft stores the owner under a single "Owner" UUID tag rather than these two
            // long tags.
            tag.m_128356_("OwnerMost", ownerUUID.getMostSignificantBits());
            tag.m_128356_("OwnerLeast", ownerUUID.getLeastSignificantBits());
        }
        tag.m_128379_("LeftOwner", leftOwner);
        return tag;
    }

    @Override
    public void m_20258_(CompoundTag tag) {
        super.m_20258_(tag);
        if (tag.m_128441_("OwnerMost")) {
            ownerUUID = new UUID(tag.m_128454_("OwnerMost"), tag.m_128454_("OwnerLeast"));
            cachedOwner = null;
        }
        leftOwner = tag.m_128471_("LeftOwner");
    }
}
