/*
 * Holds one combo row and can be passed between components as a Parcelable. Converter fills it
 * from a ComboEntity, and DaoManager writes and reads it in the combo table. The Parcel
 * constructor mirrors writeToParcel field by field, and the nullable Integer fields travel as
 * values so that null survives.
 */
package cn.eltevia.vplayer.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A training combo as stored.
 */
public class Combo implements Parcelable {
    private String code;
    private String name;
    private String desc;
    /**
     * Difficulty, type and version are nullable Integers, so they are parcelled with writeValue
     * and readValue.
     */
    private Integer difficulty;
    private String equipment;
    private String area;
    private Integer type;
    private Integer version;
    private String image_url;

    /**
     * Used by Android to rebuild combos, or arrays of them, from a Parcel.
     */
    public static final Creator<Combo> CREATOR = new Creator<Combo>() {
        @Override
        public Combo createFromParcel(Parcel in) {
            return new Combo(in);
        }

        @Override
        public Combo[] newArray(int size) {
            return new Combo[size];
        }
    };

    public Combo(String code, String name, String desc, Integer difficulty, String equipment, String area,
                 Integer type, Integer version, String image_url) {
        this.code = code;
        this.name = name;
        this.desc = desc;
        this.difficulty = difficulty;
        this.equipment = equipment;
        this.area = area;
        this.type = type;
        this.version = version;
        this.image_url = image_url;
    }

    /**
     * The order here must match writeToParcel exactly. Reading type before difficulty, for
     * example, would swap their values.
     */
    protected Combo(Parcel in) {
        code = in.readString();
        name = in.readString();
        desc = in.readString();
        difficulty = (Integer) in.readValue(Integer.class.getClassLoader());
        equipment = in.readString();
        area = in.readString();
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        version = (Integer) in.readValue(Integer.class.getClassLoader());
        image_url = in.readString();
    }

    public String getCode() {
        return code;
    }

    /**
     * The code is the only field that can change after construction. It is the combo table's
     * primary key, so a changed code is saved as a different row.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getDifficulty() {
        return difficulty;
    }

    public String getEquipment() {
        return equipment;
    }

    public String getArea() {
        return area;
    }

    public Integer getType() {
        return type;
    }

    public Integer getVersion() {
        return version;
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
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeValue(difficulty);
        dest.writeString(equipment);
        dest.writeString(area);
        dest.writeValue(type);
        dest.writeValue(version);
        dest.writeString(image_url);
    }
}
