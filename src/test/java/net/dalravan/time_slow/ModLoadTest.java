/*
 * Checks that booting the game with the mod registers its items, entity types, sounds, particle,
 * enchantment, creative tab and Curios slot. It also checks that the client binds the mod's keys,
 * renderers and particle provider, that the mixins are applied, and that each network message sent
 * through the channel changes the state its handler owns. Messages are sent one after another
 * against the same player. Each assertion reads persistent data or client state right after its
 * send, with no ticks in between.
 */
package net.dalravan.time_slow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.dalravan.time_slow.event.ClientTimeInterpolator;
import net.dalravan.time_slow.init.ModEntities;
import net.dalravan.time_slow.init.ModItems;
import net.dalravan.time_slow.init.ModParticleTypes;
import net.dalravan.time_slow.network.GreyscaleEffect2Packet;
import net.dalravan.time_slow.network.SaviorUltimatePacket;
import net.dalravan.time_slow.network.SetSaviorChargedPacket;
import net.dalravan.time_slow.network.StartMessage;
import net.dalravan.time_slow.network.SyncTimeManipulatorPacket;
import net.dalravan.time_slow.network.TimeSlowMessage;
import net.dalravan.time_slow.network.TimeSpeedSyncPacket;
import net.dalravan.time_slow.network.util.NetworkHandler;
import net.dalravan.time_slow.util.TimeDataHandler;
import top.theillusivec4.curios.api.CuriosApi;

/** J1: the game starts with the mod and everything the mod sets out to register is there. */
class ModLoadTest {
    static {
        // Loads Play so that the game is booted before these tests run.
        Play.OUT.size();
    }

    private static ResourceLocation id(String path) {
        // Every lookup in this class uses the mod's namespace.
        return new ResourceLocation(GuardianMod.MODID, path);
    }

    @Test
    void registriesHoldTheModsObjects() {
        for (String item : List.of("time_slow", "king_defence", "knight_defence", "cause_defence", "power_defence", "heal_defence", "god_defence", "savior_guardian")) {
            assertNotNull(ForgeRegistries.ITEMS.getValue(id(item)), item);
        }
        for (String type : List.of("rainbow_lighting", "fire_2", "distortion_field", "magma_meteor")) {
            assertNotNull(ForgeRegistries.ENTITY_TYPES.getValue(id(type)), type);
        }
        for (String sound : List.of("time_slow", "rtz", "time_start", "time_stop", "time_accel")) {
            assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(id(sound)), sound);
        }
        assertNotNull(ForgeRegistries.PARTICLE_TYPES.getValue(id("red_rod")));
        assertNotNull(ForgeRegistries.ENCHANTMENTS.getValue(id("armor_piercing")));

        CreativeModeTab tab = ForgeRegistry.of(Registries.f_279569_).getValue(id("time_slow"));
        // Items are compared by identity and in display order. The tab lists heal and god before
        // power, unlike the registry order checked above.
        List<Object> items = tab.getDisplayItems().stream().map(ItemStack::m_41720_).map(Object.class::cast).toList();
        assertEquals(List.of(ModItems.time_slow.get(), ModItems.king_defence.get(), ModItems.knight_defence.get(), ModItems.cause_defence.get(),
                ModItems.heal_defence.get(), ModItems.god_defence.get(), ModItems.power_defence.get(), ModItems.SAVIOR_GUARDIAN_ITEM.get()), items);
        // The time_slow Curios type must have exactly one slot.
        assertEquals(1, CuriosApi.getSlotTypes().get("time_slow"));
    }

    @Test
    void clientPartsAndMixinsAreJoined() {
        // Each raw key code must have a bound mapping.
        for (int key : new int[] {79, 82, 86, 342}) {
            assertTrue(KeyMapping.bound().containsKey(key), "key " + key);
        }
        for (var type : List.of(ModEntities.RAINBOW_LIGHTING, ModEntities.FIRE_2, ModEntities.DISTORTION_FIELD, ModEntities.MAGMA_METEOR)) {
            assertTrue(EntityRenderDispatcher.hasProvider(type.get()), type.getId().toString());
        }
        assertTrue(ParticleEngine.hasProvider(ModParticleTypes.RED_ROD.get()));
        // This class's game methods carry m_ names, so a declared method containing setHealth
        // without that prefix shows the mod's mixin was woven in. The server check looks for the
        // onTickServer handler.
        assertTrue(Arrays.stream(LivingEntity.class.getDeclaredMethods()).anyMatch(m -> m.getName().contains("setHealth") && !m.getName().startsWith("m_")));
        assertTrue(Arrays.stream(MinecraftServer.class.getDeclaredMethods()).anyMatch(m -> m.getName().contains("onTickServer")));
    }

    @Test
    void everyMessageRoundTripsThroughTheChannel() {
        // Eight message types are registered. The sends below cover seven of them: three
        // client-to-server and four server-to-client.
        assertEquals(8, GuardianMod.PACKET_HANDLER.messageTypes().size());
        Play.run("equip time_slow");
        var server = Play.player().getPersistentData();
        var client = Minecraft.m_91087_().f_91074_.getPersistentData();

        // Client-to-server messages are checked on the server player's persistent data;
        // server-to-client messages are checked on the client player or on client-side state.
        GuardianMod.PACKET_HANDLER.sendToServer(new StartMessage(1, 0));
        assertTrue(server.m_128471_("SaviorWasALTDown"));
        GuardianMod.PACKET_HANDLER.sendToServer(new SaviorUltimatePacket());
        assertTrue(server.m_128471_("SaviorUltimateReady"));
        GuardianMod.PACKET_HANDLER.sendToServer(new TimeSlowMessage(1, 0));
        assertEquals(1, server.m_128451_("SaviorAbilityIndex2"));

        NetworkHandler.sendToPlayer(new SetSaviorChargedPacket(true), Play.player());
        assertTrue(client.m_128471_("SaviorCharged"));
        TimeDataHandler stopped = new TimeDataHandler();
        stopped.setTimeStopped(true);
        // Sends a handler marked as stopped under a random caster id; the client's shared handler
        // must then report that time is stopped.
        NetworkHandler.sendToAllPlayers(new SyncTimeManipulatorPacket(UUID.randomUUID(), stopped));
        assertTrue(TimeDataHandler.handler.isTimeStopped());
        NetworkHandler.sendToPlayer(new GreyscaleEffect2Packet(), Play.player());
        // The greyscale packet must load a post effect whose name contains desaturate.
        assertTrue(Minecraft.m_91087_().f_91063_.m_109149_().m_110022_().contains("desaturate"));
        NetworkHandler.sendToAllPlayers(new TimeSpeedSyncPacket(new ResourceLocation("overworld"), 5f));
        // A speed of 5 sent for the overworld must come back as the client's multiplier for its
        // level.
        assertEquals(5f, ClientTimeInterpolator.getTimeMultiplier(Minecraft.m_91087_().f_91073_));
    }
}
