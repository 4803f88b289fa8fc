package cn.eltevia.runner.event;

/**
 * A list scrolled to its end and asks for this page.
 */
public class PageLoadEvent {
    private int page;

    public PageLoadEvent(int page) {
        this.page = page;
    }
}
