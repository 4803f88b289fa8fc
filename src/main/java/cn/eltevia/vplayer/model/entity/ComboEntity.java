/*
 * Gson target for one combo in a getcombo answer, with its motions nested as MotionEntity items.
 * Field names mirror the JSON keys exactly, so a missing key leaves a string null and a number
 * zero, and the parse still succeeds. The outer fields describe the combo itself, while each
 * motion carries both its own description and its settings within this combo.
 */
package cn.eltevia.vplayer.model.entity;

import java.util.List;

/**
 * A combo from getcombo with its motions and their settings in the combo.
 */
public class ComboEntity {
    private String code_name;
    private int version;
    private String name;
    private String desc;
    private int difficulty;
    private String equipment;
    private String area;
    private int type;
    private String image_url;
    /**
     * Null when the answer has no motions key, so code that iterates it has to check for null
     * first.
     */
    private List<MotionEntity> motions;

    public String getCode_name() {
        return code_name;
    }

    public int getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public String getEquipment() {
        return equipment;
    }

    public String getArea() {
        return area;
    }

    public int getType() {
        return type;
    }

    public String getImage_url() {
        return image_url;
    }

    public List<MotionEntity> getMotions() {
        return motions;
    }

    public static class MotionEntity {
        private String code_name;
        private String name;
        private String desc;
        private String instruction;
        private String image_url;
        private String video_url;
        private int video_duration;
        private int intensity;
        /**
         * set, inner_repeat, duration and order describe how the motion is used in this combo, and
         * ViewModelGenerater reads them from the combo-motion link. The same motion code can
         * therefore carry different values in two combos.
         */
        private int set;
        private int inner_repeat;
        private int duration;
        private int order;

        public String getCode_name() {
            return code_name;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getInstruction() {
            return instruction;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public int getVideo_duration() {
            return video_duration;
        }

        public int getIntensity() {
            return intensity;
        }

        public int getSet() {
            return set;
        }

        public int getInner_repeat() {
            return inner_repeat;
        }

        public int getDuration() {
            return duration;
        }

        public int getOrder() {
            return order;
        }
    }
}
