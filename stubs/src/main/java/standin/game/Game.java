// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package standin.game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Host;
import top.theillusivec4.curios.api.CuriosApi;

public final class Game {
    private static final Map<String, Integer> KEYS = Map.of("O", 79, "R", 82, "V", 86, "LEFT_ALT", 342);
    private static final String USAGE = "commands: equip|unequip <item>, key <O|R|V|LEFT_ALT> <down|up>, tick <n>, wait <seconds>, "
            + "spawn <type> <x> <y> <z> [maxHealth] [armor], attack <id>, hurt <id|me> <amount> [by <id>], fall <blocks>, "
            + "effect <name> <ticks> <amp>, hold <item> [GunId], enchant <enchantment> <level>, block <x> <y> <z> <block>, "
            + "mine <x> <y> <z>, sneak on|off, go <overworld|nether>, join <name> <x> <y> <z>, tooltip <item>, frame, status, logout, quit";

    public static ServerPlayer player;

    private Game() {
    }

    public static synchronized void boot() {
        if (Host.server != null) return;
        ModLoader.loadMods();
        MinecraftServer server = new MinecraftServer();
        Host.server = server;
        player = join("Dev", 0.5, 64, 0.5);
        Minecraft.m_91087_().start(server);
        server.whileWaiting = () -> Minecraft.m_91087_().runTimed();
    }

    public static void main(String[] args) throws Exception {
        boot();
        Host.out.accept("stand-in game started; " + USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) execute(line);
        Runtime.getRuntime().halt(0);
    }

    public static void execute(String line) {
        String[] a = line.trim().split("\\s+");
        if (a[0].isEmpty()) return;
        try {
            run(a);
        } catch (RuntimeException e) {
            Host.out.accept("error: " + e.getMessage() + " (" + USAGE + ")");
        }
    }

    private static void run(String[] a) {
        ServerLevel level = player.m_284548_();
        switch (a[0]) {
            case "equip" -> Host.out.accept(CuriosApi.equip(player, "time_slow", new ItemStack(item(a[1]))) ? "equipped " + a[1] : "cannot equip " + a[1]);
            case "unequip" -> Host.out.accept("unequipped " + unequip(a[1]));
            case "key" -> {
                if (!KeyMapping.press(KEYS.get(a[1]), a[2].equals("down"))) throw new IllegalArgumentException("unbound key " + a[1]);
            }
            case "tick" -> tick(Integer.parseInt(a[1]));
            case "wait" -> Host.server.runFor((long) (Double.parseDouble(a[1]) * 1000));
            case "spawn" -> spawn(a, level);
            case "attack" -> player.m_5706_(entity(a[1]));
            case "hurt" -> {
                LivingEntity target = a[1].equals("me") ? player : (LivingEntity) entity(a[1]);
                Entity by = a.length > 4 ? entity(a[4]) : null;
                boolean hurt = target.m_6469_(by instanceof LivingEntity attacker ? target.m_269291_().m_269333_(attacker) : target.m_269291_().m_269264_(), Float.parseFloat(a[2]));
                Host.out.accept((hurt ? "hurt " : "not hurt ") + describe(target));
            }
            case "fall" -> {
                player.m_6034_(player.m_20185_(), player.m_20186_() + Double.parseDouble(a[1]), player.m_20189_());
                player.f_19861_ = false;
                for (int i = 0; i < 200 && !player.f_19861_; i++) tick(1);
                Host.out.accept("landed: " + describe(player));
            }
            case "effect" -> Host.out.accept((player.m_7292_(new MobEffectInstance(MobEffects.byName(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]))) ? "effect added: " : "effect refused: ") + a[1]);
            case "hold" -> {
                ItemStack stack = new ItemStack(item(a[1]));
                if (a.length > 2) stack.m_41784_().m_128359_("GunId", a[2]);
                player.setItemSlot(EquipmentSlot.MAINHAND, stack);
            }
            case "enchant" -> {
                Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(a[1]));
                ItemStack stack = player.m_21205_();
                if (enchantment == null || !enchantment.m_6081_(stack) || Integer.parseInt(a[2]) > enchantment.m_6586_()) Host.out.accept("cannot enchant " + stack + " with " + a[1]);
                else {
                    stack.m_41663_(enchantment, Integer.parseInt(a[2]));
                    Host.out.accept("enchanted " + stack + " " + stack.m_41785_());
                }
            }
            case "block" -> level.m_46597_(pos(a), Blocks.byName(a[4]).m_49966_());
            case "mine" -> mine(level, pos(a));
            case "sneak" -> player.setShiftKeyDown(a[1].equals("on"));
            case "go" -> player.changeLevel(Host.server.m_129880_(a[1].equals("nether") ? Level.f_46429_ : Level.f_46428_));
            case "join" -> Host.out.accept(a[1] + " joined: " + describe(join(a[1], Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]))));
            case "tooltip" -> {
                ItemStack stack = new ItemStack(item(a[1]));
                List<Component> lines = stack.m_41651_(player, TooltipFlag.f_256752_);
                lines.addAll(CuriosApi.slotsTooltip(stack));
                for (Component c : lines) Host.out.accept("[tooltip] " + c.getString());
            }
            case "frame" -> Minecraft.m_91087_().renderFrame();
            case "status" -> status(level);
            case "logout" -> Host.server.m_6846_().removePlayer(player);
            case "quit" -> {
                Host.server.stopServer();
                Runtime.getRuntime().halt(0);
            }
            default -> throw new IllegalArgumentException("unknown command " + a[0]);
        }
    }

    /** A player entering the overworld at x y z. */
    private static ServerPlayer join(String name, double x, double y, double z) {
        ServerPlayer joined = new ServerPlayer(Host.server, Host.server.m_129783_(), name);
        joined.m_6034_(x, y, z);
        Host.server.m_6846_().addPlayer(joined);
        return joined;
    }

    /**
     * Steps the server and the client once each, in turn, on the calling thread; in Minecraft they
     * tick on separate threads, each at its own pace.
     */
    public static void tick(int n) {
        for (int i = 0; i < n; i++) {
            Host.server.m_5705_(() -> true);
            Host.server.m_18699_();
            Minecraft.m_91087_().clientTick();
        }
    }

    public static Item item(String name) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(name.contains(":") ? name : "time_slow:" + name));
        if (item == null) item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(name));
        if (item == null) throw new IllegalArgumentException("no item " + name);
        return item;
    }

    public static Entity entity(String id) {
        Entity entity = player.m_284548_().m_6815_(Integer.parseInt(id));
        if (entity == null) throw new IllegalArgumentException("no entity " + id);
        return entity;
    }

    private static String unequip(String name) {
        Item item = item(name);
        List<ItemStack> stacks = CuriosApi.getCuriosInventory(player).orElseThrow().getCurios().get("time_slow");
        for (int i = 0; i < stacks.size(); i++) {
            if (stacks.get(i).m_41720_() == item) return CuriosApi.unequip(player, "time_slow", i).toString();
        }
        throw new IllegalArgumentException("not worn: " + name);
    }

    private static void spawn(String[] a, ServerLevel level) {
        String type = a[1].contains(":") ? a[1] : "minecraft:" + a[1];
        Entity entity = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(type)).m_20615_(level);
        entity.m_6034_(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
        if (entity instanceof LivingEntity living) {
            if (a.length > 5) {
                living.m_21051_(Attributes.f_22276_).m_22100_(Double.parseDouble(a[5]));
                living.m_21153_(living.m_21233_());
            }
            if (a.length > 6) living.m_21051_(Attributes.f_22284_).m_22100_(Double.parseDouble(a[6]));
        }
        level.m_7967_(entity);
        Host.out.accept("spawned " + describe(entity));
    }

    private static void mine(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        float hardness = state.m_60800_(level, pos);
        PlayerEvent.BreakSpeed speed = new PlayerEvent.BreakSpeed(player, state, 1.0F, pos);
        PlayerEvent.HarvestCheck harvest = new PlayerEvent.HarvestCheck(player, state, !state.requiresCorrectToolForDrops());
        boolean cancelled = MinecraftForge.EVENT_BUS.post(speed);
        MinecraftForge.EVENT_BUS.post(harvest);
        Host.out.accept("mine " + state + ": hardness " + hardness + ", break speed " + (cancelled ? 0 : speed.getNewSpeed()) + ", harvest " + harvest.canHarvest());
    }

    private static void status(ServerLevel level) {
        Host.out.accept("player " + describe(player) + " in " + level.m_46472_().m_135782_());
        List<String> effects = new ArrayList<>();
        for (MobEffectInstance e : player.m_21220_()) effects.add(e.toString());
        Host.out.accept("  effects " + effects);
        Host.out.accept("  main hand " + player.m_21205_() + ", damage " + player.m_21205_().m_41773_());
        Host.out.accept("  abilities mayfly=" + player.m_150110_().f_35936_ + " flying=" + player.m_150110_().f_35935_);
        Host.out.accept("  persistent " + player.getPersistentData());
        Host.out.accept("  curios " + CuriosApi.getCuriosInventory(player).map(h -> h.getCurios().toString()).orElse("{}"));
        Host.out.accept("  client persistent " + Minecraft.m_91087_().f_91074_.getPersistentData());
        for (Entity e : level.m_6249_(player, new AABB(player.m_20182_(), player.m_20182_()).m_82400_(32), x -> true)) {
            Host.out.accept("  entity " + describe(e));
        }
        Host.out.accept("  day time " + level.m_46468_() + ", game time " + level.m_46467_());
        Host.out.accept("  acceleration " + read("net.dalravan.time_slow.event.TimeAccelerationCore", "getSpeedMultiplier", level)
                + " (client " + read("net.dalravan.time_slow.event.ClientTimeInterpolator", "getTimeMultiplier", Minecraft.m_91087_().f_91073_) + "), time stopped " + read("net.dalravan.time_slow.util.TimeDataHandler", "get", null));
    }

    private static Object read(String className, String method, Level level) {
        try {
            Class<?> c = Class.forName(className);
            if (level != null) return c.getMethod(method, level.getClass()).invoke(null, level);
            Object handler = c.getMethod(method).invoke(null);
            return c.getMethod("isTimeStopped").invoke(handler);
        } catch (ReflectiveOperationException e) {
            return "n/a";
        }
    }

    public static String describe(Entity e) {
        String text = "#" + e.m_19879_() + " " + ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_())
                + String.format(" at %.1f %.1f %.1f", e.m_20185_(), e.m_20186_(), e.m_20189_());
        return e instanceof LivingEntity l ? text + String.format(" health %.2f/%.1f", l.m_21223_(), l.m_21233_()) : text;
    }

    private static BlockPos pos(String[] a) {
        return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }
}
