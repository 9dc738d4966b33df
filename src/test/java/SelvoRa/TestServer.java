package SelvoRa;

import SelvoRa.database.DatabaseManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.Bukkit;

/** Enables and disables the plug-in as the server does, against the MariaDB that .ci/run starts. */
final class TestServer {

    private TestServer() {}

    /**
     * From the default config.yml on the tests' own database, with each (text, replacement) pair of
     * edits, and an empty table.
     */
    static SelvoRa_2 enableEmpty(String... edits) {
        // The file is deleted so saveDefaultConfig copies the default afresh. Otherwise an earlier
        // test's edits would remain.
        Path config = Path.of("plugins", "SelvoRa", "config.yml");
        SelvoRa_2 plugin = new SelvoRa_2();
        try {
            Files.deleteIfExists(config);
            plugin.saveDefaultConfig();
            // The swap to the test database only happens if the exact line "database: selvora"
            // with its newline is present.
            String text = Files.readString(config).replace("database: selvora\n", "database: selvora_test\n");
            // Edits come in pairs: edits[i] is replaced by edits[i + 1]. An odd count throws
            // ArrayIndexOutOfBoundsException. Text that is absent changes nothing.
            for (int i = 0; i < edits.length; i += 2) text = text.replace(edits[i], edits[i + 1]);
            Files.writeString(config, text);
            try (Connection c = new DatabaseManager(plugin).getConnection(); Statement s = c.createStatement()) {
                s.executeUpdate("DELETE FROM dleconomy_balances");
            }
        } catch (IOException | SQLException e) {
            throw new IllegalStateException(e);
        }
        plugin.onEnable();
        return plugin;
    }

    static void disable(SelvoRa_2 plugin) {
        plugin.onDisable();
        Bukkit.getScheduler().cancelTasks(plugin);
    }
}
