// Stand-in for NpcApi's NPC: a name and options; a new NPC joins NpcManager's list.
package de.eisi05.npc.api.objects;

import java.util.EnumMap;
import java.util.Map;

import de.eisi05.npc.api.manager.NpcManager;

import net.kyori.adventure.text.Component;

public class NPC {

    private NpcName name;
    private final Map<NpcOption, Object> options = new EnumMap<>(NpcOption.class);

    public NPC(NpcName name) {
        this.name = name;
        NpcManager.getList().add(this);
    }

    public Component getName() {
        return name.getName();
    }

    public void setName(NpcName name) {
        this.name = name;
    }

    public Object getOption(NpcOption option) {
        return options.get(option);
    }

    public void setOption(NpcOption option, Object value) {
        options.put(option, value);
    }

    /** No player is connected to the stand-in, so there is no one to send the NPC to. */
    public void showNpcToAllPlayers() {}
}
