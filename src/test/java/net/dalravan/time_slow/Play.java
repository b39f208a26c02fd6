package net.dalravan.time_slow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import standin.Host;
import standin.game.Game;

/** Boots the stand-in game the way its launcher does and plays host actions, collecting what the game prints. */
public final class Play {
    public static final List<String> OUT = new CopyOnWriteArrayList<>();

    static {
        Host.out = line -> {
            OUT.add(line);
            System.out.println(line);
        };
        Game.boot();
    }

    private Play() {
    }

    /** Runs the commands and returns what they printed. */
    public static List<String> run(String... commands) {
        int from = OUT.size();
        for (String command : commands) {
            Game.execute(command);
        }
        return new ArrayList<>(OUT.subList(from, OUT.size()));
    }

    public static boolean printed(List<String> lines, String text) {
        return lines.stream().anyMatch(line -> line.contains(text));
    }

    /** Spawns through the launcher's `spawn` action and returns the new entity. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> T spawn(String args) {
        String line = run("spawn " + args).get(0);
        return (T) Game.entity(line.substring(9, line.indexOf(' ', 9)));
    }

    public static ServerPlayer player() {
        return Game.player;
    }
}
