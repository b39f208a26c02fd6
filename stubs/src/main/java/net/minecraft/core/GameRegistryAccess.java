// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraftforge.registries.ForgeRegistry;

final class GameRegistryAccess implements RegistryAccess {
    static final GameRegistryAccess INSTANCE = new GameRegistryAccess();
    private boolean damageTypesLoaded;

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        // Fills the damage type registry lazily on its first lookup, while Minecraft loads it from
        // data packs with the world.
        if (key.equals(Registries.f_268580_) && !damageTypesLoaded) {
            damageTypesLoaded = true;
            loadDamageTypes(ForgeRegistry.of(Registries.f_268580_));
        }
        ForgeRegistry<?> registry = ForgeRegistry.existing(key);
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + key);
        }
        return (Registry<E>) registry;
    }

    private static void loadDamageTypes(ForgeRegistry<DamageType> registry) {
        // Vanilla's built-in pack, id=messageId:exhaustion
        String builtIn = "in_fire=inFire:0.1 lightning_bolt=lightningBolt:0.1 on_fire=onFire:0 lava=lava:0.1 in_wall=inWall:0 "
                + "drown=drown:0 starve=starve:0 cactus=cactus:0.1 fall=fall:0 fly_into_wall=flyIntoWall:0 out_of_world=outOfWorld:0 "
                + "generic=generic:0 generic_kill=genericKill:0 magic=magic:0 indirect_magic=indirectMagic:0 wither=wither:0 "
                + "freeze=freeze:0 mob_attack=mob:0.1 player_attack=player:0.1 arrow=arrow:0.1 thrown=thrown:0.1 "
                + "mob_projectile=mob:0.1 explosion=explosion:0.1 player_explosion=explosion.player:0.1 thorns=thorns:0.1";
        // Only a subset of vanilla's damage types, and of their tag members, is set up here.
        for (String entry : builtIn.split(" ")) {
            String[] parts = entry.split("[=:]");
            registry.register(new ResourceLocation(parts[0]), new DamageType(parts[1], Float.parseFloat(parts[2])));
        }
        registry.addTag(new ResourceLocation("bypasses_armor"), "on_fire in_wall drown starve fall fly_into_wall out_of_world generic "
                + "generic_kill magic indirect_magic wither freeze");
        registry.addTag(new ResourceLocation("bypasses_invulnerability"), "out_of_world generic_kill");
        registry.addTag(new ResourceLocation("bypasses_resistance"), "out_of_world generic_kill");
        registry.addTag(new ResourceLocation("is_projectile"), "arrow thrown mob_projectile");
        registry.addTag(new ResourceLocation("is_fire"), "in_fire on_fire lava");
        registry.addTag(new ResourceLocation("is_explosion"), "explosion player_explosion");
        registry.addTag(new ResourceLocation("is_fall"), "fall");
        registry.addTag(new ResourceLocation("is_lightning"), "lightning_bolt");
        registry.loadData(json -> new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat()));
    }
}
