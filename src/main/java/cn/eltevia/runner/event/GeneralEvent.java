package cn.eltevia.runner.event;

/**
 * A request between views and screens, told apart by its type (2001 back, 13001 to 13003 phone
 * binding).
 */
public class GeneralEvent {
    private int type;

    public GeneralEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
