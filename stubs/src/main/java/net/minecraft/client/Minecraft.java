// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.network.PlayMessages;

import org.joml.Matrix4f;

import standin.Host;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_; // player
    public ClientLevel f_91073_; // level
    public Screen f_91080_; // screen: the stand-in game never opens one
    public final GameRenderer f_91063_ = new GameRenderer(); // gameRenderer
    public final LevelRenderer f_91060_ = new LevelRenderer(this); // levelRenderer
    public final Options f_91066_ = new Options(); // options

    private final Timer timer = new Timer(20.0F, System.currentTimeMillis());
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final BlockRenderDispatcher blockRenderDispatcher = new BlockRenderDispatcher();
    // server entity id -> client copy; a copy the client removed is not made again
    private final Map<Integer, Entity> copies = new HashMap<>();
    private final Set<Integer> copied = new HashSet<>();
    private MinecraftServer server;

    /**
     * The instance is made lazily on first call here; the real client sets it once in its
     * constructor during startup.
     */
    public static Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    public BlockRenderDispatcher m_91289_() { // getBlockRenderer
        return blockRenderDispatcher;
    }

    public EntityRenderDispatcher entityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    public Timer timer() {
        return timer;
    }

    public void start(MinecraftServer server) {
        this.server = server;
        Host.client = this;
        timer.m_92525_(System.currentTimeMillis());
        syncWorld();
    }

    public int clientTick() {
        int due = timer.m_92525_(System.currentTimeMillis());
        tick();
        return due;
    }

    public int runTimed() {
        int due = timer.m_92525_(System.currentTimeMillis());
        for (int i = 0; i < Math.min(due, 10); i++) tick();
        return due;
    }

    /**
     * Each tick here copies the server's level, player and entities directly, where the real
     * client receives them as network packets. Player tick events are posted from here rather than
     * from the player's own tick.
     */
    private void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        syncWorld();
        if (f_91074_ != null) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, f_91074_));
        f_91060_.tick();
        f_91073_.tickNonLivingEntities();
        syncEntities();
        if (f_91074_ != null) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, f_91074_));
        f_91073_.flushParticles();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private ServerPlayer serverPlayer() {
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        return players.isEmpty() ? null : players.get(0);
    }

    private ServerLevel serverLevel() {
        ServerPlayer player = serverPlayer();
        return player != null ? (ServerLevel) player.m_9236_() : server.m_129783_();
    }

    private void syncWorld() {
        ServerLevel level = serverLevel();
        if (f_91073_ == null || !f_91073_.m_46472_().equals(level.m_46472_())) {
            if (f_91073_ != null) MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload(f_91073_));
            f_91073_ = new ClientLevel(level.m_46472_(), level.m_6042_());
            f_91060_.setLevel(f_91073_);
            copies.clear();
            copied.clear();
            if (f_91074_ != null) {
                f_91074_.f_19853_ = f_91073_;
                f_91073_.m_7967_(f_91074_);
            }
        }
        ServerPlayer player = serverPlayer();
        if (player != null) {
            if (f_91074_ == null || !f_91074_.m_20148_().equals(player.m_20148_())) {
                if (f_91074_ != null) f_91074_.m_146870_();
                f_91074_ = new LocalPlayer(f_91073_, player);
                f_91073_.m_7967_(f_91074_);
            }
            copyState(player, f_91074_);
            f_91074_.m_150110_().copyFrom(player.m_150110_());
        }
        // Game and day time are overwritten from the server every tick, whereas the real client
        // advances them itself between the server's periodic time packets.
        f_91073_.m_6106_().setGameTime(level.m_6106_().m_6793_());
        f_91073_.m_6106_().setDayTime(level.m_6106_().m_6792_());
    }

    private void syncEntities() {
        ServerLevel level = serverLevel();
        for (Entity entity : level.getEntitiesView()) {
            if (entity.m_213877_() || entity instanceof Player) continue;
            Entity copy = copies.get(entity.m_19879_());
            if (copy == null) {
                if (!copied.add(entity.m_19879_())) continue;
                copy = entity.m_6095_().createClient(new PlayMessages.SpawnEntity(entity), f_91073_);
                if (copy == null) continue;
                copy.setId(entity.m_19879_());
                copy.setUUID(entity.m_20148_());
                copies.put(entity.m_19879_(), copy);
                copyState(entity, copy);
                copy.setOldPos();
                f_91073_.m_7967_(copy);
            } else {
                copyState(entity, copy);
            }
        }
        for (Iterator<Map.Entry<Integer, Entity>> it = copies.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Entity> e = it.next();
            if (level.m_6815_(e.getKey()) == null || e.getValue().m_213877_()) {
                e.getValue().m_146870_();
                it.remove();
            }
        }
        f_91073_.dropRemovedEntities();
    }

    // what the server sends each tick; not persistent data
    private static void copyState(Entity from, Entity to) {
        to.xo = from.xo;
        to.yo = from.yo;
        to.zo = from.zo;
        to.m_6034_(from.m_20185_(), from.m_20186_(), from.m_20189_());
        to.m_20256_(from.m_20184_());
        to.m_146922_(from.m_146908_());
        to.m_146926_(from.m_146909_());
        to.f_19797_ = from.f_19797_;
        to.f_19861_ = from.f_19861_;
        to.f_19804_.copyFrom(from.f_19804_);
    }

    public String renderFrame() {
        MultiBufferSource.BufferSource buffers = renderBuffers.m_110104_();
        buffers.reset();
        float partialTick = timer.f_92518_;
        Vec3 eye = new Vec3(f_91074_.m_20185_(), f_91074_.m_20186_() + f_91074_.m_20206_() * 0.9, f_91074_.m_20189_());
        f_91063_.m_109153_().setup(f_91074_, eye);
        Matrix4f projection = new Matrix4f().perspective((float) Math.toRadians(70.0), 16.0F / 9.0F, 0.05F, 1024.0F);
        List<String> lines = new ArrayList<>(f_91060_.renderLevel(partialTick, f_91063_.m_109153_(), projection, buffers));
        lines.addAll(buffers.summary());
        PostChain effect = f_91063_.m_109149_();
        lines.add("post effect: " + (effect == null ? "off" : effect.m_110022_() + " " + effect.f_110009_));
        StringBuilder text = new StringBuilder();
        for (String line : lines) {
            Host.out.accept("[frame] " + line);
            text.append(line).append('\n');
        }
        return text.toString();
    }
}
