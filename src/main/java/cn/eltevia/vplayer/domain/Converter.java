/*
 * Maps server entities onto the database row classes, one row per entity, in the order given. The
 * agenda code is the day number as text. Both agenda rows and agenda_combo rows derive it from the
 * same day, so the links match their agenda. Combo and motion codes come from each entity's
 * code_name.
 */
package cn.eltevia.vplayer.domain;

import cn.eltevia.vplayer.dao.Agenda;
import cn.eltevia.vplayer.dao.AgendaCombo;
import cn.eltevia.vplayer.dao.Combo;
import cn.eltevia.vplayer.dao.ComboMotion;
import cn.eltevia.vplayer.dao.Motion;
import cn.eltevia.vplayer.model.entity.AgendaEntity;
import cn.eltevia.vplayer.model.entity.ComboEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's entities into the rows the database keeps.
 */
class Converter {

    /**
     * An agenda's code is its day as text, and its version the day's update time.
     */
    static List<Agenda> convertToAgendas(List<AgendaEntity> entities) {
        List<Agenda> list = new ArrayList<>();
        for (AgendaEntity e : entities) {
            // Day 3 becomes the code "3", and the entity's update time becomes the version.
            list.add(new Agenda(String.valueOf(e.getDay()), e.getUpdatetime(), e.getName(), e.getDesc(), e.getImage_url()));
        }
        return list;
    }

    static List<AgendaCombo> convertToAgendaCombos(AgendaEntity agenda, List<AgendaEntity.AgendaComboEntity> entities) {
        List<AgendaCombo> list = new ArrayList<>();
        for (AgendaEntity.AgendaComboEntity e : entities) {
            // The agenda code comes from the parent agenda's day, not from the combo entity. The
            // combo is referred to by its code_name.
            list.add(new AgendaCombo(String.valueOf(agenda.getDay()), e.getCode_name(), e.getContinuity(), e.isPlay_next()));
        }
        return list;
    }

    static List<Combo> convertToCombos(List<ComboEntity> entities) {
        List<Combo> list = new ArrayList<>();
        for (ComboEntity e : entities) {
            // The entity's code_name becomes the combo's code, the key used by the combo table and
            // by the link rows.
            list.add(new Combo(e.getCode_name(), e.getName(), e.getDesc(), e.getDifficulty(), e.getEquipment(),
                    e.getArea(), e.getType(), e.getVersion(), e.getImage_url()));
        }
        return list;
    }

    static List<Motion> convertToMotions(List<ComboEntity.MotionEntity> entities) {
        List<Motion> list = new ArrayList<>();
        for (ComboEntity.MotionEntity e : entities) {
            list.add(new Motion(e.getCode_name(), e.getName(), e.getDesc(), e.getInstruction(), e.getImage_url(),
                    e.getVideo_url(), e.getVideo_duration(), e.getIntensity()));
        }
        return list;
    }

    /**
     * Produces one link row per motion of the combo, tagged with the combo's code_name. The
     * motion's own order field is kept as the sort position.
     */
    static List<ComboMotion> convertToComboMotions(ComboEntity combo) {
        List<ComboMotion> list = new ArrayList<>();
        for (ComboEntity.MotionEntity e : combo.getMotions()) {
            list.add(new ComboMotion(combo.getCode_name(), e.getCode_name(), e.getSet(), e.getInner_repeat(),
                    e.getDuration(), e.getOrder()));
        }
        return list;
    }
}
