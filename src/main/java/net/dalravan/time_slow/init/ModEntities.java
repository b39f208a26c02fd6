/*
 * Registers four entity types under the time_slow namespace through a DeferredRegister. The
 * register helper wraps each builder in a supplier, so each type is built only when Forge runs the
 * entity registry. All four use MobCategory.MISC, velocity updates, an update interval of 3 and a
 * custom client factory; they differ in tracking range and in the sizes passed to m_20699_.
 */
package net.dalravan.time_slow.init;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.dalravan.time_slow.entity.DistortionFieldEntity;
import net.dalravan.time_slow.entity.Fire2Entity;
import net.dalravan.time_slow.entity.MagmaMeteorEntity;
import net.dalravan.time_slow.entity.RainbowLightingEntity;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntities {
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "time_slow");

    private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
        // The builder is created when the field initializes, but m_20712_(registryname) runs
        // inside the lambda, so each EntityType is finished when Forge calls the supplier, under
        // the same string as its registry name.
        return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
    }

    public static final RegistryObject<EntityType<RainbowLightingEntity>> RAINBOW_LIGHTING = register("rainbow_lighting", EntityType.Builder.m_20704_(RainbowLightingEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(RainbowLightingEntity::new).m_20699_(0.5F, 0.5F));
    public static final RegistryObject<EntityType<Fire2Entity>> FIRE_2 = register("fire_2", EntityType.Builder.m_20704_(Fire2Entity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(Fire2Entity::new).m_20719_().m_20699_(0.1F, 0.1F));
    public static final RegistryObject<EntityType<DistortionFieldEntity>> DISTORTION_FIELD = register("distortion_field", EntityType.Builder.m_20704_(DistortionFieldEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(DistortionFieldEntity::new).m_20719_().m_20699_(0.1F, 0.1F));
    /**
     * Tracking range is 128 here against 64 for the others, with m_20699_(4F, 4F). The client
     * factory reads ModEntities.MAGMA_METEOR.get() inside a lambda, so the lookup happens at spawn
     * time, after registration, rather than while this field is still being initialized.
     */
    public static final RegistryObject<EntityType<MagmaMeteorEntity>> MAGMA_METEOR = register("magma_meteor", EntityType.Builder.m_20704_(MagmaMeteorEntity::new, MobCategory.MISC).setShouldReceiveVelocityUpdates(true).setTrackingRange(128).setUpdateInterval(3).setCustomClientFactory((spawn, world) -> new MagmaMeteorEntity(ModEntities.MAGMA_METEOR.get(), world)).m_20719_().m_20699_(4F, 4F));
}
