/*
 * Keeps an in-memory cache of per-player balances, keyed by player UUID and then by currency name,
 * backed by the plugin's database manager. Balances enter the cache one player at a time through
 * loadPlayer or all at once through loadAllPlayersFromDatabase, and reads are served from the
 * cache alone. Every change goes through setBalance, which updates the cache, writes that single
 * value to the database and refreshes the top hologram for the currency.
 */
package SelvoRa.managers;

import SelvoRa.SelvoRa_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

public class EconomyManager {

    /**
     * Outer key is the player and inner key the currency; a missing player or currency reads as
     * 0.0.
     */
    private final Map<UUID, Map<String, Double>> balances = new HashMap<>();
    private final SelvoRa_2 plugin;

    public EconomyManager(SelvoRa_2 plugin) {
        this.plugin = plugin;
    }

    public void loadPlayer(UUID uuid) {
        Map<String, Double> data = plugin.getDatabaseManager().loadPlayerBalances(uuid);
        // Replaces any cached entry for this player with a fresh HashMap holding the loaded
        // values.
        balances.put(uuid, new HashMap<>(data));
    }

    public void savePlayer(UUID uuid) {
        // Players never loaded or set are skipped; otherwise each currency is written with its own
        // save call.
        if (!balances.containsKey(uuid)) return;

        Map<String, Double> data = balances.get(uuid);
        data.forEach((currency, value) -> plugin.getDatabaseManager().savePlayerBalance(uuid, currency, value));
    }

    public void saveAll() {
        plugin.getDatabaseManager().saveAllBalances(balances);
    }

    public double getBalance(UUID uuid, String currency) {
        return balances.getOrDefault(uuid, new HashMap<>()).getOrDefault(currency, 0.0);
    }

    public void setBalance(UUID uuid, String currency, double amount) {
        balances.computeIfAbsent(uuid, k -> new HashMap<>()).put(currency, amount);
        plugin.getDatabaseManager().savePlayerBalance(uuid, currency, amount);
        plugin.getHologramManager().updateTopHologram(currency);
    }

    public void addBalance(UUID uuid, String currency, double amount) {
        setBalance(uuid, currency, getBalance(uuid, currency) + amount);
    }

    public void removeBalance(UUID uuid, String currency, double amount) {
        // Clamps at zero: removing 50 from 30 stores 0, not -20.
        setBalance(uuid, currency, Math.max(0, getBalance(uuid, currency) - amount));
    }

    public void loadAllPlayersFromDatabase() {
        Map<UUID, Map<String, Double>> allBalances = plugin.getDatabaseManager().loadAllBalances();

        // On a null or empty result the current cache is kept unchanged rather than cleared.
        if (allBalances == null || allBalances.isEmpty()) {
            plugin.getLogger().warning("⚠ Nenhum dado de economia encontrado no banco de dados!");
            return;
        }

        balances.clear();
        balances.putAll(allBalances);
        plugin.getLogger().info("💾 Dados de economia carregados: " + balances.size() + " jogadores encontrados.");
    }

    public Map<String, Double> getAllBalances(UUID uuid) {
        return balances.getOrDefault(uuid, new HashMap<>());
    }

    public List<Map.Entry<UUID, Double>> getTop(String currency) {
        // Every cached player is ranked, with 0.0 for players lacking the currency, then sorted
        // highest first and cut to five entries.
        return balances.entrySet().stream()
                .collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue().getOrDefault(currency, 0.0)))
                .entrySet().stream()
                .sorted((a, b) -> Double.compare(b.getValue(), a.getValue()))
                .limit(5)
                .toList();
    }
}
