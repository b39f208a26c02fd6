// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraftforge.fml;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.registries.ForgeRegistries;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.ClasspathFiles;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import top.theillusivec4.curios.api.CuriosApi;

public final class ModLoader {
    /**
     * Fixed to the client, whereas Forge takes the dist from how the game was launched.
     */
    public static final Dist DIST = Dist.CLIENT;
    private static final String MOD_DESC = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER_DESC = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static final Map<String, FMLJavaModLoadingContext> MODS = new LinkedHashMap<>();
    private static boolean loaded;

    private ModLoader() {
    }

    private record Subscriber(String className, List<String> dists, String modid, boolean modBus) {
    }

    public static synchronized void loadMods() {
        if (loaded) {
            return;
        }
        loaded = true;
        // The host's own objects are in their registries before any mod loads.
        EntityType.vanillaTypes().forEach((name, type) -> ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(name), type));
        Items.vanillaItems().forEach((name, item) -> ForgeRegistries.ITEMS.register(new ResourceLocation(name), item));
        ForgeRegistries.ITEMS.register(new ResourceLocation("tacz", "modern_kinetic_gun"), new com.tacz.guns.item.ModernKineticGunItem());
        Enchantments.vanillaEnchantments().forEach((name, e) -> ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation(name), e));
        ClassLoader cl = ClasspathFiles.loader();
        for (Path root : ClasspathFiles.rootsWith("META-INF/mods.toml")) {
            List<String> modIds = new ArrayList<>();
            ClasspathFiles.forEach(root, "META-INF/mods.toml"::equals, (name, bytes) -> modIds.addAll(modIds(new String(bytes, StandardCharsets.UTF_8))));
            Map<String, String> modClasses = new LinkedHashMap<>();
            List<Subscriber> subscribers = new ArrayList<>();
            ClasspathFiles.forEach(root, n -> n.endsWith(".class") && !n.endsWith("module-info.class"), (name, bytes) -> scan(bytes, modClasses, subscribers));
            for (String modId : modIds) {
                String modClass = modClasses.get(modId);
                if (modClass == null) {
                    throw new IllegalStateException("mod " + modId + " has no @Mod class in " + root);
                }
                FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId, new EventBus());
                MODS.put(modId, context);
                context.activate();
                try {
                    cl.loadClass(modClass).getConstructor().newInstance();
                    for (Subscriber s : subscribers) {
                        boolean mine = s.modid.isEmpty() ? modIds.size() == 1 || modIds.get(0).equals(modId) : s.modid.equals(modId);
                        if (mine && s.dists.contains(DIST.name())) {
                            (s.modBus ? context.getModEventBus() : MinecraftForge.EVENT_BUS).register(Class.forName(s.className, true, cl));
                        }
                    }
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("constructing mod " + modId + " failed", e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot load mod " + modId, e);
                }
            }
        }
        for (var key : ForgeRegistry.keysInLoadOrder()) {
            postToMods(new RegisterEvent(key));
        }
        try {
            var fire = cl.loadClass("net.minecraftforge.client.ClientModLoading").getMethod("fire", IEventBus.class);
            for (FMLJavaModLoadingContext mod : MODS.values()) {
                mod.activate();
                fire.invoke(null, mod.getModEventBus());
            }
        } catch (ClassNotFoundException e) {
            // no client part in this build
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("client registration failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Each lifecycle event goes to every mod's bus in turn on this one thread, whereas Forge
        // dispatches these setup events to mods in parallel.
        postToMods(new FMLCommonSetupEvent());
        postToMods(new InterModEnqueueEvent());
        postToMods(new InterModProcessEvent());
        CuriosApi.processIMC();
        postToMods(new FMLLoadCompleteEvent());
    }

    private static void postToMods(Event event) {
        for (FMLJavaModLoadingContext mod : MODS.values()) {
            mod.activate();
            mod.getModEventBus().post(event);
        }
    }

    /**
     * Picks modId values out of [[mods]] tables line by line, whereas Forge reads mods.toml with a
     * full TOML parser. A TOML layout other than one modId = "id" line per table may be read
     * differently here.
     */
    static List<String> modIds(String toml) {
        List<String> ids = new ArrayList<>();
        String table = "";
        for (String raw : toml.split("\n")) {
            String line = raw.trim();
            if (line.startsWith("[")) {
                table = line;
            } else if (table.equals("[[mods]]") && line.matches("modId\\s*=.*")) {
                ids.add(line.substring(line.indexOf('=') + 1).trim().replaceAll("^[\"']|[\"'].*$", ""));
            }
        }
        return ids;
    }

    private static void scan(byte[] bytes, Map<String, String> modClasses, List<Subscriber> subscribers) {
        ClassReader reader = new ClassReader(bytes);
        String className = reader.getClassName().replace('/', '.');
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (descriptor.equals(MOD_DESC)) {
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visit(String name, Object value) {
                            modClasses.put((String) value, className);
                        }
                    };
                }
                if (!descriptor.equals(SUBSCRIBER_DESC)) {
                    return null;
                }
                List<String> dists = new ArrayList<>();
                String[] modid = {""};
                boolean[] modBus = {false};
                boolean[] distsGiven = {false};
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String name, Object value) {
                        modid[0] = (String) value;
                    }

                    @Override
                    public void visitEnum(String name, String desc, String value) {
                        modBus[0] = value.equals("MOD");
                    }

                    @Override
                    public AnnotationVisitor visitArray(String name) {
                        distsGiven[0] = true;
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visitEnum(String n, String desc, String value) {
                                dists.add(value);
                            }
                        };
                    }

                    @Override
                    public void visitEnd() {
                        if (!distsGiven[0]) {
                            dists.addAll(List.of(Dist.CLIENT.name(), Dist.DEDICATED_SERVER.name()));
                        }
                        subscribers.add(new Subscriber(className, dists, modid[0], modBus[0]));
                    }
                };
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
    }
}
