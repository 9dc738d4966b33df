/*
 * Starts and stops the plug-in: onEnable copies the default config, builds the database, formatter
 * and economy managers, fills the balance cache from the database, then builds the holograms,
 * registers the placeholder expansion and attaches the NPC hook, each one given this plug-in;
 * onDisable saves all balances.
 */
package SelvoRa;

import SelvoRa.database.DatabaseManager;
import SelvoRa.holograms.HologramManager;
import SelvoRa.integrations.NPCPluginIntegration;
import SelvoRa.managers.EconomyManager;
import SelvoRa.placeholders.PlaceholderHook;
import SelvoRa.utils.NumberFormatter;

import org.bukkit.plugin.java.JavaPlugin;

public class SelvoRa_2 extends JavaPlugin {

    private DatabaseManager databaseManager;
    private EconomyManager economyManager;
    private HologramManager hologramManager;
    private NumberFormatter formatter;

    @Override
    public void onEnable() {
        // Comes first so that the managers built below find a config file to read.
        saveDefaultConfig();
        databaseManager = new DatabaseManager(this);
        formatter = new NumberFormatter(this);
        economyManager = new EconomyManager(this);
        // Before anything writes a balance: a write on an empty cache would overwrite the stored one.
        economyManager.loadAllPlayersFromDatabase();
        hologramManager = new HologramManager(this);
        new PlaceholderHook(this).register();
        new NPCPluginIntegration(this);
    }

    @Override
    public void onDisable() {
        // Assumes onEnable ran; before that the manager field is still null.
        economyManager.saveAll();
    }

    public DatabaseManager getDatabaseManager() {
        return databaseManager;
    }

    public EconomyManager getEconomyManager() {
        return economyManager;
    }

    public HologramManager getHologramManager() {
        return hologramManager;
    }

    public NumberFormatter getFormatter() {
        return formatter;
    }
}
