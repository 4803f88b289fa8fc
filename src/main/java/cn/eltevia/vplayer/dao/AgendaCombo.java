/*
 * Holds one agenda_combo row: which combo a day's agenda contains, with its continuity and
 * play-next flag.
 */
package cn.eltevia.vplayer.dao;

/**
 * Links a day's agenda to one of its combos.
 */
public class AgendaCombo {
    private String agendaCode;
    private String comboCode;
    private int continuity;
    /**
     * Stored as 1 or 0 in the play_next column and read back as true for any non-zero value.
     */
    private boolean playNext;

    public AgendaCombo(String agendaCode, String comboCode, int continuity, boolean playNext) {
        this.agendaCode = agendaCode;
        this.comboCode = comboCode;
        this.continuity = continuity;
        this.playNext = playNext;
    }

    public String getAgendaCode() {
        return agendaCode;
    }

    public String getComboCode() {
        return comboCode;
    }

    public int getContinuity() {
        return continuity;
    }

    public boolean isPlayNext() {
        return playNext;
    }
}
