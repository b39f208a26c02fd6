// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.ServerLevelData;
import standin.Host;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final ServerLevelData serverLevelData;
    private final ServerChunkCache chunkSource;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionType dimensionType) {
        super(dimension, false, dimensionType, new ServerLevelData());
        this.server = server;
        this.serverLevelData = (ServerLevelData) levelData;
        this.chunkSource = new ServerChunkCache(this);
    }

    /**
     * Only time, random block ticks, entities and block entities are ticked, whereas Minecraft's
     * level tick also runs weather and other work.
     */
    public void tick(BooleanSupplier hasTimeLeft) {
        m_8809_();
        tickChunks();
        tickEntities();
        for (BlockEntity blockEntity : new ArrayList<>(getBlockEntities())) {
            blockEntity.serverTick();
        }
    }

    protected void m_8809_() { // tickTime
        serverLevelData.setGameTime(serverLevelData.m_6793_() + 1L);
        if (m_46469_().m_46207_(GameRules.f_46140_)) {
            m_8615_(serverLevelData.m_6792_() + 1L);
        }
    }

    public void m_8615_(long dayTime) { // setDayTime
        serverLevelData.setDayTime(dayTime);
    }

    /**
     * Only block states get random ticks here, while Minecraft also random-ticks fluids and places
     * snow, ice and lightning in each chunk.
     */
    private void tickChunks() {
        int speed = m_46469_().m_46215_(GameRules.f_46143_);
        if (speed <= 0) {
            return;
        }
        for (ChunkHolder holder : chunkSource.f_8325_.m_140416_()) {
            LevelChunk chunk = holder.m_140085_();
            ChunkPos pos = chunk.m_7697_();
            LevelChunkSection[] sections = chunk.m_7103_();
            for (int i = 0; i < sections.length; i++) {
                if (sections[i].m_188008_()) {
                    continue;
                }
                int bottom = m_141937_() + i * 16;
                for (int n = 0; n < speed; n++) {
                    int x = f_46441_.m_188503_(16);
                    int y = f_46441_.m_188503_(16);
                    int z = f_46441_.m_188503_(16);
                    BlockState state = sections[i].m_62982_(x, y, z);
                    if (state.m_60823_()) {
                        state.m_222972_(this, new BlockPos(pos.m_45604_() + x, bottom + y, pos.m_45605_() + z), f_46441_);
                    }
                }
            }
        }
    }

    public List<ServerPlayer> m_6907_() { // players
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : getEntitiesView()) {
            if (entity instanceof ServerPlayer player && !player.m_213877_()) {
                players.add(player);
            }
        }
        return players;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    private boolean playerNear(Player except, double x, double y, double z, double range) {
        for (ServerPlayer player : m_6907_()) {
            if (player != except && player.m_20275_(x, y, z) < range * range) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean hears(Player except, double x, double y, double z, float volume) {
        return playerNear(except, x, y, z, 16.0 * Math.max(volume, 1.0F));
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) { // sendParticles
        int sent = 0;
        for (ServerPlayer player : m_6907_()) {
            if (player.m_20275_(x, y, z) < 32.0 * 32.0) {
                sent++;
            }
        }
        if (sent == 0) {
            return 0;
        }
        // Particles go straight to the local client level when it shows this dimension and are
        // printed otherwise, whereas Minecraft sends a packet to each nearby player.
        ClientLevel client = Host.client == null ? null : Host.client.f_91073_;
        if (client == null || !client.m_46472_().equals(m_46472_())) {
            printParticle(particle, Math.max(count, 1), x, y, z);
        } else if (count == 0) {
            client.m_7106_(particle, x, y, z, dx * speed, dy * speed, dz * speed);
        } else {
            for (int i = 0; i < count; i++) {
                client.m_7106_(particle, x + f_46441_.m_188583_() * dx, y + f_46441_.m_188583_() * dy, z + f_46441_.m_188583_() * dz,
                        f_46441_.m_188583_() * speed, f_46441_.m_188583_() * speed, f_46441_.m_188583_() * speed);
            }
        }
        return sent;
    }
}
