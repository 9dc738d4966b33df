/*
 * Checks the hologram manager with a config that places the coins hologram and leaves gems to the
 * default spot: the startup draw after 500 ticks, an immediate redraw when setBalance changes the
 * ranking, a redraw by the five-minute timer for a change made straight in the cache, and where
 * each hologram stands.
 */
package SelvoRa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import eu.decentsoftware.holograms.api.DHAPI;

import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HologramManagerTest {

    /**
     * The edit turns the config's holograms: line into a section placing only coins; it relies on
     * the default config holding that exact text.
     */
    private final SelvoRa_2 plugin = TestServer.enableEmpty("holograms:\n",
            "holograms:\n  coins:\n    world: world\n    x: 100\n    y: 64\n    z: -3\n");

    @AfterEach
    void disable() {
        TestServer.disable(plugin);
    }

    @Test
    void startupDrawsTitleAndFiveRowsAndChangesAndTheTimerRedraw() {
        OfflinePlayer steve = Bukkit.getOfflinePlayer("Steve");
        // Written to the database only; the 500-tick wait covers the startup draw, which shows
        // 2000 as 2K.
        plugin.getDatabaseManager().savePlayerBalance(steve.getUniqueId(), "gems", 2000);
        Bukkit.getScheduler().tick(500);
        assertEquals(List.of("§e§l🏆 TOP 5 GEMS 🏆", "§71. §aSteve §f- §62K", "§72. §f---", "§73. §f---",
                "§74. §f---", "§75. §f---"), DHAPI.getHologram("top_gems").getLines());

        // A UUID the server never named shows as Desconhecido, and no ticks pass, so setBalance
        // redraws at once.
        plugin.getEconomyManager().setBalance(UUID.randomUUID(), "gems", 3000);
        assertEquals("§71. §aDesconhecido §f- §63K", DHAPI.getHologram("top_gems").getLines().get(1));

        // Changes the cached map directly, bypassing setBalance, so only the timer run within 6000
        // ticks can redraw 4K.
        plugin.getEconomyManager().getAllBalances(steve.getUniqueId()).put("gems", 4000.0);
        Bukkit.getScheduler().tick(20 * 60 * 5);
        assertEquals("§71. §aSteve §f- §64K", DHAPI.getHologram("top_gems").getLines().get(1));
    }

    @Test
    void aHologramStandsWhereItsConfigSaysOrSpacedAlongX() {
        Bukkit.getScheduler().tick(100);
        Location coins = DHAPI.getHologram("top_coins").getLocation();
        Location gems = DHAPI.getHologram("top_gems").getLocation();
        assertEquals(List.of("world", 100.0, 64.0, -3.0),
                List.of(coins.getWorld().getName(), coins.getX(), coins.getY(), coins.getZ()));
        assertEquals(List.of("world", 5.5, 70.0, 0.5),
                List.of(gems.getWorld().getName(), gems.getX(), gems.getY(), gems.getZ()));
    }
}
