/*
 * Dispatches ability names to handlers. The static block fills one HashMap from each name to the
 * matching class's execute method, and invoke looks the name up and passes the entity to that
 * handler. hasAbility checks the same map.
 */
package net.dalravan.time_slow.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;

public class AbilityManager {
    private static final Map<String, Consumer<Entity>> abilities = new HashMap<>(); //技能列表

    //技能注册
    static {
        abilities.put("时间减缓", TimeSlow::execute);
        abilities.put("时停", TimeStop::execute);
        abilities.put("时间加速", TimeSpeed::execute);
        abilities.put("神圣", God::execute);
        abilities.put("治愈", Heal::execute);
        abilities.put("力量", Power::execute);
        abilities.put("王者", KingDefence::execute);
        abilities.put("骑士", KnightDefence::execute);
        abilities.put("因果", Cause::execute);
    }

    /**
     * An unknown name does nothing and raises no error, so callers that must tell the cases apart
     * should ask hasAbility first.
     */
    public static void invoke(String name,Entity entity) {
        Consumer<Entity> ability = abilities.get(name);
        if (ability != null) {
            ability.accept(entity);
        }
    }
    public static boolean hasAbility(String name) {
        return abilities.containsKey(name);
    }
}
