package cn.eltevia.vplayer.model.entity;

import java.util.List;

/**
 * getagenda: the days asked for, with their combos.
 */
public class GetAgendaMsg {
    private int error_code;
    private List<AgendaEntity> ret;

    public int getError_code() {
        return error_code;
    }

    public List<AgendaEntity> getAgendas() {
        return ret;
    }
}
