/*
 * Pairs one Motion record with the settings it has inside a combo: set count, inner repeat count,
 * a fixed duration and a position order. Text fields and the video length come from the Motion,
 * while the numeric settings are stored here. Instances can pass through a Parcel. They are
 * ordered by their order field, which ComboViewModel relies on when it sorts its motion list.
 */
package cn.eltevia.vplayer.model.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import cn.eltevia.vplayer.dao.Motion;

public class MotionViewModel implements Parcelable , Comparable<MotionViewModel>{
    /**
     * These fields are package-private, so code in the same package can read and change them
     * directly.
     */
    Motion motion;
    int motionSet;
    int innerRepeat;
    int duration;
    int order;

    public static final Creator<MotionViewModel> CREATOR = new Creator<MotionViewModel>() {
        @Override
        public MotionViewModel createFromParcel(Parcel in) {
            return new MotionViewModel(in);
        }

        @Override
        public MotionViewModel[] newArray(int size) {
            return new MotionViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads them: motion, motionSet,
        // innerRepeat, duration, order.
        dest.writeParcelable(motion, 0);
        dest.writeInt(motionSet);
        dest.writeInt(innerRepeat);
        dest.writeInt(duration);
        dest.writeInt(order);
    }

    protected MotionViewModel(Parcel in) {
        motion = in.readParcelable(Motion.class.getClassLoader());
        motionSet = in.readInt();
        innerRepeat = in.readInt();
        duration = in.readInt();
        order = in.readInt();
    }

    /**
     * ComboViewModel.getDuration treats a positive duration as seconds per set. When duration is 0
     * or less, it uses the video length times innerRepeat instead.
     */
    public MotionViewModel(Motion motion, int motionSet, int innerRepeat , int duration , int order) {
        this.motion = motion;
        this.motionSet = motionSet;
        this.innerRepeat = innerRepeat;
        this.duration = duration;
        this.order = order;
    }

    public String getImageUrl() {
        return motion.getDownloadImageUrl();
    }

    public String getName() {
        return motion.getName();
    }

    public String getCode() {
        return motion.getCode();
    }

    public String getDesc() {
        return motion.getDesc();
    }

    public String getInstruction() {
        return motion.getInstruction();
    }

    /**
     * Returns the stored setting, not the video length; getVideoDuration gives the latter.
     */
    public int getDuration() {
        return duration;
    }

    public int getVideoDuration() {
        // Integer division truncates: 12500 gives 12 and 999 gives 0.
        return motion.getVideo_duration()/1000;
    }

    public int getIntensity() {
        return motion.getIntensity();
    }

    public int getInnerRepeat() {
        return innerRepeat;
    }

    public int getMotionSet() {
        return motionSet;
    }

    @Override
    public String toString() {
        return "MotionViewModel{" +
                "duration=" + duration +
                ", motion=" + motion +
                ", motionSet=" + motionSet +
                ", innerRepeat=" + innerRepeat +
                ", order=" + order +
                '}';
    }

    @Override
    public int compareTo(MotionViewModel that) {
        // Sorts ascending, so order 1 comes before order 2, and equal orders compare as 0.
        // Comparing the values directly, rather than subtracting them, cannot overflow for extreme
        // int values.
        return this.order < that.order ? -1 : (this.order == that.order ? 0 : 1);
    }
}
