/*
 * Read-only holder for a response made of an integer error code and a nested ret object whose
 * message list holds items with title, url, image and describe strings plus an integer timestamp
 * and type. Only getters are declared, so every field keeps its default (0 or null) until
 * something else fills it.
 */
package cn.eltevia.runner.model;

import java.io.Serializable;
import java.util.List;

public class CenterMsg implements Serializable {

    private int errorCode;

    /**
     * Null until assigned, and getRet returns it as is, so a caller must check it before reaching
     * the message list.
     */
    private RetEntity ret;

    public int getErrorCode() {
        return errorCode;
    }

    public RetEntity getRet() {
        return ret;
    }

    public static class RetEntity {

        private List<MessageEntity> message;

        public List<MessageEntity> getMessage() {
            return message;
        }

        public static class MessageEntity {
            private String title;
            private String url;
            /**
             * Held as an int, not a long, so it is limited to the int range.
             */
            private int timestamp;
            private String image;
            private String describe;
            private int type;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public int getTimestamp() {
                return timestamp;
            }

            public String getImage() {
                return image;
            }

            public String getDescribe() {
                return describe;
            }

            public int getType() {
                return type;
            }
        }
    }
}
