/*
 * Checks the plug-in across its lifecycle against the test database: enabling over an encrypted
 * connection creates the balances table, cached balances are saved on disable and loaded by a
 * second plug-in, savePlayer with loadPlayer and saveAll with loadAllPlayersFromDatabase carry
 * balances there and back, and loading from an empty table leaves the cache as it was.
 */
package SelvoRa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import SelvoRa.managers.EconomyManager;

import java.sql.ResultSet;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class SelvoRaTest {

    private final UUID steve = UUID.randomUUID();

    @Test
    void enableConnectsOverTlsCreatesTheTableAndLoadsStoredBalancesAndDisableSavesThem() throws Exception {
        SelvoRa_2 first = TestServer.enableEmpty();
        try (ResultSet tables = first.getDatabaseManager().getConnection().getMetaData()
                .getTables(null, null, "dleconomy_balances", null)) {
            assertTrue(tables.next());
        }
        // SHOW STATUS returns the name and the value; a non-empty Ssl_cipher value means this
        // session is encrypted.
        try (ResultSet cipher = first.getDatabaseManager().getConnection().createStatement()
                .executeQuery("SHOW STATUS LIKE 'Ssl_cipher'")) {
            assertTrue(cipher.next() && !cipher.getString(2).isEmpty());
        }
        first.getEconomyManager().setBalance(steve, "coins", 10);
        // Put straight into the cache map, bypassing setBalance, so only the save on disable can
        // have written gems.
        first.getEconomyManager().getAllBalances(steve).put("gems", 5.0);
        TestServer.disable(first);

        // Enabled without emptying the table, so it loads what the first plug-in saved.
        SelvoRa_2 second = new SelvoRa_2();
        second.onEnable();
        assertEquals(Map.of("coins", 10.0, "gems", 5.0), second.getEconomyManager().getAllBalances(steve));
        TestServer.disable(second);
    }

    @Test
    void playersLoadWhatSavePlayerAndSaveAllWrote() {
        SelvoRa_2 plugin = TestServer.enableEmpty();
        EconomyManager economy = plugin.getEconomyManager();
        economy.setBalance(steve, "coins", 1);
        economy.getAllBalances(steve).put("coins", 7.0);
        economy.savePlayer(steve);
        // Zeroed in the cache only, so the 7 that loadPlayer brings back can come only from the
        // row savePlayer wrote.
        economy.getAllBalances(steve).put("coins", 0.0);
        economy.loadPlayer(steve);
        assertEquals(7, economy.getBalance(steve, "coins"));

        economy.getAllBalances(steve).put("gems", 3.0);
        economy.saveAll();
        // With the cache emptied, only rows saveAll wrote can bring back both currencies.
        economy.getAllBalances(steve).clear();
        economy.loadAllPlayersFromDatabase();
        assertEquals(Map.of("coins", 7.0, "gems", 3.0), economy.getAllBalances(steve));
        TestServer.disable(plugin);
    }

    @Test
    void anEmptyDatabaseKeepsTheCache() throws Exception {
        SelvoRa_2 plugin = TestServer.enableEmpty();
        plugin.getEconomyManager().setBalance(steve, "coins", 5);
        // Rows removed behind the manager; reloading from the now empty table keeps the cached 5
        // rather than clearing it.
        plugin.getDatabaseManager().getConnection().createStatement().executeUpdate("DELETE FROM dleconomy_balances");
        plugin.getEconomyManager().loadAllPlayersFromDatabase();
        assertEquals(5, plugin.getEconomyManager().getBalance(steve, "coins"));
        TestServer.disable(plugin);
    }
}
