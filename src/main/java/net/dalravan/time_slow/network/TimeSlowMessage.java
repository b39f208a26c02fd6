/*
 * Carries a key press from the client to the server and turns it into ability actions for the
 * player who sent it. The handler queues pressAction with the packet's sender. pressAction picks
 * one of two ability lists by which curio the player wears: type 1 cycles the selection saved in
 * persistent data, and type 0 invokes the selected ability through AbilityManager. Registration at
 * common setup pairs the buffer writer, the buffer constructor and the handler.
 */
package net.dalravan.time_slow.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.dalravan.time_slow.GuardianMod;
import net.dalravan.time_slow.init.ModItems;
import net.dalravan.time_slow.util.CuriosUtil;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TimeSlowMessage {

    /**
     * Action code read by pressAction: 1 cycles the selection and 0 casts. Any other value reaches
     * no branch that acts.
     */
    int type;
    int pressedms;

    public TimeSlowMessage(int type, int pressedms) {
        this.type = type;
        this.pressedms = pressedms;
    }

    /**
     * Reads the two ints in the same order that buffer writes them, so type and pressedms must
     * keep that order on both sides.
     */
    public TimeSlowMessage(FriendlyByteBuf buffer) {
        this.type = buffer.readInt();
        this.pressedms = buffer.readInt();
    }

    public static void buffer(TimeSlowMessage message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.type);
        buffer.writeInt(message.pressedms);
    }

    /**
     * The work is queued rather than run at once, so pressAction runs through the context's work
     * queue, while the packet is marked handled immediately.
     */
    public static void handler(TimeSlowMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            pressAction(context.getSender(), message.type, message.pressedms);
        });
        context.setPacketHandled(true);
    }

    public static void pressAction(Player entity, int type, int pressedms) {
        Level world = entity.f_19853_;

        // 添加场地检测
        if (!world.m_46805_(entity.m_20183_())) {
            // Leaves before any list or tag work when the level check on the player's block
            // position fails.
            return;
        }

        // The saved index is a position in this list, so reordering or inserting entries changes
        // which ability an already stored index selects.
        List<String> saviorAbilities = new ArrayList<>();
        saviorAbilities.add("时间减缓");
        saviorAbilities.add("时间加速");
        saviorAbilities.add("因果");
        saviorAbilities.add("神圣");
        saviorAbilities.add("治愈");
        saviorAbilities.add("力量");
        saviorAbilities.add("王者");
        saviorAbilities.add("骑士");
        saviorAbilities.add("时停");


        List<String> timeSlowAbilities = new ArrayList<>();
        timeSlowAbilities.add("时间减缓");
        timeSlowAbilities.add("时间加速");


        // The savior curio is checked first, and both its type 0 and type 1 paths return. A player
        // wearing both curios therefore only uses this nine-entry list and its own index key.
        if (CuriosUtil.hasCurios(entity, ModItems.SAVIOR_GUARDIAN_ITEM.get())) {

            CompoundTag tag = entity.getPersistentData();

            int idx = tag.m_128451_("SaviorAbilityIndex");

            if (type == 1) {
                // 切换技能
                idx = (idx + 1) % saviorAbilities.size();
                // Wraps by modulo: with nine entries, a stored 8 becomes (8 + 1) % 9 = 0, which is
                // the first ability again. The new index is saved before the message naming it is
                // shown.
                tag.m_128405_("SaviorAbilityIndex", idx);
                entity.m_5661_(Component.m_237113_("已切换技能：" + saviorAbilities.get(idx)), true);
                return;
            }

            if (type == 0) {

                // 施放技能
                String ability = saviorAbilities.get(idx);

                //调用技能管理器
                AbilityManager.invoke(ability, entity);
                return;
            }
        }

        if (CuriosUtil.hasCurios(entity, ModItems.time_slow.get())) {

            CompoundTag tag = entity.getPersistentData();

            // Uses a different key from the savior list, so each curio keeps its own selection.
            // With two entries, 1 becomes (1 + 1) % 2 = 0.
            int idx = tag.m_128451_("SaviorAbilityIndex2");

            if (type == 1) {
                // 切换技能
                idx = (idx + 1) % timeSlowAbilities.size();
                tag.m_128405_("SaviorAbilityIndex2", idx);
                entity.m_5661_(Component.m_237113_("已切换技能：" + timeSlowAbilities.get(idx)), true);
                return;
            }

            if (type == 0) {

                // 施放技能
                String ability = timeSlowAbilities.get(idx);

                //调用技能管理器
                AbilityManager.invoke(ability, entity);
                return;
            }
        }

        // A cast reaches this point only when neither curio is worn. It then invokes, in order,
        // every name in the savior list except the second.
        if (type == 0) {
            AbilityManager.invoke("时间减缓", entity);
            AbilityManager.invoke("因果", entity);
            AbilityManager.invoke("神圣", entity);
            AbilityManager.invoke("治愈", entity);
            AbilityManager.invoke("力量", entity);
            AbilityManager.invoke("王者", entity);
            AbilityManager.invoke("骑士", entity);
            AbilityManager.invoke("时停", entity);
        }
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        // Hands GuardianMod the writer, the reading constructor and the handler, which must agree
        // on the two-int layout.
        GuardianMod.addNetworkMessage(TimeSlowMessage.class,
                TimeSlowMessage::buffer,
                TimeSlowMessage::new,
                TimeSlowMessage::handler);
    }

}
