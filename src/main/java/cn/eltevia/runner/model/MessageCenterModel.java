package cn.eltevia.runner.model;

/**
 * A message-center row: the server's message and, on a day's first message, the day's label.
 */
public class MessageCenterModel {

    private CenterMsg.RetEntity.MessageEntity message;
    private String date;

    public MessageCenterModel(CenterMsg.RetEntity.MessageEntity message) {
        this.message = message;
    }

    public String getTitle() {
        return message.getTitle();
    }

    public String getDescribe() {
        return message.getDescribe();
    }

    public String getImageUrl() {
        return message.getImage();
    }

    public String getWebUrl() {
        return message.getUrl();
    }

    /**
     * Seconds since the epoch.
     */
    public long getTimestamp() {
        return message.getTimestamp();
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
