// Stand-in for DecentHolograms' Hologram: an id, a location and its lines.
package eu.decentsoftware.holograms.api.holograms;

import java.util.List;

import org.bukkit.Location;

public class Hologram {

    private final String id;
    private final Location location;
    private List<String> lines;

    public Hologram(String id, Location location, List<String> lines) {
        this.id = id;
        this.location = location;
        setLines(lines);
    }

    public String getId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    public List<String> getLines() {
        return lines;
    }

    public void setLines(List<String> lines) {
        this.lines = List.copyOf(lines);
    }

    /** The stand-in shows holograms to no one, so ranges change nothing. */
    public void setDisplayRange(int displayRange) {}

    /**
     * Ignored here; DecentHolograms uses it as update distance.
     */
    public void setUpdateRange(int updateRange) {}

    /** Holograms live in memory for the stand-in's lifetime: there is no file to write. */
    public void save() {}
}
