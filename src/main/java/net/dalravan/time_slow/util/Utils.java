package net.dalravan.time_slow.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.dalravan.time_slow.entity.DistortionFieldEntity;

public class Utils {
    //时间减缓状态
    public static boolean timeSlow = false;

    /**
     * 让指定实体播放声音
     *
     * @param world      世界
     * @param soundName  声音名称
     * @param entity     实体
     */
    public static void playSound(LevelAccessor world, String soundName, Entity entity) {
        // Any LevelAccessor that is not a Level makes this a no-op.
        if (world instanceof Level level) {
            // 检查是否为客户端世界
            if (!level.m_5776_()) {
                level.m_6269_(
                        null,
                        entity,
                        // 从注册表获取声音事件并确保非空
                        Objects.requireNonNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("time_slow:" + soundName))),
                        SoundSource.NEUTRAL,
                        1.0F,  // 音量
                        1.0F   // 音调
                );
            } else {
                // 在客户端世界中播放声音
                level.m_7785_(
                        entity.m_20185_(),
                        entity.m_20186_(),
                        entity.m_20189_(),
                        // 从注册表获取声音事件并确保非空
                        Objects.requireNonNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("time_slow:" + soundName))),
                        SoundSource.NEUTRAL,
                        1.0F,  // 音量
                        1.0F,  // 音调
                        false  // 是否按距离延迟播放
                );
            }
        }
    }

    /**
     * 让指定实体播放声音
     *
     * @param world      世界
     * @param soundEvent 声音
     * @param entity     实体
     */
    public static void playSound(LevelAccessor world, SoundEvent soundEvent, Entity entity) {
        // Any LevelAccessor that is not a Level makes this a no-op.
        if (world instanceof Level level) {
            if (!level.m_5776_()) {
                level.m_6269_(null, entity, soundEvent, SoundSource.NEUTRAL, 1, 1);
            } else {
                level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), soundEvent, SoundSource.NEUTRAL, 1, 1, false);
            }
        }
    }

    /**
     * 清除实体的受伤状态与无敌时间，使其可以立即再次受到伤害。
     * @param livingEntity 实体
     */
    public static void notHurtTime(LivingEntity livingEntity) {
        // 将 hurtTime 设置为 0，清除受伤动画时间
        livingEntity.f_20916_ = 0;
        // 将 hurtDuration 设置为 0，清除受伤动画总时长
        livingEntity.f_20917_ = 0;
        // 将 hurtMarked 设置为 false，清除受伤标记
        livingEntity.f_19864_ = false;
        // 将 invulnerableTime 设置为 0，使实体不再处于无敌状态
        livingEntity.f_19802_ = 0;
    }

    /**
     * 让实体进入无敌状态。
     *
     * @param livingEntity 实体
     * @param time         持续时间
     */
    public static void resetHurtTime(LivingEntity livingEntity, int time) {
        // 设置 hurtTime 为 time，即受伤动画时间
        livingEntity.f_20916_ = time;
        // 设置 hurtDuration 为 time，即受伤动画总时长
        livingEntity.f_20917_ = time;
        // 设置 hurtMarked 为 true，标记实体为受伤状态
        livingEntity.f_19864_ = true;
        // 设置 invulnerableTime 为 time，使实体在无敌时间内不受伤害
        livingEntity.f_19802_ = time;
    }

    /**
     * 查找指定玩家在DISTANCE范围内的所有实体，并按照距离排序
     * @param player   指定玩家
     * @param distance 搜索的DISTANCE范围
     * @return entities 所有实体的数组，按照距离排序
     */
    public static Entity[] findAllEntities(Entity player, double distance) {
        Vec3 playerPos = new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_());
        AABB boundingBox = new AABB(
                playerPos.f_82479_ - distance, playerPos.f_82480_ - distance, playerPos.f_82481_ - distance,
                playerPos.f_82479_ + distance, playerPos.f_82480_ + distance, playerPos.f_82481_ + distance
        );

        // The search box is a cube with side 2 × distance, not a sphere, so entities near its
        // corners can be up to distance × √3 away. The caller is removed by identity and the rest
        // are sorted ascending by m_20238_ against playerPos.
        return player.f_19853_.m_6443_(Entity.class, boundingBox, e -> true) // 获取符合条件的实体
                .stream()
                .filter(entity -> entity != player) // 过滤掉自己
                .sorted(Comparator.comparingDouble(entity -> entity.m_20238_(playerPos))) // 按距离排序
                .toList()
                .toArray(new Entity[0]); // 转换为数组
    }

    /**
     * 查找指定玩家在DISTANCE范围内的所有生物（包括自身），并按照距离排序
     * @param player   指定玩家
     * @param distance 搜索的DISTANCE范围
     * @return entities 所有生物的数组，按照距离排序
     */
    public static Entity[] findAllEntitiesWithSource(Entity player, double distance) {
        Vec3 playerPos = new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_());
        AABB boundingBox = new AABB(
                playerPos.f_82479_ - distance, playerPos.f_82480_ - distance, playerPos.f_82481_ - distance,
                playerPos.f_82479_ + distance, playerPos.f_82480_ + distance, playerPos.f_82481_ + distance
        );

        // Unlike findAllEntities, the caller is kept here when it is a LivingEntity. Non-living
        // entities are never returned.
        List<LivingEntity> entities = player.f_19853_
                .m_6443_(LivingEntity.class, boundingBox, e -> true) // 获取符合条件的实体
                .stream()
                .filter(Objects::nonNull) // 过滤掉null实体
                .sorted(Comparator.comparingDouble(entity -> entity.m_20238_(playerPos))) // 按距离排序
                .toList();

        return entities.toArray(new Entity[0]); // 返回实体对象数组
    }

    /**
     * 计算半径DISTANCE内所有玩家的数量
     * @param player    目标生物
     * @param distance  搜索的DISTANCE范围
     * @return          玩家数量
     */
    public static int findPlayerNumbers(LivingEntity player, double distance) {
        Vec3 playerPos = new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_());
        // 获取指定范围内的所有实体，筛选出其中的玩家
        List<Entity> entities = player.f_19853_.m_6443_(
                Entity.class,
                new AABB(playerPos, playerPos).m_82400_(distance),
                e -> true
        );

        // 计算玩家的数量
        int playerCount = 0;
        for (Entity entity : entities) {
            if (entity instanceof Player other) {
                // The caller is excluded by identity, so a player does not count itself and the
                // result is the number of other players.
                if(other != player) {
                    playerCount++;
                }
            }
        }

        return playerCount;
    }

    /**
     * 在给定实体周围生成粒子效果。
     *
     * @param entity        粒子效果的中心实体
     * @param particleType  要生成的粒子类型
     * @param particleCount 要生成的粒子数量
     * @param particleSpeed 粒子的移动速度
     */
    public static void spawnParticles(Entity entity, SimpleParticleType particleType, int particleCount, double particleSpeed) {
        // Nothing is spawned unless the entity is in a ServerLevel. A particleCount of zero or
        // less also spawns nothing.
        if (entity.f_19853_ instanceof ServerLevel level) {
            // Each particle is placed at a random point with x and z within ± m_20205_ of the
            // entity and y between its base and base + m_20206_. It is spawned with count 1 and
            // zero spread, so it appears exactly at that point.
            for (int i = 0; i < particleCount; i++) {
                // 创建随机数生成器
                Random rand = new Random();
                // 在实体周围计算随机的粒子生成位置
                level.m_8767_(
                        particleType,
                        entity.m_20185_() + rand.nextFloat() * entity.m_20205_() * 2.0F - entity.m_20205_(),
                        entity.m_20186_() + rand.nextFloat() * entity.m_20206_(),
                        entity.m_20189_() + rand.nextFloat() * entity.m_20205_() * 2.0F - entity.m_20205_(),
                        1,  // 每次生成一个粒子
                        0.0,  // 粒子的x方向偏移
                        0.0,  // 粒子的y方向偏移
                        0.0,  // 粒子的z方向偏移
                        particleSpeed  // 粒子的移动速度
                );
            }
        }
    }

    /**
     * 将给定的数字转换为整数。
     *
     * @param num 一个数字，可以是 Integer、Long、Float 或 Double 类型。
     * @return 返回该数字对应的整数类型。
     */
    public static int convertToInteger(Number num) {
        // 直接将任意数字类型转换为整数
        return num.intValue();
    }

    /**
     * 根据实体最大生命值计算效果等级。
     *
     * @param livingEntity 实体
     * @param multiples    倍数
     * @return 等级
     */
    public static int effectPower(LivingEntity livingEntity, float multiples) {
        // The product is truncated to an int before the integer division, so 20 × 1.0 gives 20 / 4
        // − 1 = 4, 15.9 gives 15 / 4 − 1 = 2, and any product below 4 gives −1.
        return convertToInteger(livingEntity.m_21233_() * multiples) / 4 - 1;
    }

    /**
     * 如果实体没有再生效果，或其再生效果即将过期（不超过20刻），则添加一个新的再生效果。
     *
     * @param livingEntity 实体
     * @param time         时间
     * @param level        强效等级
     */
    public static void regenerationCheckOrAdd(LivingEntity livingEntity, int time, int level) {
        // If no regeneration is present, the new effect is added without any duration check.
        if (livingEntity.m_21023_(MobEffects.f_19605_)) {
            // 检查所有实体效果，判断是否存在即将过期的再生效果
            boolean should = false;
            for (MobEffectInstance mobEffectInstance : livingEntity.m_21220_()) {
                // Only a regeneration with 20 or fewer ticks left is replaced. A longer one is
                // kept even if the requested level is higher.
                if (mobEffectInstance.m_19544_() == MobEffects.f_19605_ && mobEffectInstance.m_19557_() <= 20) {
                    should = true;
                    break;
                }
            }
            if (should) {
                // 如果存在即将过期的再生效果，则添加一个新的再生效果
                livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, time, level));
            }
        } else {
            // 如果没有再生效果，直接添加一个新的再生效果
            livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, time, level));
        }
    }

    /**
     * 获取一个玩家装备的所有物品。
     *
     * @param player 玩家
     * @return 玩家装备的所有物品
     */
    public static ItemStack[] getPlayerArmorStacks(Player player) {
        // The array always has 4 slots, filled from m_36052_ indices 0 to 3.
        ItemStack[] armorStacks = new ItemStack[4];
        for (int i = 0; i < 4; i++) {
            armorStacks[i] = player.m_150109_().m_36052_(i);
        }
        return armorStacks;
    }

    /**
     * 获取实体所有指定分类的药水效果
     *
     * @param livingEntity     目标实体
     * @param mobEffectCategory   要检查的药水效果分类
     * @return 返回实体拥有的所有指定分类的效果
     */
    public static List<MobEffect> getEffects(LivingEntity livingEntity, MobEffectCategory mobEffectCategory) {
        List<MobEffect> effects = new ArrayList<>();
        for (MobEffectInstance effectInstance : livingEntity.m_21220_()) {
            MobEffect effect = effectInstance.m_19544_();
            if (effect.m_19483_() == mobEffectCategory) {
                effects.add(effect);
            }
        }
        return effects;
    }

    /**
     * 检查世界是否为下界维度。
     *
     * @param level 当前实体所在的世界
     * @return 如果世界是下界则返回 true，否则返回 false
     */
    public static boolean isNether(Level level) {
        if (level == null) {
            return false; // 如果世界为空，直接返回 false
        }
        // 判断当前世界的维度是否为下界
        return level.m_46472_() == Level.f_46429_;
    }

    /**
     * 随机在指定范围内查找实体并返回一个
     *
     * @param caster   自己
     * @param distance 范围
     * @return 一个实体 (LivingEntity 类型)
     */
    public static LivingEntity findRandomLivingEntity(Entity caster, double distance) {
        // Null is returned both for a null caster and when nothing is found, so callers must check
        // for it.
        if (caster == null) {
            return null;
        }

        // 使用自己的周围位置作为搜索范围的基准
        Vec3 position = caster.m_20182_();

        // 定义搜索范围（世界的绝对坐标）
        AABB searchBox = new AABB(
                position.f_82479_ - distance, position.f_82480_ - distance, position.f_82481_ - distance,
                position.f_82479_ + distance, position.f_82480_ + distance, position.f_82481_ + distance
        );

        // The caster is excluded by identity, and the pick below is uniform over the matches
        // inside the cube.
        List<LivingEntity> entityList = caster.f_19853_
                .m_6443_(Entity.class, searchBox, e -> e instanceof LivingEntity && e != caster)
                .stream()
                .map(entity -> (LivingEntity) entity)
                .toList();

        // 随机返回一个实体
        if (!entityList.isEmpty()) {
            Random random = new Random();
            return entityList.get(random.nextInt(entityList.size()));
        }


        return null;
    }

    /**
     * 在玩家位置生成畸变场实体。
     *
     * @param playerEntity 玩家
     */
    public static void spawnClientDistortionField(Player playerEntity) {
        // 仅在服务端生成
        if (!playerEntity.f_19853_.f_46443_) {
            // 创建实体
            DistortionFieldEntity entity = new DistortionFieldEntity(playerEntity.f_19853_);
            // The entity is placed at the player's current coordinates before it is added to the
            // level. It is only created when f_46443_ is false.
            entity.m_6034_(playerEntity.m_20185_(), playerEntity.m_20186_(), playerEntity.m_20189_());
            playerEntity.f_19853_.m_7967_(entity);
        }
    }

    /**
     * 获取所有玩家
     *
     * @param serverInstance 服务器
     * @return 所有玩家
     */
    public static List<ServerPlayer> getAllPlayer(MinecraftServer serverInstance) {
        // 初始化返回的玩家列表
        List<ServerPlayer> players = new ArrayList<>();

        // 检查服务器实例是否为空
        if (serverInstance == null) {
            return players; // 返回空列表
        }
        // A new ArrayList is returned, so callers can add to it or remove from it without changing
        // the list that m_11314_ returns.
        players = new ArrayList<>(serverInstance.m_6846_().m_11314_());

        return players;
    }

    /**
     * 减少实体的最大生命值的50%。
     *
     * @param livingEntity 实体
     */
    public static void reduceMaxHealth(LivingEntity livingEntity) {
        // 获取 MAX_HEALTH 属性实例
        AttributeInstance maxHealthAttribute = livingEntity.m_21051_(Attributes.f_22276_);

        if (maxHealthAttribute != null) {
            // 检查是否已经有此 AttributeModifier
            UUID modifierId = UUID.fromString("b3447554-6c75-4585-bd8b-8ce9b85f5412");
            AttributeModifier existingModifier = maxHealthAttribute.m_22111_(modifierId);


            // MULTIPLY_TOTAL with −0.5 scales the final value by 0.5, for example 20 becomes 10.
            if (existingModifier == null) {
                // 创建并应用 AttributeModifier
                AttributeModifier reductionModifier = new AttributeModifier(
                        modifierId, // 独立 UUID
                        "health_reduction_50_percent", // 名称
                        -0.5, // 操作值：50% 减少
                        AttributeModifier.Operation.MULTIPLY_TOTAL // 操作类型：基于总值减少
                );

                // 应用修正器
                maxHealthAttribute.m_22125_(reductionModifier);

                // The current health can now exceed the new maximum, so it is lowered to match,
                // for example 20 of 20 becomes 10 of 10. This only happens on the first
                // application.
                if (livingEntity.m_21223_() > livingEntity.m_21233_()) {
                    livingEntity.m_21153_(livingEntity.m_21233_());
                }
            }
        }
    }

    /**
     * 在玩家周围计算特定实体的数量。
     *
     * @param player        玩家
     * @param radius        半径
     * @param entityClass   实体类
     * @return 计算出的实体数量
     */
    public static int countEntities(Entity player, double radius, Class<? extends Entity> entityClass) {
        // 获取范围内的所有实体
        Entity[] entities = findAllEntities(player, radius);

        // 计算特定类型实体的数量
        int count = 0;
        // This reuses findAllEntities, so the same cube applies and the caller is never counted.
        // isInstance also counts subclasses of entityClass.
        for (Entity entity : entities) {
            if (entityClass.isInstance(entity)) {
                count++;
            }
        }

        return count;
    }

    /**
     * 强制设置实体生命值
     */
    public static void forceSetHealth(LivingEntity livingEntity, float healthAmount) {
        // The damage source is taken from m_269111_().m_269341_() of the entity's own level.
        forceSetHealth(livingEntity,healthAmount,livingEntity.f_19853_.m_269111_().m_269341_());
    }
    public static void forceSetHealth(LivingEntity livingEntity, float healthAmount, DamageSource damageSource) {
        if (livingEntity == null) return;

        // 直接访问 SynchedEntityData
        SynchedEntityData entityData = livingEntity.f_19804_;
        // This is read before the write below on purpose, because the death check needs the
        // previous value, not healthAmount.
        float currentHealth = livingEntity.m_21223_();

        // 更新生命值并标记同步
        entityData.m_135381_(LivingEntity.f_20961_, healthAmount);

        livingEntity.f_19804_.f_135348_ = true;

        // 如果原生命值与新生命值均不大于 0，且在服务端，则对非玩家实体触发死亡逻辑
        if (currentHealth <= 0 && healthAmount <= 0 && !livingEntity.f_19853_.f_46443_ && livingEntity.m_20194_() != null) {
            if (!(livingEntity instanceof Player)){
            livingEntity.m_6668_(damageSource);}
        }
    }
}
