/*
 * Holds a response made of an error code and a list of event entries. Each entry carries strings
 * for display text, links, image and location, along with several integer codes. Groups of int
 * constants give names to integer values by prefix. Only getters exist, so every entry keeps its
 * default values until filled from elsewhere.
 */
package cn.eltevia.runner.model;

import java.util.List;

public class RunEventModel {

    /**
     * Each prefix group numbers from zero, so 0 is both the first named value of a group and the
     * default an unset int field holds.
     */
    public static final int TYPE_EVENT = 0;
    public static final int TYPE_CAMPAIN = 1;
    public static final int STAGE_WHITE = 0;
    public static final int STAGE_BLUE = 1;
    public static final int LABEL_NONE = 0;
    public static final int LABEL_NEW = 1;
    public static final int LABEL_HOT = 2;

    private int errorCode;
    /**
     * Exposed through getEventEntities rather than getRet, and null until assigned.
     */
    private List<EventEntity> ret;

    public int getErrorCode() {
        return errorCode;
    }

    public List<EventEntity> getEventEntities() {
        return ret;
    }

    public static class EventEntity {
        private String stage_text;
        private int eid;
        private String group_name;
        private String web_url;
        /**
         * Kept as a string rather than a number, like join_count, so the text is returned exactly
         * as stored.
         */
        private String distance;
        private String title;
        private String type_name;
        private int label;
        private String image_url;
        private String type_content;
        private String join_count;
        /**
         * type, stage_color and label are plain ints. An unset value reads as 0, which equals
         * TYPE_EVENT, STAGE_WHITE and LABEL_NONE.
         */
        private int type;
        private int stage_color;
        private String location;

        public String getStageText() {
            return stage_text;
        }

        public int getEid() {
            return eid;
        }

        public String getTypeContent() {
            return type_content;
        }

        public int getStageColor() {
            return stage_color;
        }

        public String getGroupName() {
            return group_name;
        }

        public String getWebUrl() {
            return web_url;
        }

        public String getDistance() {
            return distance;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getTypeName() {
            return type_name;
        }

        public int getLabel() {
            return label;
        }

        public String getImageUrl() {
            return image_url;
        }

        public String getLocation() {
            return location;
        }

        public String getJoinCount() {
            return join_count;
        }
    }
}
