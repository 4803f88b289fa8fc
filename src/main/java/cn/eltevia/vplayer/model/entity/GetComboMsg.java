/*
 * Gson target for a getcombo answer: error_code, which is 0 on success, and the combos in ret.
 */
package cn.eltevia.vplayer.model.entity;

import java.util.List;

/**
 * getcombo: the combos asked for.
 */
public class GetComboMsg {
    private int error_code;
    private List<ComboEntity> ret;

    public int getError_code() {
        return error_code;
    }

    public List<ComboEntity> getCombos() {
        return ret;
    }
}
