// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

import standin.Host;
import top.theillusivec4.curios.api.CuriosApi;

public abstract class LivingEntity extends Entity {
    public static final EntityDataAccessor<Float> f_20961_ = new EntityDataAccessor<>(9); // DATA_HEALTH_ID

    private final AttributeMap attributes = new AttributeMap();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public int f_20916_; // hurtTime
    public int f_20917_; // hurtDuration
    protected float f_20898_; // lastHurt
    private float shownHealth = -1;
    public int f_20919_; // deathTime
    protected boolean f_20890_; // dead

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        f_19804_.define(f_20961_, 1.0F);
        setDefaultAttributes(attributes);
        m_21153_(m_21233_());
    }

    protected void setDefaultAttributes(AttributeMap map) {
    }

    public AttributeMap m_21204_() {
        return attributes;
    }

    public AttributeInstance m_21051_(Attribute attribute) { // getAttribute
        return attributes.m_22146_(attribute);
    }

    public double getAttributeValue(Attribute attribute) {
        return m_21051_(attribute).m_22135_();
    }

    public float m_21223_() { // getHealth
        return f_19804_.m_135370_(f_20961_);
    }

    public void m_21153_(float health) { // setHealth
        f_19804_.m_135381_(f_20961_, Math.max(0.0F, Math.min(health, m_21233_())));
    }

    public float m_21233_() { // getMaxHealth
        return (float) getAttributeValue(Attributes.f_22276_);
    }

    public void m_5634_(float amount) { // heal
        LivingHealEvent event = new LivingHealEvent(this, amount);
        amount = MinecraftForge.EVENT_BUS.post(event) ? 0.0F : event.getAmount();
        float health = m_21223_();
        if (amount > 0.0F && health > 0.0F) {
            m_21153_(health + amount);
        }
    }

    public int m_21230_() { // getArmorValue
        return (int) Math.floor(getAttributeValue(Attributes.f_22284_));
    }

    public boolean isDeadOrDying() {
        return m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() { // isAlive
        return !m_213877_() && m_21223_() > 0.0F;
    }

    @Override
    public boolean m_6087_() { // isPickable
        return m_6084_();
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21205_() { // getMainHandItem
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    /**
     * Only MobEffectEvent.Applicable is posted here; Forge also posts MobEffectEvent.Added, and
     * the game refuses effects the entity cannot be affected by, and this stub does neither.
     */
    public boolean m_7292_(MobEffectInstance instance) { // addEffect
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, instance);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() == Event.Result.DENY) {
            return false;
        }
        MobEffect effect = instance.m_19544_();
        MobEffectInstance present = activeEffects.get(effect);
        if (present == null) {
            MobEffectInstance added = new MobEffectInstance(effect, instance.m_19557_(), instance.m_19564_());
            activeEffects.put(effect, added);
            effect.addAttributeModifiers(this, added.m_19564_());
            return true;
        }
        if (present.update(instance)) {
            effect.addAttributeModifiers(this, present.m_19564_());
            return true;
        }
        return false;
    }

    /**
     * Removal here posts no event, whereas Forge first posts a cancellable MobEffectEvent.Remove.
     */
    public boolean m_21195_(MobEffect effect) { // removeEffect
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed != null) {
            effect.removeAttributeModifiers(this);
        }
        return removed != null;
    }

    public boolean m_21023_(MobEffect effect) { // hasEffect
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) { // getEffect
        return activeEffects.get(effect);
    }

    public Collection<MobEffectInstance> m_21220_() { // getActiveEffects
        return activeEffects.values();
    }

    protected void tickEffects() {
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(instance.m_19544_()) == instance && !instance.tick(this)) {
                m_21195_(instance.m_19544_());
            }
        }
    }

    public boolean isInvulnerableTo(DamageSource source) {
        return m_213877_() || (m_5825_() && source.isTagged("minecraft:is_fire"));
    }

    /**
     * Unlike the game, there is no shield blocking, knockback, hurt sound or totem check here, so
     * a lethal hit goes straight to die.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt
        if (f_19853_.f_46443_) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        if (isInvulnerableTo(source) || isDeadOrDying()) {
            return false;
        }
        if (source.isTagged("minecraft:is_fire") && m_21023_(MobEffects.f_19607_)) {
            return false;
        }
        boolean fresh = true;
        if (f_19802_ > 10 && !source.isTagged("minecraft:bypasses_cooldown")) {
            if (amount <= f_20898_) {
                return false;
            }
            actuallyHurt(source, amount - f_20898_);
            f_20898_ = amount;
            fresh = false;
        } else {
            f_20898_ = amount;
            f_19802_ = 20;
            actuallyHurt(source, amount);
            f_20917_ = 10;
            f_20916_ = f_20917_;
        }
        if (fresh) {
            f_19864_ = true;
        }
        if (isDeadOrDying()) {
            m_6668_(source);
        }
        return true;
    }

    /**
     * The game also wears down armor durability and spends absorption hearts before health;
     * neither happens here, so absorption never soaks damage.
     */
    protected void actuallyHurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) {
            return;
        }
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) {
            return;
        }
        amount = hurt.getAmount();
        if (amount <= 0.0F) {
            return;
        }
        amount = getDamageAfterArmorAbsorb(source, amount);
        amount = getDamageAfterMagicAbsorb(source, amount);
        LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(damage)) {
            return;
        }
        amount = damage.getAmount();
        if (amount != 0.0F) {
            m_21153_(m_21223_() - amount);
        }
    }

    protected float getDamageAfterArmorAbsorb(DamageSource source, float amount) {
        if (source.isTagged("minecraft:bypasses_armor")) {
            return amount;
        }
        float armor = m_21230_();
        float toughness = (float) getAttributeValue(Attributes.f_22285_);
        float reduction = Math.min(20.0F, Math.max(armor / 5.0F, armor - amount / (2.0F + toughness / 4.0F)));
        return amount * (1.0F - reduction / 25.0F);
    }

    /**
     * Enchantment protection, which the game applies after the resistance effect, is not applied
     * here.
     */
    protected float getDamageAfterMagicAbsorb(DamageSource source, float amount) {
        if (source.isTagged("minecraft:bypasses_effects")) {
            return amount;
        }
        MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
        if (resistance != null && !source.isTagged("minecraft:bypasses_resistance")) {
            int level = resistance.m_19564_() + 1;
            amount = Math.max(amount * (25 - level * 5) / 25.0F, 0.0F);
        }
        return amount;
    }

    /**
     * Only the dead flag is set; the game's die also posts LivingDeathEvent, drops loot and
     * records the kill.
     */
    public void m_6668_(DamageSource source) { // die
        if (m_213877_() || f_20890_) {
            return;
        }
        f_20890_ = true;
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) { // causeFallDamage
        LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        if (damage > 0) {
            m_6469_(source, (float) damage);
            return true;
        }
        return false;
    }

    /**
     * Forge's tick first posts LivingTickEvent and stops if it is cancelled; this stub posts no
     * such event and instead ticks Curios items directly on the server.
     */
    @Override
    public void m_8119_() {
        if (!f_19853_.f_46443_) {
            CuriosApi.tickCurios(this);
        }
        super.m_8119_();
        aiStep();
        // What the player sees of health: a change since the last tick is shown once.
        float health = f_19804_.m_135370_(f_20961_);
        if (!f_19853_.f_46443_ && shownHealth >= 0 && health != shownHealth) {
            Host.out.accept(String.format("[health] #%d %s %.2f -> %.2f", m_19879_(), m_6095_().toString(), shownHealth, health));
        }
        shownHealth = health;
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (isDeadOrDying()) {
            tickDeath();
        }
        if (f_20916_ > 0) {
            f_20916_--;
        }
        if (f_19802_ > 0) {
            f_19802_--;
        }
        tickEffects();
    }

    @Override
    protected void onBelowWorld() {
        m_6469_(m_269291_().m_269341_(), 4.0F);
    }

    protected void tickDeath() {
        f_20919_++;
        if (f_20919_ >= 20 && !f_19853_.f_46443_ && !m_213877_()) {
            m_142687_(RemovalReason.KILLED);
        }
    }

    public void aiStep() {
        if (!f_19853_.f_46443_ && !isDeadOrDying()) {
            serverAiStep();
        }
        travel();
    }

    protected void serverAiStep() {
    }

    /**
     * Ground friction is fixed at 0.6 * 0.91 = 0.546, so ice and other slippery blocks act like
     * ordinary ground, and unlike the game there is no water, lava or slow-falling movement.
     */
    protected void travel() {
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 m = m_20184_();
        double dy = m.f_82480_;
        MobEffectInstance levitation = m_21124_(MobEffects.f_19620_);
        if (levitation != null) {
            dy += (0.05 * (levitation.m_19564_() + 1) - dy) * 0.2;
        } else if (!m_20068_()) {
            dy -= 0.08;
        }
        double friction = f_19861_ ? 0.546 : 0.91;
        m_20334_(m.f_82479_ * friction, dy * 0.98, m.f_82481_ * friction);
    }

    /**
     * Attributes and effects are saved as compound tags keyed M0, M1 and E0, E1 with a Count, not
     * as the lists the game writes, so tags from the game do not load here.
     */
    @Override
    public CompoundTag m_20240_(CompoundTag tag) {
        super.m_20240_(tag);
        tag.m_128350_("Health", m_21223_());
        tag.m_128405_("DeathTime", f_20919_);
        CompoundTag attrs = new CompoundTag();
        for (AttributeInstance inst : attributes.getInstances()) {
            CompoundTag a = new CompoundTag();
            a.m_128347_("Base", inst.m_22115_());
            int n = 0;
            for (AttributeModifier m : inst.getModifiers()) {
                if (inst.isPermanent(m.m_22209_())) {
                    CompoundTag mt = new CompoundTag();
                    mt.m_128356_("UUIDMost", m.m_22209_().getMostSignificantBits());
                    mt.m_128356_("UUIDLeast", m.m_22209_().getLeastSignificantBits());
                    mt.m_128347_("Amount", m.m_22218_());
                    mt.m_128405_("Operation", m.m_22217_().ordinal());
                    a.m_128365_("M" + n++, mt);
                }
            }
            a.m_128405_("Count", n);
            attrs.m_128365_(inst.getAttribute().getName(), a);
        }
        tag.m_128365_("Attributes", attrs);
        CompoundTag effects = new CompoundTag();
        int n = 0;
        for (MobEffectInstance e : activeEffects.values()) {
            CompoundTag et = new CompoundTag();
            et.m_128405_("Id", e.m_19544_().getId());
            et.m_128405_("Duration", e.m_19557_());
            et.m_128405_("Amplifier", e.m_19564_());
            effects.m_128365_("E" + n++, et);
        }
        effects.m_128405_("Count", n);
        tag.m_128365_("ActiveEffects", effects);
        return tag;
    }

    @Override
    public void m_20258_(CompoundTag tag) {
        super.m_20258_(tag);
        CompoundTag attrs = tag.m_128469_("Attributes");
        for (Attribute attribute : Attributes.all()) {
            if (attrs.m_128441_(attribute.getName())) {
                CompoundTag a = attrs.m_128469_(attribute.getName());
                AttributeInstance inst = m_21051_(attribute);
                inst.m_22100_(a.m_128459_("Base"));
                for (int i = 0; i < a.m_128451_("Count"); i++) {
                    CompoundTag mt = a.m_128469_("M" + i);
                    UUID id = new UUID(mt.m_128454_("UUIDMost"), mt.m_128454_("UUIDLeast"));
                    inst.m_22120_(id);
                    inst.m_22125_(new AttributeModifier(id, "saved", mt.m_128459_("Amount"),
                            AttributeModifier.Operation.values()[mt.m_128451_("Operation")]));
                }
            }
        }
        CompoundTag effects = tag.m_128469_("ActiveEffects");
        for (int i = 0; i < effects.m_128451_("Count"); i++) {
            CompoundTag et = effects.m_128469_("E" + i);
            MobEffect effect = MobEffects.byId(et.m_128451_("Id"));
            if (effect != null) {
                m_21195_(effect);
                activeEffects.put(effect, new MobEffectInstance(effect, et.m_128451_("Duration"), et.m_128451_("Amplifier")));
                effect.addAttributeModifiers(this, et.m_128451_("Amplifier"));
            }
        }
        if (tag.m_128441_("Health")) {
            f_19804_.m_135381_(f_20961_, tag.m_128457_("Health"));
        }
        f_20919_ = tag.m_128451_("DeathTime");
    }
}
