package cn.eltevia.runner.event;

/**
 * The server's answer to a phone binding request: 1 bound, 2 wrong code, 3 auth failed, 4 code
 * sent, 5 refused.
 */
public class PhoneBindEvent {
    private int status;

    public PhoneBindEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
