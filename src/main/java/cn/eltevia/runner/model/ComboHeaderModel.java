/*
 * Wraps an RComboModel and forwards both getters to it, so the wrapped model must be non-null
 * before either getter is called.
 */
package cn.eltevia.runner.model;

import cn.eltevia.vplayer.model.viewmodel.ComboViewModel;

public class ComboHeaderModel extends AbsViewModel {

    RComboModel comboViewModel;

    public ComboHeaderModel(RComboModel viewModel) {
        super();
        this.comboViewModel = viewModel;
    }

    public ComboViewModel getCombo() {
        return comboViewModel.getCombo();
    }

    public int getParticipants() {
        return comboViewModel.getParticipantCount();
    }
}
