/*
 * A list row that holds a library combo and its participant count. It travels between screens as a
 * Parcelable, with the two values written and read in one fixed order.
 */
package cn.eltevia.runner.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.eltevia.vplayer.model.viewmodel.ComboViewModel;

/**
 * A combo as the app lists it: the library's combo and how many took part in it.
 */
public class RComboModel extends AbsViewModel implements Parcelable {

    private ComboViewModel combo;
    /**
     * Stays 0 until setParticipantCount is called, because the combo constructor leaves it unset.
     */
    private int participantCount;

    public static final Creator<RComboModel> CREATOR = new Creator<RComboModel>() {
        @Override
        public RComboModel createFromParcel(Parcel in) {
            return new RComboModel(in);
        }

        @Override
        public RComboModel[] newArray(int size) {
            return new RComboModel[size];
        }
    };

    public RComboModel(ComboViewModel combo) {
        this.combo = combo;
    }

    protected RComboModel(Parcel in) {
        // Reads must follow writeToParcel's order: the combo first, then the count.
        combo = in.readParcelable(ComboViewModel.class.getClassLoader());
        participantCount = in.readInt();
    }

    public ComboViewModel getCombo() {
        return combo;
    }

    public int getParticipantCount() {
        return participantCount;
    }

    public void setParticipantCount(int participantCount) {
        this.participantCount = participantCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order or adding a field needs the same change in the Parcel constructor.
        dest.writeParcelable(combo, flags);
        dest.writeInt(participantCount);
    }
}
