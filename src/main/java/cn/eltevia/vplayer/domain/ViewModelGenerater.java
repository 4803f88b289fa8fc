/*
 * Reads agendas, combos and motions through DaoManager and joins them into nested view models,
 * agenda over combo over motion, or into a flat list of player motions for one combo. getAgendas
 * walks every agenda and asks getCombo for each of its combo links, and getCombo in turn looks up
 * each linked motion. A link whose combo or motion row is absent is skipped, and the rest of the
 * build goes on. generatePreviewPlayerList repeats the motion walk but keeps only what a player
 * needs, with a local path derived from each video url.
 */
package cn.eltevia.vplayer.domain;

import cn.eltevia.vplayer.IVPlayerCallback;
import cn.eltevia.vplayer.common.debug.VLog;
import cn.eltevia.vplayer.common.util.DownloadUtils;
import cn.eltevia.vplayer.dao.Agenda;
import cn.eltevia.vplayer.dao.AgendaCombo;
import cn.eltevia.vplayer.dao.Combo;
import cn.eltevia.vplayer.dao.ComboMotion;
import cn.eltevia.vplayer.dao.Motion;
import cn.eltevia.vplayer.db.DaoManager;
import cn.eltevia.vplayer.model.player.BasePlayerMotion;
import cn.eltevia.vplayer.model.viewmodel.AgendaViewModel;
import cn.eltevia.vplayer.model.viewmodel.ComboViewModel;
import cn.eltevia.vplayer.model.viewmodel.MotionViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds view models and player lists from the database.
 */
public class ViewModelGenerater {

    /**
     * Every stored agenda, day by day, with the combos stored for it. A database failure is
     * reported to the callback and gives null.
     */
    public static List<AgendaViewModel> getAgendas(IVPlayerCallback callback) {
        // Only RuntimeException is caught. Any such error during the walk drops the partial list,
        // so callers get either the full list or null.
        try {
            List<AgendaViewModel> list = new ArrayList<>();
            for (Agenda agenda : DaoManager.getAllAgendas()) {
                AgendaViewModel agendaViewModel = new AgendaViewModel(agenda);
                for (AgendaCombo agendaCombo : DaoManager.getAgendaCombos(agenda.getCode())) {
                    // The link row's continuity and play-next flag go into a fresh view model, so
                    // the same combo under two agendas can carry different settings.
                    ComboViewModel combo = getCombo(agendaCombo.getComboCode(), agendaCombo.getContinuity(), agendaCombo.isPlayNext());
                    if (combo != null) {
                        agendaViewModel.addCombo(combo);
                    }
                }
                list.add(agendaViewModel);
            }
            return list;
        } catch (RuntimeException e) {
            VLog.i("ViewModelGenerater", "getAgendas : " + e);
            // A null callback is allowed; the failure is then only logged.
            if (callback != null) {
                callback.onFailed(-1);
            }
            return null;
        }
    }

    /**
     * The stored combo with its motions, or null when it was never fetched.
     */
    private static ComboViewModel getCombo(String comboCode, int continuity, boolean playNext) {
        Combo combo = DaoManager.getCombo(comboCode);
        if (combo == null) {
            return null;
        }
        ComboViewModel comboViewModel = new ComboViewModel(combo, continuity, playNext);
        // Motions are added in the order getComboMotions returns them. The link's order value is
        // passed along but not used for sorting here.
        for (ComboMotion comboMotion : DaoManager.getComboMotions(comboCode)) {
            Motion motion = DaoManager.getMotion(comboMotion.getMotionCode());
            if (motion != null) {
                comboViewModel.addMotion(new MotionViewModel(motion, comboMotion.getMotionSet(),
                        comboMotion.getInnerRepeat(), comboMotion.getDuration(), comboMotion.getOrder()));
            }
        }
        return comboViewModel;
    }

    /**
     * The combo's motions in order, each with its video url and where the video is kept.
     */
    public static List<BasePlayerMotion> generatePreviewPlayerList(String comboCode) {
        List<BasePlayerMotion> list = new ArrayList<>();
        for (ComboMotion comboMotion : DaoManager.getComboMotions(comboCode)) {
            Motion motion = DaoManager.getMotion(comboMotion.getMotionCode());
            if (motion != null) {
                list.add(new BasePlayerMotion(motion.getCode(), motion.getName(), motion.getVideo_url(),
                        DownloadUtils.convertUrlToDownloadPath(motion.getVideo_url())));
            }
        }
        return list;
    }
}
