// Stand-in for the Paper server's Bukkit facade: one world named "world", players known by UUID
// and name, and a scheduler driven by ticks.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static final List<World> worlds = List.of(new World("world"));
    private static final Map<UUID, String> names = new HashMap<>();
    private static final BukkitScheduler scheduler = new BukkitScheduler();

    private Bukkit() {}

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    /** A player the server has never seen has no name. */
    public static OfflinePlayer getOfflinePlayer(UUID uuid) {
        return new OfflinePlayer(uuid, names.get(uuid));
    }

    /** Makes the player known, with the UUID that an offline-mode server gives the name. */
    public static OfflinePlayer getOfflinePlayer(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        names.put(uuid, name);
        return new OfflinePlayer(uuid, name);
    }

    public static World getWorld(String name) {
        return worlds.stream().filter(w -> w.getName().equals(name)).findFirst().orElse(null);
    }

    public static List<World> getWorlds() {
        return worlds;
    }
}
