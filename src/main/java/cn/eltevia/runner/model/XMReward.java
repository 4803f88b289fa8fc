/*
 * Holds a reward's user name, reward name and icon url. They are fixed at construction and carried
 * between components as a Parcelable.
 */
package cn.eltevia.runner.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reward won by the user: who, what, and the reward's icon.
 */
public class XMReward implements Parcelable {
    private String userName;
    private String rewardName;
    private String iconUrl;

    public static final Creator<XMReward> CREATOR = new Creator<XMReward>() {
        @Override
        public XMReward createFromParcel(Parcel in) {
            return new XMReward(in);
        }

        @Override
        public XMReward[] newArray(int size) {
            return new XMReward[size];
        }
    };

    public XMReward(String userName, String rewardName, String iconUrl) {
        this.userName = userName;
        this.rewardName = rewardName;
        this.iconUrl = iconUrl;
    }

    protected XMReward(Parcel in) {
        // Fields are read in the order writeToParcel writes them: user name, reward name, icon
        // url. Any change must touch both places.
        userName = in.readString();
        rewardName = in.readString();
        iconUrl = in.readString();
    }

    public String getUserName() {
        return userName;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so any of the three may be null and comes back null.
        dest.writeString(userName);
        dest.writeString(rewardName);
        dest.writeString(iconUrl);
    }
}
