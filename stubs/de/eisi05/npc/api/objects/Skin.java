// Stand-in for NpcApi's Skin; fetchSkin stands in for the skin server: a skin for a player's
// name, none for no name.
package de.eisi05.npc.api.objects;

import java.util.Optional;

public final class Skin {

    private final String owner;

    private Skin(String owner) {
        this.owner = owner;
    }

    public static Optional<Skin> fetchSkin(String name) {
        return Optional.ofNullable(name).map(Skin::new);
    }

    public String getOwner() {
        return owner;
    }
}
