/*
 * Serves PlaceholderAPI placeholders under the dleconomy identifier, reading balances from the
 * economy manager and formatting them with the plugin's number formatter. A request naming a
 * configured currency returns the player's own balance. A request of the form
 * top_<position>_<currency>_<name|value> returns the player name or amount at that rank of the
 * currency's top list. Anything else yields null.
 */
package SelvoRa.placeholders;

import SelvoRa.SelvoRa_2;
import SelvoRa.managers.EconomyManager;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.jetbrains.annotations.NotNull;

public class PlaceholderHook extends PlaceholderExpansion {

    private final SelvoRa_2 plugin;
    private final EconomyManager economyManager;
    private final List<String> currencies;

    public PlaceholderHook(SelvoRa_2 plugin) {
        this.plugin = plugin;
        this.economyManager = plugin.getEconomyManager();
        // The currency list is read once here, so matching uses the list as it was configured at
        // construction.
        this.currencies = plugin.getConfig().getStringList("currencies");
    }

    @Override
    public @NotNull String getIdentifier() {
        return "dleconomy";
    }

    @Override
    public @NotNull String getAuthor() {
        return "DL_Scripts";
    }

    @Override
    public @NotNull String getVersion() {
        return "1.0.0";
    }

    @Override
    public String onRequest(OfflinePlayer player, @NotNull String params) {
        if (player == null) return "";

        // Placeholder de saldo pessoal
        if (currencies.contains(params.toLowerCase())) {
            double value = economyManager.getBalance(player.getUniqueId(), params.toLowerCase());
            return plugin.getFormatter().format(value);
        }

        if (params.startsWith("top_")) {
            String[] split = params.split("_");
            // For top_2_coins_value the split gives top, 2, coins and value; fewer than four parts
            // or a non-numeric position returns null.
            if (split.length < 4) return null;

            int position;
            try {
                position = Integer.parseInt(split[1]);
            } catch (NumberFormatException e) {
                return null;
            }

            String type = split[2].toLowerCase();
            String dataType = split[3].toLowerCase();

            if (!currencies.contains(type)) return "Tipo inválido";

            List<Map.Entry<UUID, Double>> topList = economyManager.getTop(type);
            // Positions are 1-based and getTop holds at most five entries, so anything outside 1
            // to the list size shows a dash.
            if (position < 1 || topList.size() < position) return "-";

            Map.Entry<UUID, Double> entry = topList.get(position - 1);
            OfflinePlayer topPlayer = Bukkit.getOfflinePlayer(entry.getKey());

            if (dataType.equals("name")) {
                // Falls back to "Desconhecido" when the server has no name for that UUID.
                return topPlayer != null && topPlayer.getName() != null ? topPlayer.getName() : "Desconhecido";
            } else if (dataType.equals("value")) {
                return plugin.getFormatter().format(entry.getValue());
            }
        }

        return null;
    }
}
