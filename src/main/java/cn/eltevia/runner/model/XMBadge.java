/*
 * Represents a badge with an id and four strings (name, icon, description, group name). It
 * converts to and from the PBEltevia.PBBadge protobuf message, to and from raw protobuf bytes
 * through data and initWithData, and through an Android Parcel using CREATOR. Strings are decoded
 * from the message as UTF-8 and encoded back with getBytes. The parcel order is id, name,
 * description, group name, icon, and the reading constructor must keep that exact order.
 */
package cn.eltevia.runner.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.eltevia.runner.proto.PBEltevia;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;

public class XMBadge implements Parcelable {

    /**
     * Used by the Android framework to rebuild badges from a parcel, delegating to the private
     * Parcel constructor.
     */
    public static final Parcelable.Creator<XMBadge> CREATOR = new Parcelable.Creator<XMBadge>() {

        @Override
        public XMBadge createFromParcel(Parcel source) {
            return new XMBadge(source);
        }

        @Override
        public XMBadge[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new XMBadge[size];
        }
    };

    public XMBadge(int badgeId, String badgeName, String badgeIcon, String badgeDescription, String badgeGroupName) {
        this.badgeId = badgeId;
        this.badgeName = badgeName;
        this.badgeIcon = badgeIcon;
        this.badgeDescription = badgeDescription;
        this.badgeGroupName = badgeGroupName;
    }

    public int getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(int badgeId) {
        this.badgeId = badgeId;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public void setBadgeName(String badgeName) {
        this.badgeName = badgeName;
    }

    public String getBadgeIcon() {
        return badgeIcon;
    }

    public void setBadgeIcon(String badgeIcon) {
        this.badgeIcon = badgeIcon;
    }

    public String getBadgeDescription() {
        return badgeDescription;
    }

    public void setBadgeDescription(String badgeDescription) {
        this.badgeDescription = badgeDescription;
    }

    public String getBadgeGroupName() {
        return badgeGroupName;
    }

    public void setBadgeGroupName(String badgeGroupName) {
        this.badgeGroupName = badgeGroupName;
    }

    private int badgeId;
    private String badgeName;
    private String badgeIcon;
    private String badgeDescription;
    private String badgeGroupName;

    /**
     * Copies each field out of the message and decodes the byte-string fields as UTF-8. A null
     * message throws NullPointerException.
     */
    public XMBadge(PBEltevia.PBBadge pbBadge) {
        this.badgeId = pbBadge.getBadgeID();
        this.badgeIcon = pbBadge.getBadgeIcon().toStringUtf8();
        this.badgeGroupName = pbBadge.getBadgeGroupName().toStringUtf8();
        this.badgeDescription = pbBadge.getBadgeDescription().toStringUtf8();
        this.badgeName = pbBadge.getBadgeName().toStringUtf8();
    }

    /**
     * Serializes through toPBBadge, so it throws NullPointerException if any of the four string
     * fields is null.
     */
    public byte[] data() {
        return toPBBadge().toByteArray();
    }

    /**
     * Overwrites this object's fields from the parsed bytes and returns this for chaining. On
     * malformed bytes parseFrom throws before any assignment, so the stack trace is printed and
     * the object comes back with its fields unchanged.
     */
    public XMBadge initWithData(byte[] data) {
        try {
            PBEltevia.PBBadge pbBadge = PBEltevia.PBBadge.parseFrom(data);
            this.badgeId = pbBadge.getBadgeID();
            this.badgeIcon = pbBadge.getBadgeIcon().toStringUtf8();
            this.badgeGroupName = pbBadge.getBadgeGroupName().toStringUtf8();
            this.badgeDescription = pbBadge.getBadgeDescription().toStringUtf8();
            this.badgeName = pbBadge.getBadgeName().toStringUtf8();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Builds a new message on each call. Protobuf encodes by field number, so the order of these
     * setter calls does not affect the bytes.
     */
    public PBEltevia.PBBadge toPBBadge() {
        PBEltevia.PBBadge.Builder builder = PBEltevia.PBBadge.newBuilder();
        builder.setBadgeID(this.badgeId);
        // getBytes uses the platform default charset, which on Android is UTF-8, matching the
        // toStringUtf8 decoding on the way in.
        builder.setBadgeIcon(ByteString.copyFrom(this.badgeIcon.getBytes()));
        builder.setBadgeDescription(ByteString.copyFrom(this.badgeDescription.getBytes()));
        builder.setBadgeGroupName(ByteString.copyFrom(this.badgeGroupName.getBytes()));
        builder.setBadgeName(ByteString.copyFrom(this.badgeName.getBytes()));
        return builder.build();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the private constructor below: int, then name, description,
        // group name and icon.
        dest.writeInt(this.badgeId);
        dest.writeString(this.badgeName);
        dest.writeString(this.badgeDescription);
        dest.writeString(this.badgeGroupName);
        dest.writeString(this.badgeIcon);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. All four values are strings, so swapping two
     * readString calls would silently exchange fields instead of failing.
     */
    private XMBadge(Parcel in) {
        this.badgeId = in.readInt();
        this.badgeName = in.readString();
        this.badgeDescription = in.readString();
        this.badgeGroupName = in.readString();
        this.badgeIcon = in.readString();
    }


    @Override
    public String toString() {
        // Shows only id and name; for example, a badge with id 7 named Runner prints "id : 7
        // badgeName : Runner".
        return "id : " + this.badgeId + " badgeName : " + this.badgeName;
    }

}
