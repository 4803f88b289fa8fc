package cn.eltevia.runner.model;

/**
 * A pass-through push's JSON content.
 */
public class PushMessageEntity {
    private String alert;

    public String getAlert() {
        return alert;
    }
}
