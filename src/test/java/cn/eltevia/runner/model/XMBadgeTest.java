/*
 * Checks that a badge's five fields survive both ways of serializing it: its byte form, read back
 * through initWithData on a blank badge, and an Android Parcel, read back through CREATOR. A
 * second test checks that bytes which cannot be read as a badge leave an existing badge's fields
 * as they were.
 */
package cn.eltevia.runner.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XMBadgeTest {

    /**
     * Compares every getter with the expected value, so each round trip is checked field by field
     * rather than by object equality.
     */
    private static void assertBadge(XMBadge badge, int id, String name, String icon, String description, String group) {
        assertEquals(id, badge.getBadgeId());
        assertEquals(name, badge.getBadgeName());
        assertEquals(icon, badge.getBadgeIcon());
        assertEquals(description, badge.getBadgeDescription());
        assertEquals(group, badge.getBadgeGroupName());
    }

    @Test
    public void bytesAndParcelRoundTrip() {
        XMBadge badge = new XMBadge(7, "十公里", "http://localhost/b.png", "跑完十公里", "长跑组");

        // The badge that initWithData returns is the one checked, so the call must hand back the
        // filled badge.
        XMBadge fromBytes = new XMBadge(0, "", "", "", "").initWithData(badge.data());
        assertBadge(fromBytes, 7, "十公里", "http://localhost/b.png", "跑完十公里", "长跑组");

        Parcel parcel = Parcel.obtain();
        badge.writeToParcel(parcel, 0);
        // The parcel's position sits at the end after writing, and it must be rewound before
        // createFromParcel can read the fields back.
        parcel.setDataPosition(0);
        assertBadge(XMBadge.CREATOR.createFromParcel(parcel), 7, "十公里", "http://localhost/b.png", "跑完十公里", "长跑组");
        parcel.recycle();
    }

    @Test
    public void badBytesKeepTheOldValues() {
        XMBadge badge = new XMBadge(3, "name", "icon", "desc", "group");
        // Reading these three bytes has to fail without touching the id, name, icon, description
        // or group set by the constructor.
        badge.initWithData(new byte[]{(byte) 0xff, 0x01, 0x02});
        assertBadge(badge, 3, "name", "icon", "desc", "group");
    }
}
