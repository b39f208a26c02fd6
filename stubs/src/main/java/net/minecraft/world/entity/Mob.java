// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector(); // targetSelector
    private final PathNavigation navigation = new PathNavigation(this);
    private LivingEntity target;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        registerGoals();
    }

    protected void registerGoals() {
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    public LivingEntity m_5448_() {
        return target;
    }

    /**
     * The game only stores this flag; this stub also stops both selectors, navigation and
     * horizontal motion.
     */
    public void m_21557_(boolean noAi) { // setNoAi
        this.noAi = noAi;
        if (noAi) {
            f_21345_.stopAll();
            f_21346_.stopAll();
            navigation.m_26573_();
            m_20334_(0.0, m_20184_().f_82480_, 0.0);
        }
    }

    public void setWalkStep(double dx, double dz) {
        m_20334_(dx, m_20184_().f_82480_, dz);
    }

    /**
     * The game's version also applies knockback, enchantment bonuses and fire.
     */
    public boolean doHurtTarget(Entity target) {
        return target.m_6469_(m_269291_().m_269333_(this), (float) getAttributeValue(Attributes.f_22281_));
    }

    @Override
    protected void serverAiStep() {
        if (noAi) {
            return;
        }
        if (target != null && !target.m_6084_()) {
            target = null;
        }
        f_21346_.tick();
        f_21345_.tick();
        navigation.tick();
    }
}
