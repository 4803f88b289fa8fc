/*
 * Holds one combo_motion row: a motion's place in a combo, with its sets, inner repeats and
 * duration.
 */
package cn.eltevia.vplayer.dao;

/**
 * Links a combo to one of its motions, with the motion's sets, repeats, duration and place.
 */
public class ComboMotion {
    private String comboCode;
    private String motionCode;
    private int motionSet;
    private int innerRepeat;
    private int duration;
    /**
     * Saved in the sort_order column; getComboMotions returns a combo's motions sorted by it.
     */
    private int order;

    public ComboMotion(String comboCode, String motionCode, int motionSet, int innerRepeat, int duration, int order) {
        this.comboCode = comboCode;
        this.motionCode = motionCode;
        this.motionSet = motionSet;
        this.innerRepeat = innerRepeat;
        this.duration = duration;
        this.order = order;
    }

    public String getComboCode() {
        return comboCode;
    }

    public String getMotionCode() {
        return motionCode;
    }

    public int getMotionSet() {
        return motionSet;
    }

    public int getInnerRepeat() {
        return innerRepeat;
    }

    public int getDuration() {
        return duration;
    }

    public int getOrder() {
        return order;
    }
}
