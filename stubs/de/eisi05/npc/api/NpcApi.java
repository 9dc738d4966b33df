// Stand-in for NpcApi's main class: its presence tells that the NPC plug-in is loaded.
package de.eisi05.npc.api;

public final class NpcApi {}
