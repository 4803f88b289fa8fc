package cn.eltevia.vplayer;

import cn.eltevia.vplayer.model.viewmodel.AgendaViewModel;

import java.util.List;

/**
 * The fetch's outcome: onResult(0) from the cache, onResult(1) after new combos were stored,
 * onFailed(-1) on an error. Called on background threads.
 */
public interface IVPlayerCallback {
    void onResult(int code, List<AgendaViewModel> agendas);

    void onFailed(int code);
}
