// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Zombie extends PathfinderMob {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    @Override
    protected void setDefaultAttributes(AttributeMap map) {
        map.m_22146_(Attributes.f_22276_).m_22100_(20.0);
        map.m_22146_(Attributes.f_22277_).m_22100_(35.0);
        map.m_22146_(Attributes.f_22279_).m_22100_(0.23);
        map.m_22146_(Attributes.f_22281_).m_22100_(3.0);
        map.m_22146_(Attributes.f_22284_).m_22100_(2.0);
    }

    @Override
    protected void registerGoals() {
        // The game's zombie has more goals, such as strolling, retaliating and targeting
        // villagers, golems and turtles.
        f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0));
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class));
    }
}
