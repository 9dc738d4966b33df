// Stand-in for NpcApi's NpcSkin: the skin option's value.
package de.eisi05.npc.api.objects;

public final class NpcSkin {

    private final Skin skin;

    private NpcSkin(Skin skin) {
        this.skin = skin;
    }

    public static NpcSkin of(Skin skin) {
        return new NpcSkin(skin);
    }

    public Skin getSkin() {
        return skin;
    }
}
