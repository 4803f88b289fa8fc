package cn.eltevia.runner.event;

/**
 * A click on the list row at this adapter position.
 */
public class ComboClickEvent {
    private int position;

    public ComboClickEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
