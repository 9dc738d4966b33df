/*
 * Follows a single NPC named topCoins: with no balances it shows a no-top-1 message and no skin;
 * after balances are set and a minute passes, its name shows the top-1 player and amount and its
 * skin is that player's; after a disable and a new enable, the same NPC, now under the name the
 * plug-in gave it, is still found and kept up to date.
 */
package SelvoRa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.eisi05.npc.api.objects.NPC;
import de.eisi05.npc.api.objects.NpcName;
import de.eisi05.npc.api.objects.NpcOption;
import de.eisi05.npc.api.objects.NpcSkin;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class NPCPluginIntegrationTest {

    /**
     * Casts the skin option, so an NPC with no skin yet fails here with a NullPointerException.
     */
    private static void assertShows(String name, String skinOwner, NPC npc) {
        assertEquals(name, PlainTextComponentSerializer.plainText().serialize(npc.getName()));
        assertEquals(skinOwner, ((NpcSkin) npc.getOption(NpcOption.SKIN)).getSkin().getOwner());
    }

    @Test
    void aTopNpcShowsTheTop1AndFollowsTheRankingAlsoAfterARestart() {
        SelvoRa_2 plugin = TestServer.enableEmpty();
        NPC npc = new NPC(NpcName.of(Component.text("topCoins")));
        // 200 ticks cover the first update after enable; later changes are given a full minute
        // (1200 ticks).
        Bukkit.getScheduler().tick(200);
        assertEquals("§cSem top 1 de coins", PlainTextComponentSerializer.plainText().serialize(npc.getName()));
        assertNull(npc.getOption(NpcOption.SKIN));

        plugin.getEconomyManager().setBalance(Bukkit.getOfflinePlayer("Steve").getUniqueId(), "coins", 1500);
        Bukkit.getScheduler().tick(20 * 60);
        assertShows("§e§lTOP 1 COINS\n§aSteve §7- §61.5K", "Steve", npc);

        plugin.getEconomyManager().setBalance(Bukkit.getOfflinePlayer("Alex").getUniqueId(), "coins", 5000);
        Bukkit.getScheduler().tick(20 * 60);
        assertShows("§e§lTOP 1 COINS\n§aAlex §7- §65K", "Alex", npc);
        TestServer.disable(plugin);

        // SelvoRa starts again while the NPC plug-in keeps the NPC under the name SelvoRa gave it.
        plugin = TestServer.enableEmpty();
        plugin.getEconomyManager().setBalance(Bukkit.getOfflinePlayer("Steve").getUniqueId(), "coins", 9000);
        Bukkit.getScheduler().tick(200);
        assertShows("§e§lTOP 1 COINS\n§aSteve §7- §69K", "Steve", npc);
        TestServer.disable(plugin);
    }
}
