package cn.eltevia.runner.model;

/**
 * A list row's model; its view type picks the row's layout.
 */
public abstract class AbsViewModel {

    private int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
