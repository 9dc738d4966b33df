/*
 * Keeps one JDBC connection to MySQL and stores per-player balances in a table keyed by player
 * UUID and currency name. The connection is opened from the plugin's mysql.* config when the
 * object is built. The load methods turn rows into maps, either currency to amount for one player
 * or UUID to that map for everyone. The save methods write those maps back one row at a time with
 * an upsert. Every SQLException is caught and logged, so callers get an empty or partial map, or a
 * skipped write, rather than an exception.
 */
package SelvoRa.database;

import SelvoRa.SelvoRa_2;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DatabaseManager {

    private final SelvoRa_2 plugin;
    /**
     * Stays null if connect() failed, and getConnection then returns null.
     */
    private Connection connection;

    public DatabaseManager(SelvoRa_2 plugin) {
        this.plugin = plugin;
        connect();
    }

    private void connect() {
        try {
            String host = plugin.getConfig().getString("mysql.host");
            String database = plugin.getConfig().getString("mysql.database");
            String user = plugin.getConfig().getString("mysql.user");
            String password = plugin.getConfig().getString("mysql.password");

            // Host and database go straight into the URL, so a host may carry ":port".
            // The connection must be encrypted, so the server needs TLS. autoReconnect lets the
            // driver reopen a dropped connection for later calls.
            String url = "jdbc:mysql://" + host + "/" + database +
                    "?sslMode=REQUIRED&autoReconnect=true";

            connection = DriverManager.getConnection(url, user, password);
            plugin.getLogger().info("✅ Conectado ao MySQL com sucesso!");

            // IF NOT EXISTS lets this run on every start without touching an existing table or its
            // rows.
            try (Statement stmt = connection.createStatement()) {
                stmt.executeUpdate("""
                    CREATE TABLE IF NOT EXISTS dleconomy_balances (
                        uuid VARCHAR(64) NOT NULL,
                        currency VARCHAR(32) NOT NULL,
                        amount DOUBLE NOT NULL DEFAULT 0,
                        PRIMARY KEY (uuid, currency)
                    )
                """);
            }

        } catch (SQLException e) {
            plugin.getLogger().severe("❌ Erro ao conectar ao MySQL: " + e.getMessage());
        }
    }

    public Connection getConnection() {
        return connection;
    }

    /**
     * Returns currency name to amount for one player; a player with no rows, or a failed query,
     * gives an empty map.
     */
    public Map<String, Double> loadPlayerBalances(UUID uuid) {
        Map<String, Double> data = new HashMap<>();
        try (PreparedStatement ps = connection.prepareStatement(
                "SELECT currency, amount FROM dleconomy_balances WHERE uuid = ?")) {
            ps.setString(1, uuid.toString());
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                data.put(rs.getString("currency"), rs.getDouble("amount"));
            }
        } catch (SQLException e) {
            plugin.getLogger().warning("Erro ao carregar saldo de " + uuid + ": " + e.getMessage());
        }
        return data;
    }

    public void savePlayerBalance(UUID uuid, String currency, double amount) {
        // The primary key (uuid, currency) makes this an upsert: the first save for a pair inserts
        // a row, and later saves overwrite only amount. For example, saving coins=50 and then
        // coins=80 for the same UUID leaves one row holding 80.
        try (PreparedStatement ps = connection.prepareStatement("""
                    INSERT INTO dleconomy_balances (uuid, currency, amount)
                    VALUES (?, ?, ?)
                    ON DUPLICATE KEY UPDATE amount = VALUES(amount)
                """)) {
            ps.setString(1, uuid.toString());
            ps.setString(2, currency);
            ps.setDouble(3, amount);
            ps.executeUpdate();
        } catch (SQLException e) {
            plugin.getLogger().warning("Erro ao salvar saldo de " + uuid + ": " + e.getMessage());
        }
    }

    public void saveAllBalances(Map<UUID, Map<String, Double>> balances) {
        // Issues one upsert per player-currency pair; savePlayerBalance logs its own failures, so
        // one failed row does not stop the others.
        balances.forEach((uuid, data) -> {
            data.forEach((currency, value) -> savePlayerBalance(uuid, currency, value));
        });
    }

    /**
     * Recarrega todos os saldos do banco MySQL para o cache global.
     */
    public Map<UUID, Map<String, Double>> loadAllBalances() {
        Map<UUID, Map<String, Double>> allData = new HashMap<>();

        try (PreparedStatement ps = connection.prepareStatement(
                "SELECT uuid, currency, amount FROM dleconomy_balances")) {
            ResultSet rs = ps.executeQuery();

            while (rs.next()) {
                UUID uuid = UUID.fromString(rs.getString("uuid"));
                String currency = rs.getString("currency");
                double amount = rs.getDouble("amount");

                // Rows are grouped by UUID, so rows (A, coins), (A, gems) and (B, coins) give two
                // players, and the log below reports 2.
                allData.computeIfAbsent(uuid, k -> new HashMap<>()).put(currency, amount);
            }

            plugin.getLogger().info("💾 " + allData.size() + " jogadores carregados do banco para cache global.");

        } catch (SQLException e) {
            plugin.getLogger().severe("❌ Erro ao carregar todos os saldos do banco: " + e.getMessage());
        }

        return allData;
    }
}
