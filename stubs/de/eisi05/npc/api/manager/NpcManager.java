// Stand-in for NpcApi's NpcManager: the NPCs that an admin made.
package de.eisi05.npc.api.manager;

import java.util.ArrayList;
import java.util.List;

import de.eisi05.npc.api.objects.NPC;

public final class NpcManager {

    private static final List<NPC> npcs = new ArrayList<>();

    private NpcManager() {}

    public static List<NPC> getList() {
        return npcs;
    }
}
