/*
 * Sets up the mod when Forge constructs it. The constructor registers the instance on the game
 * event bus, which routes every server tick through onTick to the one shared SummonManager. It
 * also hands each deferred registry to the mod event bus and adds the lifecycle listeners. Network
 * messages go onto PACKET_HANDLER with IDs drawn from messageID, which rises by one per
 * registration. Client and server must therefore register the same messages in the same order for
 * the IDs to line up.
 */
package net.dalravan.time_slow;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.dalravan.time_slow.init.ModEnchantments;
import net.dalravan.time_slow.init.ModEntities;
import net.dalravan.time_slow.init.ModItems;
import net.dalravan.time_slow.init.ModParticleTypes;
import net.dalravan.time_slow.init.ModSounds;
import net.dalravan.time_slow.init.ModTabs;
import net.dalravan.time_slow.util.SummonManager;

import top.theillusivec4.curios.api.SlotTypeMessage;

@Mod(GuardianMod.MODID)
public class GuardianMod {
    public static final String MODID = "time_slow";

    /**
     * The test matches only on the runtime class name of the item, so an item whose concrete class
     * lives outside "com.tacz.guns" never falls in this category, even if it extends a class that
     * does.
     */
    public static final EnchantmentCategory GUN = EnchantmentCategory.create("GUN", item -> item.getClass().getName().startsWith("com.tacz.guns"));

    public GuardianMod() {
        // Registering the instance is what makes the @SubscribeEvent method onTick receive server
        // ticks; the mod-bus listeners below are added separately.
        MinecraftForge.EVENT_BUS.register(this);
        final IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // Goes on the mod bus, the same bus as the local variable, so the Curios slot request is
        // sent during the inter-mod enqueue phase.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::enqueueIMC);
        ModEnchantments.ENCHANTMENTS.register(bus);
        ModEntities.REGISTRY.register(bus);
        ModSounds.REGISTRY.register(bus);
        ModParticleTypes.REGISTRY.register(bus);
        ModItems.REGISTRY.register(bus);
        ModTabs.REGISTRY.register(bus);
        bus.addListener(GuardianMod::onCommonSetup);
        bus.addListener(this::loadCompleteSetup);
    }

    public static void onCommonSetup(final FMLCommonSetupEvent event) {
    }

    /**
     * Static, so the one manager exists before the constructor runs and every server tick feeds
     * the same instance.
     */
    public static final SummonManager summonManager = new SummonManager();

    @SubscribeEvent
    public void onTick(TickEvent.ServerTickEvent event) {
        summonManager.onTick(event);
    }

    private void loadCompleteSetup(FMLLoadCompleteEvent event) {
    }

    private void enqueueIMC(final InterModEnqueueEvent event) {
        // Asks Curios for a slot type with identifier "time_slow" and size 1; Curios evaluates the
        // supplier only when it processes the message.
        InterModComms.sendTo("curios", SlotTypeMessage.REGISTER_TYPE, () -> new SlotTypeMessage.Builder("time_slow").size(1).build());
    }

    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both the client-side and server-side checks accept the other side only when its version
     * string equals "1" exactly.
     */
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
    /**
     * Shared counter for both overloads: the first registration gets 0, the second 1, and so on.
     */
    private static int messageID = 0;

    /**
     * No direction is passed, so the channel does not restrict which side may send this message.
     */
    public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder,
                                             Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
        PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
        messageID++;
    }

    public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder,
                                             Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer, NetworkDirection networkDirection) {
        // Optional.of throws NullPointerException on a null direction, and that happens before
        // messageID is incremented.
        PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer, Optional.of(networkDirection));
        messageID++;
    }
}
