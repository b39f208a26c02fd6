/*
 * Declares four client key mappings and registers them on the mod bus. Each overrides m_7249_,
 * receives the new down state and compares it with its own isDownOld, so it acts only when the
 * state changes. KEY and KEY_SWITCH act on the press alone: each sends a TimeSlowMessage to the
 * server and runs TimeSlowMessage.pressAction locally with the same arguments.
 * KEY_RAINBOW_LIGHTING and KEY_START send 1 on press and 0 on release.
 */
package net.dalravan.time_slow.init;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.dalravan.time_slow.GuardianMod;
import net.dalravan.time_slow.network.RainbowCastMessage;
import net.dalravan.time_slow.network.SaviorUltimatePacket;
import net.dalravan.time_slow.network.StartMessage;
import net.dalravan.time_slow.network.TimeSlowMessage;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class ModKeyMappings {
    // Default key is O. Repeated calls while the key stays down do nothing, because isDownOld is
    // already true.
    public static final KeyMapping KEY = new KeyMapping("key.time_slow.time_slow", GLFW.GLFW_KEY_O, "key.categories.gameplay") {
        private boolean isDownOld = false;

        @Override
        public void m_7249_(boolean isDown) {
            super.m_7249_(isDown);
            if (isDownOld != isDown && isDown && Minecraft.m_91087_().f_91074_ != null) {
                GuardianMod.PACKET_HANDLER.sendToServer(new TimeSlowMessage(0, 0));
                TimeSlowMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
            }
            // Updated even when the player is null, so a press made before the player exists is
            // consumed and does not fire later while the key is held.
            isDownOld = isDown;
        }
    };
    
    // While the client player's persistent data has SaviorCharged, a press sends the ultimate
    // instead of switching ability; that branch also updates isDownOld before it returns.
    public static final KeyMapping KEY_SWITCH = new KeyMapping("key.time_slow.switch_ability", GLFW.GLFW_KEY_R, "key.categories.gameplay") {
        private boolean isDownOld = false;

        @Override
        public void m_7249_(boolean isDown) {
            super.m_7249_(isDown);
            if (isDownOld != isDown && isDown && Minecraft.m_91087_().f_91074_ != null) {
                // 大招已充能时释放大招，而不是切换技能
                if (Minecraft.m_91087_().f_91074_.getPersistentData().m_128471_("SaviorCharged")) {
                    // 通过数据包发送到服务器
                    GuardianMod.PACKET_HANDLER.sendToServer(new SaviorUltimatePacket());
                    isDownOld = isDown;
                    return;
                }
                // 正常的技能切换
                GuardianMod.PACKET_HANDLER.sendToServer(new TimeSlowMessage(1, 0));
                TimeSlowMessage.pressAction(Minecraft.m_91087_().f_91074_, 1, 0);
            }
            isDownOld = isDown;
        }
    };
    public static final KeyMapping KEY_RAINBOW_LIGHTING = new KeyMapping("key.guardian.rainbow_lighting", GLFW.GLFW_KEY_V, "key.categories.gameplay") {
        private boolean isDownOld = false;

        @Override
        public void m_7249_(boolean isDown) {
            super.m_7249_(isDown);
            // Reacts to both edges: RainbowCastMessage(1, 0) when pressed and (0, 0) when
            // released, so the receiver can tell press from release.
            if (isDownOld != isDown && Minecraft.m_91087_().f_91074_ != null) {
                if (isDown) {
                    GuardianMod.PACKET_HANDLER.sendToServer(new RainbowCastMessage(1, 0));
                } else {
                    GuardianMod.PACKET_HANDLER.sendToServer(new RainbowCastMessage(0, 0));
                }
            }
            isDownOld = isDown;
        }
    };
    public static final KeyMapping KEY_START = new KeyMapping("key.guardian.start", GLFW.GLFW_KEY_LEFT_ALT, "key.categories.gameplay") {
        private boolean isDownOld = false;

        @Override
        public void m_7249_(boolean isDown) {
            super.m_7249_(isDown);
            // Same press and release pattern as KEY_RAINBOW_LIGHTING, sending StartMessage; the
            // default key is left Alt.
            if (isDownOld != isDown && Minecraft.m_91087_().f_91074_ != null) {
                if (isDown) {
                    GuardianMod.PACKET_HANDLER.sendToServer(new StartMessage(1, 0));
                } else {
                    GuardianMod.PACKET_HANDLER.sendToServer(new StartMessage(0, 0));
                }
            }
            isDownOld = isDown;
        }
    };

    // Each mapping is a static instance, so its isDownOld state lasts for the whole client
    // session.
    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(KEY);
        event.register(KEY_SWITCH);
        event.register(KEY_RAINBOW_LIGHTING);
        event.register(KEY_START);
    }

    @Mod.EventBusSubscriber(Dist.CLIENT)
    public static class KeyEventListener {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // The handler does not check the tick phase, so it runs at both phases of each client
            // tick. It calls KEY.m_90859_() only while f_91080_ is null, and no other mapping gets
            // this call.
            if (Minecraft.m_91087_().f_91080_ == null) {
                ModKeyMappings.KEY.m_90859_();
            }
        }
    }
}
