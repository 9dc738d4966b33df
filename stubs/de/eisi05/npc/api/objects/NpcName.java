// Stand-in for NpcApi's NpcName: the text an NPC shows above its head.
package de.eisi05.npc.api.objects;

import net.kyori.adventure.text.Component;

public final class NpcName {

    private final Component name;

    private NpcName(Component name) {
        this.name = name;
    }

    public static NpcName of(Component name) {
        return new NpcName(name);
    }

    public Component getName() {
        return name;
    }
}
