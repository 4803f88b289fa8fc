package cn.eltevia.vplayer;

import cn.eltevia.runner.model.RComboModel;

import java.util.List;

/**
 * The combos of the stored agendas, or the error, on the main thread.
 */
public interface VPlayerFetchAgendaCallback {
    void onSuccess(List<RComboModel> list);

    void onError(String errorMsg);
}
