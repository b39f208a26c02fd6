/*
 * Checks each listed trinket's tooltip in two ways. Through the scripted tooltip command, the
 * first line must carry the item's name and one of the two marker lines must appear. Built
 * directly from an ItemStack, the last line must split into one sibling component per character,
 * with mostly distinct colors.
 */
package net.dalravan.time_slow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import standin.game.Game;

/** J2: each trinket's tooltip, as the game shows it on hover, has its rainbow lines after the default ones. */
class TooltipTest {
    @Test
    void everyTrinketShowsItsRainbowLinesAfterTheDefaultOnes() {
        for (String item : List.of("time_slow", "king_defence", "knight_defence", "cause_defence", "power_defence", "heal_defence", "god_defence", "savior_guardian")) {
            List<String> shown = Play.run("tooltip " + item);
            assertTrue(shown.get(0).contains(item), "the default name line comes first: " + shown);
            assertTrue(Play.printed(shown, "来自世界宠爱") || Play.printed(shown, "被选中之人"), item + ": " + shown);

            List<Component> lines = new ItemStack(Game.item(item)).m_41651_(Play.player(), TooltipFlag.f_256752_);
            Component last = lines.get(lines.size() - 1);
            List<Component> letters = last.m_7360_();
            // One sibling per character of the whole line, so a 6-character line must give 6
            // siblings.
            assertEquals(last.getString().length(), letters.size());
            // More than half distinct: 6 letters need at least 4 colors, so a few repeats are
            // allowed.
            assertTrue(letters.stream().map(c -> c.m_7383_().color()).distinct().count() > letters.size() / 2, "each letter has its own hue");
        }
    }
}
