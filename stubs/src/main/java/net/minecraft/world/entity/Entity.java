// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final double EPS = 1.0E-7;

    private final EntityType<?> type;
    private int id = ENTITY_COUNTER.incrementAndGet();
    public Level f_19853_;
    public SynchedEntityData f_19804_ = new SynchedEntityData(); // entityData
    public UUID f_19820_ = UUID.randomUUID();
    protected final RandomSource f_19796_ = RandomSource.m_216327_(); // random
    public Vec3 f_19825_ = Vec3.f_82478_; // position
    // previous tick's position (render interpolation)
    public double xo;
    public double yo;
    public double zo;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    public int f_19797_; // tickCount
    public boolean f_19861_; // onGround
    public boolean f_19862_; // horizontalCollision
    public boolean f_19863_; // verticalCollision
    public boolean f_19864_; // hurtMarked
    public boolean f_19812_; // hasImpulse
    public boolean f_19794_; // noPhysics
    public boolean f_19811_; // noCulling
    public float f_19789_; // fallDistance
    public int f_19802_; // invulnerableTime
    private int remainingFireTicks;
    private boolean noGravity;
    private boolean invisible;
    private boolean shiftKeyDown;
    private RemovalReason removalReason;
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        m_8097_();
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public int m_19879_() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID m_20148_() { // getUUID
        return f_19820_;
    }

    public void setUUID(UUID uuid) {
        this.f_19820_ = uuid;
    }

    public Level m_9236_() { // level()
        return f_19853_;
    }

    public MinecraftServer m_20194_() { // getServer
        return f_19853_ == null ? null : f_19853_.m_7654_();
    }

    public RandomSource m_217043_() { // getRandom
        return f_19796_;
    }

    public DamageSources m_269291_() { // damageSources
        return f_19853_.m_269111_();
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    public double m_20185_() { // getX
        return f_19825_.f_82479_;
    }

    public double m_20186_() { // getY
        return f_19825_.f_82480_;
    }

    public double m_20189_() { // getZ
        return f_19825_.f_82481_;
    }

    public Vec3 m_20182_() { // position
        return f_19825_;
    }

    public BlockPos m_20183_() { // blockPosition
        return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_());
    }

    public void m_6034_(double x, double y, double z) { // setPos
        f_19825_ = new Vec3(x, y, z);
    }

    public void m_146884_(Vec3 pos) { // setPos(Vec3)
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public void m_6027_(double x, double y, double z) { // moveTo
        m_6034_(x, y, z);
        setOldPos();
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) { // moveTo(x, y, z, yRot, xRot)
        m_6027_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
    }

    public void setOldPos() {
        xo = m_20185_();
        yo = m_20186_();
        zo = m_20189_();
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public Vec3 m_20154_() { // getLookAngle
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float m_20205_() { // getBbWidth
        return type.getWidth();
    }

    public float m_20206_() { // getBbHeight
        return type.getHeight();
    }

    public AABB m_20191_() { // getBoundingBox
        double w = m_20205_() / 2.0;
        return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + m_20206_(), m_20189_() + w);
    }

    public double m_20280_(Entity other) { // distanceToSqr(entity)
        return m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_());
    }

    public double m_20238_(Vec3 pos) { // distanceToSqr(Vec3)
        return m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public double m_20275_(double x, double y, double z) { // distanceToSqr(x, y, z)
        double dx = m_20185_() - x;
        double dy = m_20186_() - y;
        double dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_6049_() { // getMyRidingOffset
        return 0.0;
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) { // setDeltaMovement
        deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) { // setDeltaMovement(x, y, z)
        deltaMovement = new Vec3(x, y, z);
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean m_20068_() {
        return noGravity;
    }

    public boolean m_20096_() { // onGround
        return f_19861_;
    }

    /**
     * Collision here treats every block whose state blocks motion as a full cube and never steps
     * up onto blocks, whereas the game collides against block shapes and steps up to the entity's
     * step height.
     */
    public void m_6478_(MoverType mover, Vec3 delta) { // move: y first, then x, then z
        if (f_19794_) {
            m_6034_(m_20185_() + delta.f_82479_, m_20186_() + delta.f_82480_, m_20189_() + delta.f_82481_);
            return;
        }
        double w = m_20205_() / 2.0;
        double[] box = {m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + m_20206_(), m_20189_() + w};
        double dy = clip(1, delta.f_82480_, box);
        box[1] += dy;
        box[4] += dy;
        double dx = clip(0, delta.f_82479_, box);
        box[0] += dx;
        box[3] += dx;
        double dz = clip(2, delta.f_82481_, box);
        boolean xBlocked = dx != delta.f_82479_;
        boolean zBlocked = dz != delta.f_82481_;
        f_19862_ = xBlocked || zBlocked;
        f_19863_ = dy != delta.f_82480_;
        f_19861_ = f_19863_ && delta.f_82480_ < 0.0;
        m_6034_(m_20185_() + dx, m_20186_() + dy, m_20189_() + dz);
        checkFallDamage(dy, f_19861_);
        if (f_19862_ || f_19863_) {
            Vec3 m = deltaMovement;
            m_20334_(xBlocked ? 0.0 : m.f_82479_, f_19863_ ? 0.0 : m.f_82480_, zBlocked ? 0.0 : m.f_82481_);
        }
    }

    private double clip(int axis, double d, double[] box) {
        if (d == 0.0) {
            return 0.0;
        }
        int a = (axis + 1) % 3;
        int b = (axis + 2) % 3;
        int aFrom = (int) Math.floor(box[a] + EPS);
        int aTo = (int) Math.ceil(box[a + 3] - EPS) - 1;
        int bFrom = (int) Math.floor(box[b] + EPS);
        int bTo = (int) Math.ceil(box[b + 3] - EPS) - 1;
        if (d < 0.0) {
            double min = box[axis];
            for (int k = (int) Math.floor(min + EPS) - 1; k >= (int) Math.floor(min + d); k--) {
                if (anySolid(axis, k, a, aFrom, aTo, b, bFrom, bTo)) {
                    return Math.max(d, k + 1 - min);
                }
            }
        } else {
            double max = box[axis + 3];
            for (int k = (int) Math.ceil(max - EPS); k <= (int) Math.ceil(max + d) - 1; k++) {
                if (anySolid(axis, k, a, aFrom, aTo, b, bFrom, bTo)) {
                    return Math.min(d, k - max);
                }
            }
        }
        return d;
    }

    private boolean anySolid(int axis, int k, int a, int aFrom, int aTo, int b, int bFrom, int bTo) {
        int[] c = new int[3];
        c[axis] = k;
        for (int i = aFrom; i <= aTo; i++) {
            for (int j = bFrom; j <= bTo; j++) {
                c[a] = i;
                c[b] = j;
                if (isSolid(f_19853_.m_8055_(new BlockPos(c[0], c[1], c[2])))) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static boolean isSolid(BlockState state) {
        return state.blocksMotion();
    }

    protected void checkFallDamage(double dy, boolean onGround) {
        if (onGround) {
            if (f_19789_ > 0.0F) {
                m_142535_(f_19789_, 1.0F, m_269291_().m_268989_());
            }
            f_19789_ = 0.0F;
        } else if (dy < 0.0) {
            f_19789_ -= (float) dy;
        }
    }

    public boolean m_142535_(float distance, float multiplier, DamageSource source) { // causeFallDamage
        return false;
    }

    public void m_6842_(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean m_6144_() { // isShiftKeyDown
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean down) {
        shiftKeyDown = down;
    }

    public boolean m_5833_() { // isSpectator
        return false;
    }

    public boolean m_6087_() { // isPickable
        return false;
    }

    public boolean m_5825_() { // fireImmune
        return type.fireImmune();
    }

    /**
     * The game lowers this duration for living entities wearing Fire Protection; this stub uses
     * seconds * 20 ticks unchanged.
     */
    public void m_20254_(int seconds) { // setSecondsOnFire
        int ticks = seconds * 20;
        if (remainingFireTicks < ticks) {
            remainingFireTicks = ticks;
        }
    }

    public boolean m_6060_() { // isOnFire
        return remainingFireTicks > 0 && !m_5825_();
    }

    public SoundSource m_5720_() { // getSoundSource
        return SoundSource.NEUTRAL;
    }

    /**
     * The game skips the sound for a silent entity; this stub has no silent flag and plays it
     * every time.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
        f_19853_.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }

    public void m_8119_() { // tick
        baseTick();
    }

    /**
     * The game's base tick also handles water, lava, portals and freezing; here only fire ticking
     * and the below-world check are done.
     */
    public void baseTick() {
        setOldPos();
        if (remainingFireTicks > 0 && !f_19853_.f_46443_) {
            if (m_5825_()) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else {
                if (remainingFireTicks % 20 == 0) {
                    m_6469_(m_269291_().m_269549_(), 1.0F);
                }
                remainingFireTicks--;
            }
        }
        if (m_20186_() < f_19853_.m_141937_() - 64) {
            onBelowWorld();
        }
    }

    protected void onBelowWorld() {
        m_146870_();
    }

    public boolean m_6469_(DamageSource source, float amount) { // hurt
        return false;
    }

    public void m_146870_() { // discard
        m_142687_(RemovalReason.DISCARDED);
    }

    public void m_142687_(RemovalReason reason) { // remove
        if (removalReason == null) {
            removalReason = reason;
        }
    }

    public boolean m_213877_() { // isRemoved
        return removalReason != null;
    }

    public boolean m_6084_() { // isAlive
        return !m_213877_();
    }

    protected void m_8097_() { // defineSynchedData
    }

    protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
    }

    protected void m_7380_(CompoundTag tag) { // addAdditionalSaveData
    }

    /**
     * The game's save also writes an "id" string for the entity type and returns false for types
     * that cannot be saved; this stub writes no id.
     */
    public boolean m_20086_(CompoundTag tag) { // save
        if (m_213877_()) {
            return false;
        }
        m_20240_(tag);
        return true;
    }

    /**
     * Rotation and UUID use their own keys here (YRot, XRot, UUIDMost, UUIDLeast) rather than the
     * game's Rotation list and UUID int array, so saves do not match the game's layout.
     */
    public CompoundTag m_20240_(CompoundTag tag) { // saveWithoutId
        tag.m_128365_("Pos", doubles(m_20185_(), m_20186_(), m_20189_()));
        tag.m_128365_("Motion", doubles(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_));
        tag.m_128350_("YRot", yRot);
        tag.m_128350_("XRot", xRot);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128379_("OnGround", f_19861_);
        tag.m_128379_("NoGravity", noGravity);
        tag.m_128379_("Invisible", invisible);
        tag.m_128356_("UUIDMost", f_19820_.getMostSignificantBits());
        tag.m_128356_("UUIDLeast", f_19820_.getLeastSignificantBits());
        if (persistentData != null) {
            tag.m_128365_("ForgeData", persistentData.m_6426_());
        }
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) { // load
        ListTag pos = tag.m_128437_("Pos", 6);
        ListTag motion = tag.m_128437_("Motion", 6);
        if (pos.size() == 3) {
            m_6027_(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2));
        }
        if (motion.size() == 3) {
            m_20334_(motion.m_128772_(0), motion.m_128772_(1), motion.m_128772_(2));
        }
        yRot = tag.m_128457_("YRot");
        xRot = tag.m_128457_("XRot");
        f_19789_ = tag.m_128457_("FallDistance");
        remainingFireTicks = tag.m_128451_("Fire");
        f_19861_ = tag.m_128471_("OnGround");
        noGravity = tag.m_128471_("NoGravity");
        invisible = tag.m_128471_("Invisible");
        if (tag.m_128441_("UUIDMost")) {
            f_19820_ = new UUID(tag.m_128454_("UUIDMost"), tag.m_128454_("UUIDLeast"));
        }
        if (tag.m_128441_("ForgeData")) {
            persistentData = tag.m_128469_("ForgeData").m_6426_();
        }
        m_7378_(tag);
    }

    private static ListTag doubles(double... values) {
        ListTag list = new ListTag();
        for (double v : values) {
            list.add(DoubleTag.m_128500_(v));
        }
        return list;
    }

    @Override
    public String toString() {
        return String.format("%s#%d(%.1f, %.1f, %.1f)", getClass().getSimpleName(), id, m_20185_(), m_20186_(), m_20189_());
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED,
        UNLOADED_WITH_PLAYER
    }
}
