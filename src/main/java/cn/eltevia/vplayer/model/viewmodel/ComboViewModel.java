/*
 * Holds one Combo record, its playback settings (continuity and playNext) and the MotionViewModel
 * entries that make it up, and can be passed through a Parcel. Most getters pass through to the
 * wrapped Combo. getDuration and getIntensity add up values over the motion list. getMotionList
 * first sorts that list by each motion's order. Motions are attached one at a time with addMotion.
 */
package cn.eltevia.vplayer.model.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import cn.eltevia.vplayer.dao.Combo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ComboViewModel implements Parcelable {
    private Combo combo;
    private int continuity;
    private boolean playNext;
    private List<MotionViewModel> motionList = new ArrayList<>();

    public static final Creator<ComboViewModel> CREATOR = new Creator<ComboViewModel>() {
        @Override
        public ComboViewModel createFromParcel(Parcel in) {
            return new ComboViewModel(in);
        }

        @Override
        public ComboViewModel[] newArray(int size) {
            return new ComboViewModel[size];
        }
    };

    /**
     * Leaves combo null, so every method that forwards to combo throws a NullPointerException on
     * an instance built this way.
     */
    public ComboViewModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as combo, continuity, playNext, motionList. The Parcel constructor
        // must read them in exactly this order.
        dest.writeParcelable(combo, flags);
        dest.writeInt(continuity);
        dest.writeByte(playNext ? (byte) 1 : 0);
        // writeList stores each motion together with its class name, which is why the constructor
        // hands a class loader to readList.
        dest.writeList(motionList);
    }

    protected ComboViewModel(Parcel in) {
        combo = in.readParcelable(Combo.class.getClassLoader());
        continuity = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        playNext = in.readByte() != 0;
        // readList appends into the list it is given, so a fresh empty list is made first.
        motionList = new ArrayList<>();
        in.readList(motionList, MotionViewModel.class.getClassLoader());
    }

    public ComboViewModel(Combo combo, int continuity, boolean playNext) {
        this.combo = combo;
        this.continuity = continuity;
        this.playNext = playNext;
    }

    /**
     * Changes the code on the wrapped Combo object itself, so any other reference to that same
     * Combo sees the new code.
     */
    public void setCode(String comboCode) {
        this.combo.setCode(comboCode);
    }

    public String getName() {
        return combo.getName();
    }

    public String getDesc() {
        return combo.getDesc();
    }

    public Integer getDifficulty() {
        return combo.getDifficulty();
    }

    public String getEquipment() {
        return combo.getEquipment();
    }

    public String getArea() {
        return combo.getArea();
    }

    public Integer getType() {
        return combo.getType();
    }

    public Integer getVersion() {
        return combo.getVersion();
    }

    public List<MotionViewModel> getMotionList() {
        // Sorts the stored list in place, ascending by each motion's order field. The returned
        // list is that same object, so a caller's edits change this combo. Collections.sort is
        // stable, so motions with equal order keep the order in which they were added.
        Collections.sort(motionList);
        return motionList;
    }

    public String getImageUrl() {
        return this.combo.getImage_url();
    }

    public String getCode() {
        return this.combo.getCode();
    }

    public int getContinuity() {
        return continuity;
    }

    public boolean isPlayNext() {
        return playNext;
    }

    public void addMotion(MotionViewModel motionViewModel) {
        this.motionList.add(motionViewModel);
    }

    /**
     * 返回所有动作的总时长,单位是S
     * duration大于0时按duration计算,否则按videoDuration与innerRepeat计算
     *
     * @return int
     */

    public int getDuration() {
        // Example: a motion with duration 30 and motionSet 3 gives 90. A motion with duration 0,
        // videoDuration 12, motionSet 3 and innerRepeat 2 gives 72. Together they give 162. time
        // is overwritten on every pass, so it needs no reset.
        int sumTime = 0;
        int time = 0;
        for (int i = 0; i < motionList.size(); i++) {
            if (motionList.get(i).getDuration() > 0) {
                time = motionList.get(i).getDuration() * motionList.get(i).getMotionSet();
            } else {
                time = motionList.get(i).getVideoDuration() *
                        motionList.get(i).getMotionSet() *
                        motionList.get(i).getInnerRepeat();
            }
            sumTime += time;
        }
        return sumTime;
    }

    public int getIntensity() {
        // A plain sum of each motion's intensity; an empty list gives 0.
        int sumIntensity = 0;
        for (int i = 0; i < motionList.size(); i++) {
            sumIntensity += motionList.get(i).getIntensity();
        }
        return sumIntensity;
    }

    @Override
    public String toString() {
        return "ComboViewModel{" +
                "combo=" + combo +
                ", continuity=" + continuity +
                ", playNext=" + playNext +
                ", motionList=" + motionList +
                '}';
    }
}
