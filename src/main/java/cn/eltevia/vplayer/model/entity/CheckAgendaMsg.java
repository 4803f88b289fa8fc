package cn.eltevia.vplayer.model.entity;

import java.util.List;

/**
 * checkagenda: every day of the plan with its update time.
 */
public class CheckAgendaMsg {
    private int error_code;
    private List<AgendaEntity> ret;

    public int getError_code() {
        return error_code;
    }

    public List<AgendaEntity> getAgendaEntities() {
        return ret;
    }
}
