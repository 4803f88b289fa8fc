package cn.eltevia.vplayer.event;

/**
 * A player control was tapped: 3 previous, 4 next, 703 close.
 */
public class PlayerClickEvent {
    private int type;

    public PlayerClickEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
