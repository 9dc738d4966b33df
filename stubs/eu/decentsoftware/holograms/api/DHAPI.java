// Stand-in for DecentHolograms' DHAPI: holograms kept by id for the server's lifetime.
package eu.decentsoftware.holograms.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import eu.decentsoftware.holograms.api.holograms.Hologram;

import org.bukkit.Location;

public final class DHAPI {

    private static final Map<String, Hologram> holograms = new HashMap<>();

    private DHAPI() {}

    public static Hologram getHologram(String id) {
        return holograms.get(id);
    }

    /**
     * saveToFile is ignored, so nothing reaches disk, unlike DecentHolograms.
     */
    public static Hologram createHologram(String id, Location location, boolean saveToFile, List<String> lines) {
        Hologram hologram = new Hologram(id, location, lines);
        holograms.put(id, hologram);
        return hologram;
    }

    public static void setHologramLines(Hologram hologram, List<String> lines) {
        hologram.setLines(lines);
    }
}
