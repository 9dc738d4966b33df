// Stand-in for NpcApi's NpcOption: the options an NPC can be given.
package de.eisi05.npc.api.objects;

public enum NpcOption {
    SKIN
}
