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
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Health (synched, f_20961_), attributes, effects, hurt in vanilla's order with the Forge events,
 * armor and resistance, death, falls. Each tick: curios (server), base tick (fire, death timer,
 * hurt timers, effects), then aiStep (AI hook, gravity and movement).
 */
public abstract class LivingEntity extends Entity {
    /** DATA_HEALTH_ID */
    public static final EntityDataAccessor<Float> f_20961_ = new EntityDataAccessor<>(9);

    private final AttributeMap attributes = new AttributeMap();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    /** hurtTime */
    public int f_20916_;
    /** hurtDuration */
    public int f_20917_;
    /** lastHurt: the amount taken at the start of the invulnerability window */
    protected float f_20898_;
    /** deathTime */
    public int f_20919_;
    /** dead */
    protected boolean f_20890_;
    private LivingEntity lastHurtByMob;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        f_19804_.define(f_20961_, 1.0F);
        setDefaultAttributes(attributes);
        m_21153_(m_21233_());
    }

    /** Sets this kind's base attribute values (max health, speed, damage, armor ...). */
    protected void setDefaultAttributes(AttributeMap map) {
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    // ---- attributes ----

    /** getAttributes */
    public AttributeMap m_21204_() {
        return attributes;
    }

    /** getAttribute */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    public double getAttributeValue(Attribute attribute) {
        return m_21051_(attribute).m_22135_();
    }

    // ---- health ----

    /** getHealth */
    public float m_21223_() {
        return f_19804_.m_135370_(f_20961_);
    }

    /** setHealth, clamped to [0, max] */
    public void m_21153_(float health) {
        f_19804_.m_135381_(f_20961_, Math.max(0.0F, Math.min(health, m_21233_())));
    }

    /** getMaxHealth */
    public float m_21233_() {
        return (float) getAttributeValue(Attributes.f_22276_);
    }

    /** heal */
    public void m_5634_(float amount) {
        float health = m_21223_();
        if (health > 0.0F) {
            m_21153_(health + amount);
        }
    }

    /** getArmorValue */
    public int m_21230_() {
        return (int) Math.floor(getAttributeValue(Attributes.f_22284_));
    }

    public boolean isDeadOrDying() {
        return m_21223_() <= 0.0F;
    }

    /** isAlive */
    @Override
    public boolean m_6084_() {
        return !m_213877_() && m_21223_() > 0.0F;
    }

    /** isPickable */
    @Override
    public boolean m_6087_() {
        return m_6084_();
    }

    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public void setLastHurtByMob(LivingEntity mob) {
        lastHurtByMob = mob;
    }

    // ---- equipment ----

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    // ---- effects ----

    /** addEffect: MobEffectEvent.Applicable may deny (or allow); a stronger or longer one replaces the present one */
    public boolean m_7292_(MobEffectInstance instance) {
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

    /** removeEffect */
    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed != null) {
            effect.removeAttributeModifiers(this);
        }
        return removed != null;
    }

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    /** getEffect */
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    /** getActiveEffects */
    public Collection<MobEffectInstance> m_21220_() {
        return activeEffects.values();
    }

    protected void tickEffects() {
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(instance.m_19544_()) == instance && !instance.tick(this)) {
                m_21195_(instance.m_19544_());
            }
        }
    }

    // ---- damage ----

    public boolean isInvulnerableTo(DamageSource source) {
        return m_213877_() || (m_5825_() && source.isTagged("minecraft:is_fire"));
    }

    /**
     * hurt: LivingAttackEvent (cancel), invulnerability, a hit within the window (f_19802_ > 10)
     * counts only above the last one, hurt timers, actuallyHurt, last attacker, death.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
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
        if (source.m_7639_() instanceof LivingEntity attacker) {
            setLastHurtByMob(attacker);
        }
        if (fresh) {
            f_19864_ = true;
        }
        if (isDeadOrDying()) {
            m_6668_(source);
        }
        return true;
    }

    /** actuallyHurt: LivingHurtEvent, armor, resistance, LivingDamageEvent, then the health drop */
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

    /** Armor: dmg x (1 - min(20, max(armor/5, armor - dmg/(2 + toughness/4)))/25), unless bypasses_armor. */
    protected float getDamageAfterArmorAbsorb(DamageSource source, float amount) {
        if (source.isTagged("minecraft:bypasses_armor")) {
            return amount;
        }
        float armor = m_21230_();
        float toughness = (float) getAttributeValue(Attributes.f_22285_);
        float reduction = Math.min(20.0F, Math.max(armor / 5.0F, armor - amount / (2.0F + toughness / 4.0F)));
        return amount * (1.0F - reduction / 25.0F);
    }

    /** Resistance: 20% less per level. */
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

    /** die: marks dead; the death timer removes the body */
    public void m_6668_(DamageSource source) {
        if (m_213877_() || f_20890_) {
            return;
        }
        f_20890_ = true;
    }

    /** causeFallDamage: LivingFallEvent (cancel; its distance and multiplier), then ceil((distance - 3) x multiplier) */
    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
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

    // ---- ticking ----

    @Override
    public void m_8119_() {
        if (!f_19853_.f_46443_) {
            CuriosApi.tickCurios(this);
        }
        super.m_8119_();
        aiStep();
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

    /** Below the world: out-of-world damage instead of vanishing. */
    @Override
    protected void onBelowWorld() {
        m_6469_(m_269291_().m_269341_(), 4.0F);
    }

    /** After 20 ticks at zero health the body goes (players stay). */
    protected void tickDeath() {
        f_20919_++;
        if (f_20919_ >= 20 && !f_19853_.f_46443_ && !m_213877_()) {
            m_142687_(RemovalReason.KILLED);
        }
    }

    /** AI (serverAiStep) while alive on the server, then travel. */
    public void aiStep() {
        if (!f_19853_.f_46443_ && !isDeadOrDying()) {
            serverAiStep();
        }
        travel();
    }

    protected void serverAiStep() {
    }

    /** Moves by the motion, then gravity (or levitation) and drag for the next tick. */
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

    // ---- NBT ----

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
