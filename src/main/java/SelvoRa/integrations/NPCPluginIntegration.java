/*
 * Renames NPCs from the de.eisi05 NPC plugin to show the top player of each configured currency,
 * and gives them that player's skin. Construction checks that the NPC API class can be loaded, and
 * only then starts a repeating task. That task scans every NPC for each currency and rewrites the
 * matching ones. The economy manager is read from the plugin once, in the constructor, so it must
 * already exist when this object is built.
 */
package SelvoRa.integrations;

import SelvoRa.SelvoRa_2;
import SelvoRa.managers.EconomyManager;

import de.eisi05.npc.api.manager.NpcManager;
import de.eisi05.npc.api.objects.NPC;
import de.eisi05.npc.api.objects.NpcName;
import de.eisi05.npc.api.objects.NpcOption;
import de.eisi05.npc.api.objects.NpcSkin;
import de.eisi05.npc.api.objects.Skin;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.scheduler.BukkitRunnable;

public class NPCPluginIntegration {

    private final SelvoRa_2 plugin;
    private final EconomyManager economyManager;

    public NPCPluginIntegration(SelvoRa_2 plugin) {
        this.plugin = plugin;
        this.economyManager = plugin.getEconomyManager();

        try {
            Class.forName("de.eisi05.npc.api.NpcApi");
        } catch (Exception e) {
            plugin.getLogger().warning("⚠ NPC Plugin (de.eisi05.npc.api) não encontrado. Integração desativada.");
            return;
        }

        plugin.getLogger().info("✅ Integração com NPC Plugin ativada!");
        startAutoUpdater();
    }

    private void startAutoUpdater() {
        // Seconds between scans: the first run comes after 200 ticks, then every 20 × interval
        // ticks, so the default 60 gives 1200.
        int interval = plugin.getConfig().getInt("npc-update-interval", 60);
        new BukkitRunnable() {
            @Override
            public void run() {
                updateTopNPCs();
            }
        }.runTaskTimer(plugin, 200L, 20L * interval);
    }

    public void updateTopNPCs() {
        List<String> currencies = plugin.getConfig().getStringList("currencies");
        List<NPC> npcs = NpcManager.getList();

        for (String currency : currencies) {
            // Matches NPCs named "top" plus the currency, case-insensitively, e.g. "topCoins" for
            // currency "coins", and those whose name updateTopForNPC has already replaced.
            String targetName = "top" + currency.toLowerCase();
            for (NPC npc : npcs) {
                String npcPlainName = PlainTextComponentSerializer.plainText()
                        .serialize(npc.getName());
                if (npcPlainName.equalsIgnoreCase(targetName)
                        || npcPlainName.startsWith("§e§lTOP 1 " + currency.toUpperCase() + "\n")
                        || npcPlainName.equals("§cSem top 1 de " + currency)) {
                    updateTopForNPC(npc, currency);
                }
            }
        }
    }

    private void updateTopForNPC(NPC npc, String currency) {
        // Only the first entry of getTop is used, taken as the current leader.
        List<Map.Entry<UUID, Double>> topList = economyManager.getTop(currency);
        // An empty ranking replaces the name too; later runs still match this NPC by that name.
        if (topList.isEmpty()) {
            npc.setName(NpcName.of(Component.text("§cSem top 1 de " + currency)));
            return;
        }

        Map.Entry<UUID, Double> top1 = topList.get(0);
        OfflinePlayer topPlayer = Bukkit.getOfflinePlayer(top1.getKey());
        String formatted = plugin.getFormatter().format(top1.getValue());

        // Two lines: the currency heading, then the player and the formatted amount. The first
        // line is the prefix updateTopNPCs matches on the next scan.
        Component displayName = Component.text("§e§lTOP 1 " + currency.toUpperCase() + "\n§a"
                + topPlayer.getName() + " §7- §6" + formatted);
        npc.setName(NpcName.of(displayName));

        // When no skin is found for the name, the NPC keeps its current skin.
        Optional<Skin> skinOpt = Skin.fetchSkin(topPlayer.getName());
        skinOpt.ifPresent(skin -> npc.setOption(NpcOption.SKIN, NpcSkin.of(skin)));

        npc.showNpcToAllPlayers();

        plugin.getLogger().info("👑 NPC '" + PlainTextComponentSerializer.plainText()
                .serialize(npc.getName()) + "' atualizado para " + topPlayer.getName()
                + " no ranking de " + currency);
    }
}
