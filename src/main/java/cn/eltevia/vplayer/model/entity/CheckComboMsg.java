package cn.eltevia.vplayer.model.entity;

import java.util.List;

/**
 * checkcombo: the codes of the combos the server has in a newer version than the one sent.
 */
public class CheckComboMsg {
    private int error_code;
    private List<String> ret;

    public int getError_code() {
        return error_code;
    }

    public boolean isNeedUpdate() {
        return ret != null && !ret.isEmpty();
    }

    public Object[] getComboCodesArray() {
        return ret.toArray();
    }
}
