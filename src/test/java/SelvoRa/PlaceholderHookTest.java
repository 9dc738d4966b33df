/*
 * Resolves dleconomy placeholders with only Steve holding 1500 coins: a player's own balance,
 * top-position names and values, and what unknown currencies, empty positions, a null player and
 * malformed requests give.
 */
package SelvoRa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PlaceholderHookTest {

    private final SelvoRa_2 plugin = TestServer.enableEmpty();
    private final OfflinePlayer steve = Bukkit.getOfflinePlayer("Steve");

    @AfterEach
    void disable() {
        TestServer.disable(plugin);
    }

    @Test
    void ownBalanceAndTopPositionsResolveThroughTheExpansion() {
        plugin.getEconomyManager().setBalance(steve.getUniqueId(), "coins", 1500);
        // gems has no balance and reads 0; amounts go through the formatter, 1500 as 1.5K.
        assertEquals("1.5K 0 Steve 1.5K", PlaceholderAPI.setPlaceholders(steve,
                "%dleconomy_coins% %dleconomy_gems% %dleconomy_top_1_coins_name% %dleconomy_top_1_coins_value%"));
    }

    @Test
    void whatTheRankingDoesNotHoldAnswersInItsOwnWay() {
        plugin.getEconomyManager().setBalance(steve.getUniqueId(), "coins", 1500);
        assertEquals("", PlaceholderAPI.setPlaceholders(null, "%dleconomy_coins%"));
        // An unknown currency gives Tipo inválido, an empty or zero position gives -, and requests
        // the expansion answers with null stay as written.
        assertEquals("Tipo inválido - - %dleconomy_top_x_coins_name% %dleconomy_top_1_coins_rank%",
                PlaceholderAPI.setPlaceholders(steve, "%dleconomy_top_1_diamonds_name% %dleconomy_top_2_coins_name% "
                        + "%dleconomy_top_0_coins_value% %dleconomy_top_x_coins_name% %dleconomy_top_1_coins_rank%"));
    }
}
