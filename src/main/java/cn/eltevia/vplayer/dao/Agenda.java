/*
 * Holds one agenda row and can be passed between components as a Parcelable. DaoManager builds it
 * from the agenda table, and Converter builds it from server entities. The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package cn.eltevia.vplayer.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One day's training plan as stored; its code is the day as text and its version the server's
 * update time.
 */
public class Agenda implements Parcelable {
    private String code;
    /**
     * The version can be null, so it goes through writeValue and readValue rather than writeInt.
     */
    private Integer version;
    private String name;
    private String desc;
    private String image_url;

    /**
     * Used by Android to rebuild agendas, or arrays of them, from a Parcel.
     */
    public static final Creator<Agenda> CREATOR = new Creator<Agenda>() {
        @Override
        public Agenda createFromParcel(Parcel in) {
            return new Agenda(in);
        }

        @Override
        public Agenda[] newArray(int size) {
            return new Agenda[size];
        }
    };

    public Agenda(String code, Integer version, String name, String desc, String image_url) {
        this.code = code;
        this.version = version;
        this.name = name;
        this.desc = desc;
        this.image_url = image_url;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other mixes up the fields.
     */
    protected Agenda(Parcel in) {
        code = in.readString();
        version = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        desc = in.readString();
        image_url = in.readString();
    }

    public String getCode() {
        return code;
    }

    public Integer getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage_url() {
        return image_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeValue(version);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(image_url);
    }
}
