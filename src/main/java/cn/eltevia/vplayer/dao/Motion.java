/*
 * Holds one motion row, including its image and video URLs, and can be passed between components
 * as a Parcelable. Converter fills it from a MotionEntity, and DaoManager stores it in the motion
 * table. The Parcel constructor reads fields in the order writeToParcel writes them.
 */
package cn.eltevia.vplayer.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One motion as stored, with its picture and video; video_duration is in milliseconds.
 */
public class Motion implements Parcelable {
    private String code;
    private String name;
    private String desc;
    private String instruction;
    private String image_url;
    private String video_url;
    /**
     * Nullable like intensity, so both are parcelled with writeValue and readValue.
     */
    private Integer video_duration;
    private Integer intensity;

    /**
     * Used by Android to rebuild motions, or arrays of them, from a Parcel.
     */
    public static final Creator<Motion> CREATOR = new Creator<Motion>() {
        @Override
        public Motion createFromParcel(Parcel in) {
            return new Motion(in);
        }

        @Override
        public Motion[] newArray(int size) {
            return new Motion[size];
        }
    };

    public Motion(String code, String name, String desc, String instruction, String image_url, String video_url,
                  Integer video_duration, Integer intensity) {
        this.code = code;
        this.name = name;
        this.desc = desc;
        this.instruction = instruction;
        this.image_url = image_url;
        this.video_url = video_url;
        this.video_duration = video_duration;
        this.intensity = intensity;
    }

    /**
     * Must follow writeToParcel's order; the six strings come first, then the two Integer values.
     */
    protected Motion(Parcel in) {
        code = in.readString();
        name = in.readString();
        desc = in.readString();
        instruction = in.readString();
        image_url = in.readString();
        video_url = in.readString();
        video_duration = (Integer) in.readValue(Integer.class.getClassLoader());
        intensity = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getInstruction() {
        return instruction;
    }

    /**
     * Returns image_url, which DaoManager writes into the motion table's image_url column.
     */
    public String getDownloadImageUrl() {
        return image_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public Integer getVideo_duration() {
        return video_duration;
    }

    public Integer getIntensity() {
        return intensity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(instruction);
        dest.writeString(image_url);
        dest.writeString(video_url);
        dest.writeValue(video_duration);
        dest.writeValue(intensity);
    }
}
