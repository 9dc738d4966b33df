/*
 * Keeps one DecentHolograms hologram per currency listed under 'currencies' in the config and
 * rewrites its lines with a top-five ranking from the economy manager. The constructor sets the
 * order of work: after 100 ticks the holograms are loaded or created, and 200 ticks later the
 * startup refresh reloads balances from the database. After another 200 ticks that refresh fills
 * every hologram, and a repeating timer then redraws them every configured number of minutes. The
 * map of holograms, keyed by the trimmed lowercase currency name, is the state these steps share.
 */
package SelvoRa.holograms;

import SelvoRa.SelvoRa_2;

import eu.decentsoftware.holograms.api.DHAPI;
import eu.decentsoftware.holograms.api.holograms.Hologram;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;

public class HologramManager {

    private final SelvoRa_2 plugin;
    private final Map<String, Hologram> holograms = new HashMap<>();

    /**
     * Fallback layout when the config gives no coordinates: holograms line up along X, five blocks
     * apart, at y 70.
     */
    private final double baseX = 0.5;
    private final double baseY = 70.0;
    private final double baseZ = 0.5;
    private final double offsetX = 5.0;

    public HologramManager(SelvoRa_2 plugin) {
        this.plugin = plugin;
        Bukkit.getScheduler().runTaskLater(plugin, () -> {
            loadOrCreateAll();
            Bukkit.getScheduler().runTaskLater(plugin, this::forceUpdateAllHolograms, 200L); // 10s depois da criação

            // lê o tempo de atualização de hologramas no config
            long intervalMinutes = plugin.getConfig().getLong("holograms.update-interval-minutes", 5);
            // Converts minutes to ticks at 20 per second, so the default 5 gives 20 × 60 × 5 =
            // 6000 ticks. That value is both the first delay and the period, so the first timed
            // refresh comes one full interval after setup.
            long ticks = 20L * 60 * intervalMinutes;
            plugin.getLogger().info("⏱ Atualização automática dos hologramas configurada para a cada " + intervalMinutes + " minuto(s).");
            Bukkit.getScheduler().runTaskTimer(plugin, this::updateHolograms, ticks, ticks);
        }, 100L);
    }

    // === Cria ou carrega hologramas (1 por currency) ===
    private void loadOrCreateAll() {
        List<String> currencies = plugin.getConfig().getStringList("currencies");
        if (currencies == null || currencies.isEmpty()) {
            plugin.getLogger().warning("Nenhuma currency encontrada no config.yml em 'currencies'. Hologramas não serão criados.");
            return;
        }

        int idx = 0;
        for (String currency : currencies) {
            // Normalised the same way every caller of updateTopHologram normalises its argument,
            // so ' Coins' in the config maps to key 'coins' and hologram id 'top_coins'.
            String key = currency.toLowerCase(Locale.ROOT).trim();
            Location loc = readLocationFromConfig(key, idx);
            String holoId = "top_" + key;

            // A hologram already known under this id is reused as it is, so the config location
            // applies only when the hologram is first created.
            Hologram hologram = DHAPI.getHologram(holoId);
            if (hologram == null) {
                hologram = DHAPI.createHologram(holoId, loc, false, Collections.singletonList("§eCarregando..."));
                try {
                    hologram.setDisplayRange(100);
                    hologram.setUpdateRange(100);
                } catch (Exception ignored) {}
                hologram.save();
            }
            holograms.put(key, hologram);
            idx++;
        }
    }

    /**
     * Coordinates are read only when '<currency>.world' exists; without it, any x, y or z in the
     * config is ignored and the index layout is used. For example, index 2 gives x = 0.5 + 2 × 5 =
     * 10.5. An unknown world name falls back to the first loaded world.
     */
    private Location readLocationFromConfig(String currency, int indexFallback) {
        String basePath = "holograms." + currency;
        if (plugin.getConfig().contains(basePath + ".world")) {
            String worldName = plugin.getConfig().getString(basePath + ".world", "world");
            World w = Bukkit.getWorld(worldName);
            double x = plugin.getConfig().getDouble(basePath + ".x", baseX + (indexFallback * offsetX));
            double y = plugin.getConfig().getDouble(basePath + ".y", baseY);
            double z = plugin.getConfig().getDouble(basePath + ".z", baseZ);
            if (w == null) w = Bukkit.getWorlds().get(0);
            return new Location(w, x, y, z);
        }
        World w = Bukkit.getWorlds().get(0);
        return new Location(w, baseX + (indexFallback * offsetX), baseY, baseZ);
    }

    // === Atualiza os hologramas que já tem cache, mas força update ao iniciar ===
    public void forceUpdateAllHolograms() {
        plugin.getLogger().info("🪄 Atualizando hologramas de TOPs automaticamente ao iniciar o servidor...");
        try {
            List<String> currencies = plugin.getConfig().getStringList("currencies");
            if (currencies == null || currencies.isEmpty()) return;

            // espera o cache ser carregado antes de atualizar
            plugin.getEconomyManager().loadAllPlayersFromDatabase(); // garante cache global carregado

            Bukkit.getScheduler().runTaskLater(plugin, () -> {
                for (String currency : currencies) {
                    updateTopHologram(currency.toLowerCase(Locale.ROOT).trim());
                }
                plugin.getLogger().info("✅ Hologramas de TOPs atualizados com sucesso no startup.");
            }, 200L); // espera 10s depois do load inicial

        } catch (Exception e) {
            plugin.getLogger().severe("Erro ao atualizar hologramas iniciais: " + e.getMessage());
        }
    }

    /**
     * Called by the repeating timer; a failure is logged and the next tick of the timer tries
     * again.
     */
    public void updateHolograms() {
        try {
            List<String> currencies = plugin.getConfig().getStringList("currencies");
            if (currencies == null || currencies.isEmpty()) return;
            for (String currency : currencies) {
                updateTopHologram(currency.toLowerCase(Locale.ROOT).trim());
            }
        } catch (Exception e) {
            plugin.getLogger().severe("Erro ao atualizar hologramas: " + e.getMessage());
        }
    }

    public void updateTopHologram(String type) {
        // A currency not yet in the map triggers a full reload from the config list; if it is
        // still absent afterwards, the method returns without drawing anything.
        if (!holograms.containsKey(type)) loadOrCreateAll();
        Hologram hologram = holograms.get(type);
        if (hologram == null) return;

        List<Map.Entry<UUID, Double>> topList = plugin.getEconomyManager().getTop(type);
        List<String> lines = new ArrayList<>();
        lines.add("§e§l🏆 TOP 5 " + type.toUpperCase(Locale.ROOT) + " 🏆");

        // i is the next rank to print; the loop stops after rank 5 and the padding below fills the
        // rest. The hologram therefore always has a header plus five lines; for example, two
        // ranked players give ranks 1 and 2 plus three '---' lines.
        int i = 1;
        for (Map.Entry<UUID, Double> entry : topList) {
            OfflinePlayer player = Bukkit.getOfflinePlayer(entry.getKey());
            // Players known by UUID but without a stored name are shown as 'Desconhecido'.
            String name = (player != null && player.getName() != null) ? player.getName() : "Desconhecido";
            String formatted = plugin.getFormatter().format(entry.getValue());
            lines.add("§7" + i + ". §a" + name + " §f- §6" + formatted);
            i++;
            if (i > 5) break;
        }

        while (i <= 5) {
            lines.add("§7" + i + ". §f---");
            i++;
        }

        try {
            DHAPI.setHologramLines(hologram, lines);
            hologram.save();
        } catch (Exception e) {
            plugin.getLogger().warning("Falha ao atualizar holograma '" + type + "': " + e.getMessage());
        }
    }
}
