// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraftforge.registries;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.ClasspathFiles;

public class ForgeRegistry<V> implements IForgeRegistry<V>, Registry<V> {
    // vanilla's registry order; the registry events fire in it
    private static final List<String> LOAD_ORDER = List.of("sound_event", "fluid", "mob_effect", "block", "enchantment", "entity_type",
            "item", "potion", "particle_type", "block_entity_type", "menu", "recipe_serializer", "attribute", "creative_mode_tab");
    /**
     * Registries here are made on the first request for any key; Forge's exist only once vanilla
     * or a mod has created them.
     */
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> ALL = new LinkedHashMap<>();

    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();
    private final Map<ResourceLocation, Set<String>> tags = new LinkedHashMap<>();
    private boolean tagsLoaded;

    private ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <V> ForgeRegistry<V> of(ResourceKey<? extends Registry<V>> key) {
        return (ForgeRegistry<V>) ALL.computeIfAbsent(key, k -> new ForgeRegistry<>((ResourceKey<Registry<V>>) key));
    }

    public static synchronized ForgeRegistry<?> existing(ResourceKey<?> key) {
        return ALL.get(key);
    }

    @SuppressWarnings("unchecked")
    public static synchronized List<ResourceKey<? extends Registry<?>>> keysInLoadOrder() {
        List<ResourceKey<? extends Registry<?>>> keys = new ArrayList<>();
        ALL.keySet().forEach(k -> keys.add((ResourceKey<? extends Registry<?>>) k));
        keys.sort(Comparator.comparingInt((ResourceKey<? extends Registry<?>> k) -> {
            int i = LOAD_ORDER.indexOf(k.m_135782_().m_135815_());
            return i < 0 ? LOAD_ORDER.size() - 1 : i;
        }).thenComparing(k -> k.m_135782_().toString()));
        // creative mode tabs last
        keys.sort(Comparator.comparing(k -> k.m_135782_().m_135815_().equals("creative_mode_tab")));
        return keys;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public synchronized void register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("duplicate registration of " + id + " in " + key.m_135782_());
        }
        byId.put(id, value);
        byValue.put(value, id);
    }

    @Override
    public V getValue(ResourceLocation id) {
        return byId.get(id);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return byValue.get(value);
    }

    @Override
    public Holder.Reference<V> m_246971_(ResourceKey<V> valueKey) {
        V value = byId.get(valueKey.m_135782_());
        if (value == null) {
            throw new IllegalStateException("Missing key in " + key.m_135782_() + ": " + valueKey.m_135782_());
        }
        return new Holder.Reference<>(this, valueKey, value);
    }

    public synchronized void addTag(ResourceLocation tag, String ids) {
        tags.computeIfAbsent(tag, t -> new LinkedHashSet<>()).addAll(List.of(ids.split(" ")));
    }

    /**
     * Tags come from data/<namespace>/tags/ JSON on the classpath, read on the first query and
     * never again; Minecraft reloads them with every datapack reload.
     */
    public synchronized boolean isInTag(ResourceLocation tag, ResourceLocation id) {
        if (!tagsLoaded) {
            tagsLoaded = true;
            loadTags();
        }
        return isInTag(tag, id, new HashSet<>());
    }

    private boolean isInTag(ResourceLocation tag, ResourceLocation id, Set<ResourceLocation> seen) {
        if (!seen.add(tag)) {
            return false;
        }
        for (String entry : tags.getOrDefault(tag, Set.of())) {
            if (entry.startsWith("#") ? isInTag(new ResourceLocation(entry.substring(1)), id, seen) : new ResourceLocation(entry).equals(id)) {
                return true;
            }
        }
        return false;
    }

    private void loadTags() {
        String name = key.m_135782_().m_135815_();
        String dir = Set.of("item", "block", "entity_type", "fluid", "game_event").contains(name) ? name + "s" : name;
        readJson("tags/" + dir + "/", (tag, json) -> {
            Set<String> entries = tags.computeIfAbsent(tag, t -> new LinkedHashSet<>());
            if (json.has("replace") && json.get("replace").getAsBoolean()) {
                entries.clear();
            }
            for (JsonElement value : json.getAsJsonArray("values")) {
                entries.add(value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString());
            }
        });
    }

    /**
     * Fills entries from data/<namespace>/<registry>/ JSON on the classpath and replaces any entry
     * with the same id; Forge's ForgeRegistry has no such method.
     */
    public synchronized void loadData(Function<JsonObject, V> parser) {
        readJson(key.m_135782_().m_135815_() + "/", (id, json) -> {
            byValue.remove(byId.get(id));
            byId.remove(id);
            register(id, parser.apply(json));
        });
    }

    private static void readJson(String folder, java.util.function.BiConsumer<ResourceLocation, JsonObject> action) {
        ClasspathFiles.forEach(p -> p.startsWith("data/") && p.endsWith(".json") && p.indexOf('/', 5) > 0
                && p.substring(p.indexOf('/', 5) + 1).startsWith(folder), (path, bytes) -> {
            int nsEnd = path.indexOf('/', 5);
            String rest = path.substring(nsEnd + 1 + folder.length(), path.length() - ".json".length());
            ResourceLocation id = new ResourceLocation(path.substring(5, nsEnd), rest);
            action.accept(id, JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject());
        });
    }

    @Override
    public String toString() {
        return "Registry[" + key.m_135782_() + "]";
    }
}
