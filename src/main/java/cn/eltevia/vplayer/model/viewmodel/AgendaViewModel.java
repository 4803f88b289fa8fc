/*
 * Wraps one Agenda record and the ComboViewModel entries added to it, so the two can travel
 * together through a Parcel between Android components. The getters pass straight through to the
 * wrapped Agenda. The combo list is owned here and grows only through addCombo. writeToParcel and
 * the Parcel constructor must stay symmetric: the agenda first, then the typed combo list.
 */
package cn.eltevia.vplayer.model.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import cn.eltevia.vplayer.dao.Agenda;

import java.util.ArrayList;
import java.util.List;

public class AgendaViewModel implements Parcelable {
    private Agenda agenda;
    private List<ComboViewModel> comboViewModels = new ArrayList<>();

    public static final Creator<AgendaViewModel> CREATOR = new Creator<AgendaViewModel>() {
        @Override
        public AgendaViewModel createFromParcel(Parcel in) {
            return new AgendaViewModel(in);
        }

        @Override
        public AgendaViewModel[] newArray(int size) {
            return new AgendaViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(agenda, 0);
        dest.writeTypedList(comboViewModels);
    }

    protected AgendaViewModel(Parcel in) {
        agenda = in.readParcelable(Agenda.class.getClassLoader());
        // Reads back in the order writeToParcel wrote: the Agenda, then the combo list rebuilt
        // through ComboViewModel.CREATOR.
        comboViewModels = in.createTypedArrayList(ComboViewModel.CREATOR);
    }


    /**
     * Starts with an empty combo list; combos are attached afterwards with addCombo.
     */
    public AgendaViewModel(Agenda agenda) {
        this.agenda = agenda;
    }

    public String getCode () {
        return agenda.getCode();
    }

    public Integer getVersion() {
        return agenda.getVersion();
    }

    public String getName() {
        return agenda.getName();
    }

    public String getDesc() {
        return agenda.getDesc();
    }

    public String getImage_url () {
        return agenda.getImage_url();
    }

    public void addCombo(ComboViewModel comboViewModel) {
        this.comboViewModels.add(comboViewModel);
    }

    /**
     * Returns the stored list itself, so a caller's changes show up here and are written on the
     * next parcel.
     */
    public List<ComboViewModel> getComboViewModels() {
        return comboViewModels;
    }

    @Override
    public String toString() {
        return "agendaCode : " + agenda.getCode() + " version " + agenda.getVersion() + " size : " + comboViewModels.size();
    }
}
