/*
 * Tests the economy manager against a freshly emptied table: add, remove and set must change both
 * the cached balance and the stored row, removal stops at zero, unseen players or currencies read
 * zero, and the top list runs highest first and holds five.
 */
package SelvoRa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import SelvoRa.managers.EconomyManager;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EconomyManagerTest {

    /**
     * JUnit builds one instance per test method, so each test gets its own enabled plug-in on an
     * empty table.
     */
    private final SelvoRa_2 plugin = TestServer.enableEmpty();
    private final EconomyManager economy = plugin.getEconomyManager();
    private final UUID steve = UUID.randomUUID();

    @AfterEach
    void disable() {
        TestServer.disable(plugin);
    }

    /**
     * Reads the database, not the cache, so it proves the write reached the row; a currency with
     * no row gives null and fails on unboxing.
     */
    private double stored(String currency) {
        return plugin.getDatabaseManager().loadPlayerBalances(steve).get(currency);
    }

    @Test
    void addSetAndRemoveChangeTheBalanceAndTheRow() {
        economy.addBalance(steve, "coins", 100);
        economy.removeBalance(steve, "coins", 30);
        assertEquals(70, economy.getBalance(steve, "coins"));
        assertEquals(70, stored("coins"));
        economy.setBalance(steve, "coins", 5);
        assertEquals(5, economy.getBalance(steve, "coins"));
        assertEquals(5, stored("coins"));
    }

    @Test
    void removeStopsAtZeroAndWhatWasNeverSeenReadsZero() {
        economy.setBalance(steve, "coins", 10);
        // 10 minus 50 would be -40; the row must hold 0 instead.
        economy.removeBalance(steve, "coins", 50);
        assertEquals(0, stored("coins"));
        assertEquals(0, economy.getBalance(steve, "gems"));
        assertEquals(0, economy.getBalance(UUID.randomUUID(), "coins"));
    }

    @Test
    void topIsHighestFirstAndStopsAtFive() {
        for (int i = 1; i <= 6; i++) economy.setBalance(UUID.randomUUID(), "coins", i * 10);
        List<Double> top = economy.getTop("coins").stream().map(Map.Entry::getValue).toList();
        assertEquals(List.of(60.0, 50.0, 40.0, 30.0, 20.0), top);
    }
}
