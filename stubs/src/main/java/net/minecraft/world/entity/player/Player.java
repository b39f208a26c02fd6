// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import standin.Host;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory(this);
    private final String name;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    @Override
    protected void setDefaultAttributes(AttributeMap map) {
        map.m_22146_(Attributes.f_22279_).m_22100_(0.1);
        map.m_22146_(Attributes.f_22281_).m_22100_(1.0);
    }

    public String getPlayerName() {
        return name;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    /**
     * The game's Player leaves this empty; this stub clears flying when flight is not allowed.
     */
    public void m_6885_() { // onUpdateAbilities
        if (!abilities.f_35936_) {
            abilities.f_35935_ = false;
        }
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public boolean m_7500_() { // isCreative
        return abilities.f_35937_;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            case FEET -> inventory.f_35975_.get(0);
            case LEGS -> inventory.f_35975_.get(1);
            case CHEST -> inventory.f_35975_.get(2);
            case HEAD -> inventory.f_35975_.get(3);
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            case FEET -> inventory.f_35975_.set(0, stack);
            case LEGS -> inventory.f_35975_.set(1, stack);
            case CHEST -> inventory.f_35975_.set(2, stack);
            case HEAD -> inventory.f_35975_.set(3, stack);
        }
    }

    /**
     * Prints to Host.out, tagged with side and channel, instead of reaching a client.
     */
    public void m_5661_(Component message, boolean actionBar) { // displayClientMessage
        show(actionBar ? "actionbar" : "chat", message);
    }

    public void m_213846_(Component message) { // sendSystemMessage
        show("chat", message);
    }

    private void show(String where, Component message) {
        Host.out.accept(name + "@" + (f_19853_.f_46443_ ? "client" : "server") + " [" + where + "] " + message.getString());
    }

    /**
     * Deals raw attack damage; the game also scales by attack cooldown and adds crits, sweeps,
     * knockback and enchantments.
     */
    public void m_5706_(Entity target) { // attack
        float damage = (float) getAttributeValue(Attributes.f_22281_);
        if (damage > 0.0F && target.m_6469_(m_269291_().m_269075_(this), damage) && target instanceof LivingEntity living) {
            m_21205_().m_41720_().m_7579_(m_21205_(), living, this);
        }
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        return super.isInvulnerableTo(source)
                || (abilities.f_35934_ && !source.isTagged("minecraft:bypasses_invulnerability"));
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        if (abilities.f_35936_) {
            return false;
        }
        return super.m_142535_(distance, multiplier, source);
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    protected void travel() {
        // The game runs normal travel while flying and damps only vertical motion; this stub
        // scales all three axes by 0.6.
        if (abilities.f_35935_) {
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 m = m_20184_();
            m_20334_(m.f_82479_ * 0.6, m.f_82480_ * 0.6, m.f_82481_ * 0.6);
            f_19789_ = 0.0F;
        } else {
            super.travel();
        }
    }

    @Override
    protected void tickDeath() {
        f_20919_++;
    }

    @Override
    public boolean m_6087_() {
        return !m_5833_() && m_6084_();
    }

    @Override
    public String toString() {
        return "Player " + name + super.toString().substring(super.toString().indexOf('#'));
    }
}
