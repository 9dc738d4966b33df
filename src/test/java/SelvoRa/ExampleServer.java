/*
 * The NPCs named top<currency> are made after onEnable, as an admin would make them, and the
 * arguments' amounts go through the plug-in's own formatter, so forms such as 1,5k are accepted.
 */
package SelvoRa;

import de.eisi05.npc.api.manager.NpcManager;
import de.eisi05.npc.api.objects.NPC;
import de.eisi05.npc.api.objects.NpcName;
import de.eisi05.npc.api.objects.NpcOption;

import eu.decentsoftware.holograms.api.DHAPI;
import eu.decentsoftware.holograms.api.holograms.Hologram;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

/**
 * Does the server's part: enables the plug-in, applies each player:currency:amount argument as
 * another plug-in would, runs the startup ticks, prints what the plug-in shows, then disables it.
 */
public class ExampleServer {

    public static void main(String[] args) {
        SelvoRa_2 plugin = new SelvoRa_2();
        plugin.onEnable();
        List<String> currencies = plugin.getConfig().getStringList("currencies");
        for (String currency : currencies) {
            // The constructor puts the NPC in NpcManager's list, which the last loop reads, so no
            // reference is kept here.
            new NPC(NpcName.of(Component.text("top" + currency)));
        }

        // Linked set: each player is printed once, in the order first given.
        Set<String> names = new LinkedHashSet<>();
        for (String arg : args) {
            // Limit 3 keeps any further colon inside the amount: "Steve:coins:1,5k" splits into
            // Steve, coins and 1,5k; fewer than three parts throws ArrayIndexOutOfBoundsException.
            String[] part = arg.split(":", 3);
            names.add(part[0]);
            // Looking a player up by name makes that name known for the UUID, so rankings can show
            // it later.
            UUID uuid = Bukkit.getOfflinePlayer(part[0]).getUniqueId();
            // addBalance sums, so Steve:coins:1k and Steve:coins:500 together leave Steve with
            // 1500.
            plugin.getEconomyManager().addBalance(uuid, part[1], plugin.getFormatter().parse(part[2]));
        }

        // Past the holograms' startup draw (100 + 200 + 200 ticks) and the NPC updater's first run.
        Bukkit.getScheduler().tick(600);

        for (String currency : currencies) {
            Hologram hologram = DHAPI.getHologram("top_" + currency);
            System.out.println("Holograma " + hologram.getId() + ":");
            hologram.getLines().forEach(line -> System.out.println("  " + line));
        }
        for (String name : names) {
            OfflinePlayer player = Bukkit.getOfflinePlayer(name);
            for (String currency : currencies) {
                String text = "%dleconomy_" + currency + "% | top 1: %dleconomy_top_1_" + currency
                        + "_name% %dleconomy_top_1_" + currency + "_value%";
                System.out.println(name + " " + text + " -> " + PlaceholderAPI.setPlaceholders(player, text));
            }
        }
        for (NPC npc : NpcManager.getList()) {
            System.out.println("NPC \"" + PlainTextComponentSerializer.plainText().serialize(npc.getName())
                    + "\", skin: " + (npc.getOption(NpcOption.SKIN) != null ? "sim" : "não"));
        }

        plugin.onDisable();
        // Drops the plug-in's repeating tasks, as the server does on disable.
        Bukkit.getScheduler().cancelTasks(plugin);
    }
}
