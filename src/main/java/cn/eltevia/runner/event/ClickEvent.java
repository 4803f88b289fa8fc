package cn.eltevia.runner.event;

/**
 * A click on the view with this id.
 */
public class ClickEvent {
    private int viewId;

    public ClickEvent(int viewId) {
        this.viewId = viewId;
    }

    public int getViewId() {
        return viewId;
    }
}
