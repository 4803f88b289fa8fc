package cn.eltevia.runner.logic.share;

/**
 * What a pop shares: a title and a text.
 */
public class ShareModel {
    private String title;
    private String text;

    public ShareModel(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
