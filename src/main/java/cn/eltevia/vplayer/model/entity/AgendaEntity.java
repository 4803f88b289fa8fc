/*
 * Gson target for one agenda day in the server's answers. Field names must match the JSON keys,
 * because a renamed field is left at its default on parse.
 */
package cn.eltevia.vplayer.model.entity;

import java.util.List;

/**
 * One day of the server's plan: the day, its update time and, from getagenda, its combos.
 */
public class AgendaEntity {
    private int day;
    private int updatetime;
    private String name;
    private String desc;
    private String image_url;
    /**
     * Null when an answer carries no combo_info key, because Gson leaves fields with no matching
     * key at their defaults.
     */
    private List<AgendaComboEntity> combo_info;

    public int getDay() {
        return day;
    }

    public int getUpdatetime() {
        return updatetime;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage_url() {
        return image_url;
    }

    public List<AgendaComboEntity> getCombo_info() {
        return combo_info;
    }

    /**
     * One combo link of the day: the combo's code with its continuity and play_next settings, each
     * read from the JSON key of the same name.
     */
    public static class AgendaComboEntity {
        private String code_name;
        private int continuity;
        private boolean play_next;

        public String getCode_name() {
            return code_name;
        }

        public int getContinuity() {
            return continuity;
        }

        public boolean isPlay_next() {
            return play_next;
        }
    }
}
