// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import standin.Host;

// Small fixed world: chunks within CHUNK_RADIUS of 0,0; bedrock at y=-64, stone to y=63, air above.
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = key("overworld"); // OVERWORLD
    public static final ResourceKey<Level> f_46429_ = key("the_nether"); // NETHER

    public static final int MIN_Y = -64;
    public static final int HEIGHT = 384;
    public static final int GROUND_Y = 64;
    public static final int CHUNK_RADIUS = 4;

    public final boolean f_46443_; // isClientSide
    public final RandomSource f_46441_ = RandomSource.m_216327_(); // random
    private final ResourceKey<Level> dimension;
    private final DimensionType dimensionType;
    private final GameRules gameRules = new GameRules();
    protected LevelData levelData;
    private DamageSources damageSources;

    private final List<Entity> entities = new CopyOnWriteArrayList<>();
    private final Map<Integer, Entity> entitiesById = new ConcurrentHashMap<>();
    private final Map<Long, LevelChunk> chunks = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();

    protected Level(ResourceKey<Level> dimension, boolean isClientSide, DimensionType dimensionType, LevelData levelData) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
        this.dimensionType = dimensionType;
        this.levelData = levelData;
        for (int cx = -CHUNK_RADIUS; cx <= CHUNK_RADIUS; cx++) {
            for (int cz = -CHUNK_RADIUS; cz <= CHUNK_RADIUS; cz++) {
                chunks.put(ChunkPos.key(cx, cz), generateChunk(new ChunkPos(cx, cz)));
            }
        }
    }

    private static ResourceKey<Level> key(String name) {
        return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(name));
    }

    private LevelChunk generateChunk(ChunkPos pos) {
        LevelChunkSection[] sections = new LevelChunkSection[HEIGHT / 16];
        for (int i = 0; i < sections.length; i++) {
            int bottom = MIN_Y + i * 16;
            sections[i] = new LevelChunkSection(bottom + 16 <= GROUND_Y ? Blocks.STONE.m_49966_() : Blocks.f_50016_.m_49966_());
        }
        LevelChunk chunk = new LevelChunk(this, pos, sections);
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                chunk.setBlockState(x, MIN_Y, z, Blocks.f_50752_.m_49966_());
            }
        }
        return chunk;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public DimensionType m_6042_() {
        return dimensionType;
    }

    public LevelData m_6106_() {
        return levelData;
    }

    public long m_46467_() { // getGameTime
        return m_6106_().m_6793_();
    }

    public long m_46468_() { // getDayTime
        return m_6106_().m_6792_();
    }

    public float getTimeOfDay(float partialTick) {
        return dimensionType.m_63904_(m_46468_());
    }

    public float m_46490_(float partialTick) { // getSunAngle
        return getTimeOfDay(partialTick) * (float) (Math.PI * 2);
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    public boolean m_5776_() { // isClientSide
        return f_46443_;
    }

    public RandomSource m_213780_() { // getRandom
        return f_46441_;
    }

    public MinecraftServer m_7654_() { // getServer
        return null;
    }

    public RegistryAccess m_9598_() { // registryAccess
        return RegistryAccess.get();
    }

    public DamageSources m_269111_() { // damageSources
        if (damageSources == null) {
            damageSources = new DamageSources(m_9598_());
        }
        return damageSources;
    }

    /**
     * Fixed for every dimension; Minecraft reads the lowest y and the height from the dimension
     * type.
     */
    public int m_141937_() { // getMinBuildHeight
        return MIN_Y;
    }

    public int m_151558_() { // getMaxBuildHeight
        return MIN_Y + HEIGHT;
    }

    /**
     * Chunks outside the pregenerated square give null rather than being loaded or generated as in
     * Minecraft.
     */
    public LevelChunk getChunk(int chunkX, int chunkZ) {
        return chunks.get(ChunkPos.key(chunkX, chunkZ));
    }

    public Collection<LevelChunk> getChunks() {
        return Collections.unmodifiableCollection(chunks.values());
    }

    public boolean m_46805_(BlockPos pos) { // isLoaded
        return pos.m_123342_() >= m_141937_() && pos.m_123342_() < m_151558_()
                && getChunk(pos.m_123341_() >> 4, pos.m_123343_() >> 4) != null;
    }

    public boolean isAreaLoaded(BlockPos center, int range) {
        int y = center.m_123342_();
        if (y + range < m_141937_() || y - range >= m_151558_()) {
            return false;
        }
        for (int cx = (center.m_123341_() - range) >> 4; cx <= (center.m_123341_() + range) >> 4; cx++) {
            for (int cz = (center.m_123343_() - range) >> 4; cz <= (center.m_123343_() + range) >> 4; cz++) {
                if (getChunk(cx, cz) == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Light is treated as full everywhere; Minecraft computes it from sky and block light.
     */
    public int m_45524_(BlockPos pos, int amount) { // getRawBrightness: full daylight
        return Math.max(0, 15 - amount);
    }

    public int m_46803_(BlockPos pos) { // getMaxLocalRawBrightness
        return 15;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) { // getBlockState
        // Outside the build height or the loaded square this gives plain air, where Minecraft
        // gives void air beyond the build limits.
        LevelChunk chunk = m_46805_(pos) ? getChunk(pos.m_123341_() >> 4, pos.m_123343_() >> 4) : null;
        return chunk == null ? Blocks.f_50016_.m_49966_() : chunk.getBlockState(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    /**
     * flags are ignored: no neighbour updates, placement or removal hooks, lighting or client sync
     * happen, unlike Minecraft.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { // setBlock
        if (!m_46805_(pos)) {
            return false;
        }
        LevelChunk chunk = getChunk(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
        BlockState old = chunk.setBlockState(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), state);
        if (old == state) {
            return false;
        }
        if (old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(pos);
            BlockEntity blockEntity = state.m_60734_().newBlockEntity(pos, state);
            if (blockEntity != null) {
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        } else if (blockEntities.containsKey(pos)) {
            blockEntities.get(pos).setState(state);
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { // setBlockAndUpdate
        return m_7731_(pos, state, 3);
    }

    public Collection<BlockEntity> getBlockEntities() {
        return blockEntities.values();
    }

    public boolean m_7967_(Entity entity) { // addFreshEntity
        // Duplicates are found by numeric id here; Minecraft's server refuses an entity whose UUID
        // already exists.
        if (entitiesById.putIfAbsent(entity.m_19879_(), entity) != null) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    public Entity m_6815_(int id) { // getEntity(id)
        Entity entity = entitiesById.get(id);
        return entity == null || entity.m_213877_() ? null : entity;
    }

    // removed ones stay until the next entity tick
    public List<Entity> getEntitiesView() {
        return Collections.unmodifiableList(entities);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { // getEntitiesOfClass
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (!entity.m_213877_() && type.isInstance(entity) && entity.m_20191_().m_82381_(box)) {
                T cast = type.cast(entity);
                if (filter.test(cast)) {
                    found.add(cast);
                }
            }
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { // getEntitiesOfClass: no spectators
        return m_6443_(type, box, entity -> !entity.m_5833_());
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) { // getEntities
        return m_6443_(Entity.class, box, entity -> entity != except && filter.test(entity));
    }

    protected void tickEntities() {
        for (Entity entity : entities) {
            if (!entity.m_213877_()) {
                entity.f_19797_++;
                entity.m_8119_();
            }
        }
        dropRemovedEntities();
    }

    public void removeFromWorld(Entity entity) {
        entities.remove(entity);
        entitiesById.remove(entity.m_19879_(), entity);
    }

    public void dropRemovedEntities() {
        for (Entity entity : entities) {
            if (entity.m_213877_()) {
                entities.remove(entity);
                entitiesById.remove(entity.m_19879_(), entity);
            }
        }
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        if (hears(player, x, y, z, volume)) {
            printSound(sound, x, y, z);
        }
    }

    public void m_6269_(Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        if (hears(player, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), volume)) {
            printSound(sound, entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        }
    }

    // on a client only the player's own sounds play (the server sends the rest)
    protected boolean hears(Player player, double x, double y, double z, float volume) {
        return player != null;
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) { // playLocalSound
        if (f_46443_) {
            printSound(sound, x, y, z);
        }
    }

    protected void printSound(SoundEvent sound, double x, double y, double z) {
        Host.out.accept(String.format("[sound] %s at %.1f %.1f %.1f", sound.m_11660_(), x, y, z));
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { // addParticle
        if (f_46443_) {
            printParticle(particle, 1, x, y, z);
        }
    }

    protected void printParticle(ParticleOptions particle, int count, double x, double y, double z) {
        Host.out.accept(String.format("[particle] %s x%d at %.1f %.1f %.1f", particle.m_5942_(), count, x, y, z));
    }

    /**
     * Minecraft also has MOB and TNT interactions, among others.
     */
    public enum ExplosionInteraction {
        NONE, BLOCK
    }

    public void m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) { // explode
        if (f_46443_) {
            return;
        }
        int broken = 0;
        if (interaction != ExplosionInteraction.NONE) {
            int r = (int) Math.ceil(radius);
            BlockPos center = BlockPos.m_274561_(x, y, z);
            for (int dx = -r; dx <= r; dx++) {
                for (int dy = -r; dy <= r; dy++) {
                    for (int dz = -r; dz <= r; dz++) {
                        // Every block in the sphere is tested; Minecraft casts rays weakened by
                        // blast resistance, so here any block other than air and bedrock breaks,
                        // and it leaves no drops.
                        if (dx * dx + dy * dy + dz * dz > radius * radius) {
                            continue;
                        }
                        BlockPos pos = center.m_7918_(dx, dy, dz);
                        BlockState state = m_8055_(pos);
                        if (!state.m_60795_() && state.m_60734_() != Blocks.f_50752_ && m_7731_(pos, Blocks.f_50016_.m_49966_(), 3)) {
                            broken++;
                        }
                    }
                }
            }
        }
        Vec3 center = new Vec3(x, y, z);
        double reach = radius * 2.0;
        int hurt = 0;
        // Only living entities are hurt, with no knockback and no cover from blocks; Minecraft
        // also pushes other entities and scales damage by how much of each is exposed.
        for (LivingEntity living : m_6443_(LivingEntity.class, new AABB(center, center).m_82400_(reach), e -> true)) {
            double distance = Math.sqrt(living.m_20182_().m_82557_(center));
            if (distance < reach) {
                double impact = 1.0 - distance / reach;
                // Not truncated to a whole number as in Minecraft: radius 2 gives reach 4, and at
                // distance 2 impact is 0.5, so damage is (0.25 + 0.5) / 2 * 7 * 4 + 1 = 11.5,
                // where Minecraft gives 11.
                float damage = (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0);
                living.m_6469_(m_269111_().explosionAt(source), damage);
                hurt++;
            }
        }
        Host.out.accept(String.format("[explosion] at %.1f %.1f %.1f radius %.1f: %d blocks broken, %d hurt", x, y, z, radius, broken, hurt));
    }
}
