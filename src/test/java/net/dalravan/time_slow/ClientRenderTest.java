/*
 * Draws frames after host commands and inspects the vertices the client records under each render
 * type name. It checks the geometry and colours that each of the mod's renderers produces, and
 * that time stop switches the caster's post effect on and then off. The helpers split the
 * lightning buffer into bolt vertices and explosion-shell vertices by colour. They measure a set
 * of vertices by its centroid and by its largest distance from that centroid. All tests share one
 * running game, and each reads only the output lines printed after its own commands.
 */
package net.dalravan.time_slow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.BufferBuilder.Vertex;

import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.Vec3;

/** J20 and the client side of J1/J7: a frame draws each entity through its renderer; time stop greys the caster's screen. */
class ClientRenderTest {
    static {
        // Touching Play runs its static initializer, which routes game output into OUT and boots
        // the game before any test in this class runs.
        Play.OUT.size();
    }

    private static List<Vertex> drawn(String renderType) {
        return Minecraft.m_91087_().m_91269_().m_110104_().vertices(renderType);
    }

    // UltimateExplosionRenderer's orange shell (1, 0.45, 0.1) in the lightning buffer
    private static boolean shell(Vertex v) {
        // The mask drops the alpha byte so that fading shells still match. The colour is the
        // shell's (1, 0.45, 0.1) scaled by 255 and truncated: for example, 0.45 × 255 = 114.75
        // gives 114, which is 0x72.
        return (v.argb() & 0xFFFFFF) == 0xFF7219;
    }

    private static List<Vertex> explosions() {
        return drawn("lightning").stream().filter(ClientRenderTest::shell).toList();
    }

    private static Vec3 centre(List<Vertex> vs) {
        // The centroid is the mean of each coordinate taken separately; orElseThrow fails the test
        // on an empty list instead of yielding NaN.
        return new Vec3(vs.stream().mapToDouble(Vertex::x).average().orElseThrow(), vs.stream().mapToDouble(Vertex::y).average().orElseThrow(),
                vs.stream().mapToDouble(Vertex::z).average().orElseThrow());
    }

    private static double radius(List<Vertex> vs) {
        Vec3 c = centre(vs);
        // Takes the square root of each m_82557_ value against the centroid and keeps the largest,
        // so a sphere of quads gives its radius.
        return vs.stream().mapToDouble(v -> Math.sqrt(c.m_82557_(new Vec3(v.x(), v.y(), v.z())))).max().orElseThrow();
    }

    private static int alpha(Vertex v) {
        // The unsigned shift makes an opaque colour 0xFF…… give 255 rather than a negative number.
        return v.argb() >>> 24;
    }

    @Test
    void eachEntityIsDrawnByItsRenderer() {
        List<String> out = Play.run("spawn time_slow:rainbow_lighting 3 64 3", "spawn time_slow:fire_2 2 64 2",
                "spawn time_slow:distortion_field 0 64 -100", "tick 1", "frame");
        String entities = out.stream().filter(l -> l.contains("entities drawn")).findFirst().orElseThrow();
        for (String renderer : List.of("RainbowLightingRenderer", "Fire2Renderer", "DistortionFieldRenderer")) {
            assertTrue(entities.contains(renderer), entities);
        }

        // rainbow bolt: 3 layers x 4 strands x (8 + 3 + 3) pieces x 4 quads, alpha weighted 1 : 0.6 : 0.3, hues shifted per layer
        List<Vertex> bolt = drawn("lightning").stream().filter(v -> !shell(v)).toList();
        // Each layer has 4 strands × 14 pieces × 4 quads × 4 vertices = 896 vertices, so the whole
        // bolt is 2688. The layers lie one after another, and the index pairing below relies on
        // that layout.
        int layer = 4 * 14 * 16;
        assertEquals(3 * layer, bolt.size());
        for (int i = 0; i < layer; i++) {
            Vertex main = bolt.get(i), second = bolt.get(i + layer), third = bolt.get(i + 2 * layer);
            // The tolerance of 1.5 absorbs the rounding of alpha to whole bytes; for example, a
            // main alpha of 200 expects 120 in the second layer and 60 in the third.
            assertEquals(alpha(main) * 0.6, alpha(second), 1.5);
            assertEquals(alpha(main) * 0.3, alpha(third), 1.5);
            assertNotEquals(main.argb() & 0xFFFFFF, second.argb() & 0xFFFFFF);
        }

        // distortion field: a sphere of quads, radius 24, round the field, drawn with GUI_END_GATEWAY
        List<Vertex> field = drawn("custom_gui_end_gateway");
        // 16 × 32 quads of 4 vertices each gives 2048 vertices.
        assertEquals(16 * 32 * 4, field.size());
        assertEquals(24.0, radius(field), 1e-3);
        // Adding this vector turns the recorded positions into world coordinates, so the centre
        // must land on the spawn point (0, 64, -100).
        Vec3 at = centre(field).m_82549_(Minecraft.m_91087_().f_91063_.m_109153_().m_90583_());
        assertEquals(0.0, at.m_82557_(new Vec3(0, 64, -100)), 1e-3);
    }

    @Test
    void aNewMeteorQueuesOneExplosionDrawnAtTheStageEventUntilItsDurationEnds() {
        // Two frames run between the same ticks. Finding only one shell of 512 vertices afterwards
        // shows that the explosion is queued once, not once per frame.
        Play.run("spawn time_slow:magma_meteor 0 120 60", "tick 1", "frame", "frame", "tick 1", "frame");
        // queued once, by the first frame that drew the new meteor: one shell of 8 x 16 quads
        assertEquals(512, explosions().size());
        // the meteor itself: a magma block scaled to 4, standing on the meteor's position
        List<Vertex> block = drawn("solid");
        // Six faces of 4 vertices each; the top lying 2 above the centre matches a unit block
        // scaled to 4.
        assertEquals(24, block.size());
        assertEquals(2.0, block.stream().mapToDouble(Vertex::y).max().orElseThrow() - centre(block).f_82480_, 1e-3);
        Vec3 at = centre(block).m_82549_(Minecraft.m_91087_().f_91063_.m_109153_().m_90583_());
        // Only the horizontal distance to (0, 60) is compared; the height is not checked.
        assertEquals(0.0, Math.hypot(at.f_82479_, at.f_82481_ - 60), 1e-3);

        // 41 ticks after the spawn, the shell is still drawn at a radius of about 50 and an alpha
        // of about 127, roughly half of 255. 41 ticks after that, nothing of the shell is drawn.
        Play.run("tick 39", "frame");
        List<Vertex> shell = explosions();
        assertEquals(512, shell.size());
        assertEquals(50.0, radius(shell), 2.0);
        assertEquals(127, alpha(shell.get(0)), 4);

        Play.run("tick 41", "frame");
        assertEquals(0, explosions().size());
    }

    @Test
    void timeStopGreysTheCastersScreenUntilTimeRunsAgain() {
        Play.run("equip savior_guardian");
        // The loop body is empty: each check of the condition presses R once, at most nine times,
        // until the printed line names the wanted ability.
        for (int i = 0; i < 9 && !Play.printed(Play.run("key R down", "key R up"), "已切换技能：时停"); i++) {
        }
        // O toggles time stop, so pressing it a second time must turn the post effect off.
        List<String> stopped = Play.run("key O down", "key O up", "tick 5", "frame");
        assertTrue(Play.printed(stopped, "post effect: minecraft:shaders/post/desaturate.json"), stopped.toString());

        List<String> resumed = Play.run("key O down", "key O up", "tick 1", "frame");
        assertTrue(Play.printed(resumed, "post effect: off"), resumed.toString());
    }
}
