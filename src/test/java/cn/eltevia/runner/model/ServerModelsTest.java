/*
 * Parses hand-written JSON answers with a plain Gson and checks that the app's server message
 * models expose the values they carry. Each test builds its model straight from a string, so no
 * server or network is involved. The cases cover a repeated code, absent fields and the error
 * codes that the phone message tells apart.
 */
package cn.eltevia.runner.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerModelsTest {

    private final Gson gson = new Gson();

    @Test
    public void participantsKeepTheLastCountOfARepeatedCode() {
        // c1 appears twice, first with 3 and then with 9. The map keeps one entry per code and the
        // later count wins, so two entries remain.
        ComboPaticipantsModel model = gson.fromJson("{\"error_code\":0,\"ret\":[{\"code\":\"c1\",\"count\":3},"
                + "{\"code\":\"c2\",\"count\":5},{\"code\":\"c1\",\"count\":9}]}", ComboPaticipantsModel.class);
        Map<String, Integer> map = model.getComboPaticipants();
        assertEquals(2, map.size());
        assertEquals(Integer.valueOf(9), map.get("c1"));
        assertEquals(Integer.valueOf(5), map.get("c2"));
    }

    @Test
    public void userInfoAndPhoneAnswers() {
        UserInfoMsg info = gson.fromJson("{\"errorCode\":0,\"ret\":{\"phone\":\"13800000000\",\"nickname\":\"跑者\","
                + "\"age\":30,\"gender\":1,\"weight\":\"60\",\"height\":\"170\"}}", UserInfoMsg.class);
        assertTrue(info.isSuccess());
        assertEquals("13800000000", info.getPhone());
        assertEquals("跑者", info.getNickname());
        assertEquals(30, info.getAge());
        assertEquals(1, info.getGender());
        assertEquals("170", info.getHeight());
        // The JSON has no avatar key, so the getter yields null.
        assertNull(info.getAvatar());
        // An error answer without ret still parses, and age falls back to 0 with no exception.
        assertEquals(0, gson.fromJson("{\"errorCode\":-10001}", UserInfoMsg.class).getAge());

        // Each errorCode maps to one predicate: -40007 to isWrong, -10001 to isAuthFailed and 0 to
        // isSuccess.
        PhoneNumberMsg wrong = gson.fromJson("{\"errorCode\":-40007}", PhoneNumberMsg.class);
        assertTrue(wrong.isWrong());
        assertFalse(wrong.isSuccess());
        assertTrue(gson.fromJson("{\"errorCode\":-10001}", PhoneNumberMsg.class).isAuthFailed());
        assertTrue(gson.fromJson("{\"errorCode\":0}", PhoneNumberMsg.class).isSuccess());
    }

    @Test
    public void messagesSlogansAndEvents() {
        CenterMsg center = gson.fromJson("{\"errorCode\":0,\"ret\":{\"message\":[{\"title\":\"t\",\"url\":\"http://localhost/m\","
                + "\"timestamp\":1700000000,\"image\":\"i.png\",\"describe\":\"d\",\"type\":1}]}}", CenterMsg.class);
        CenterMsg.RetEntity.MessageEntity message = center.getRet().getMessage().get(0);
        assertEquals("t", message.getTitle());
        // The timestamp stays the raw number from the JSON, with no unit conversion.
        assertEquals(1700000000, message.getTimestamp());
        assertEquals("i.png", message.getImage());
        assertEquals("d", message.getDescribe());

        SloganModel slogan = gson.fromJson("{\"ret\":[{\"content\":\"跑\",\"reference\":\"r\"}]}", SloganModel.class);
        assertEquals("跑", slogan.getRet().get(0).getContent());

        RunEventModel events = gson.fromJson("{\"errorCode\":0,\"ret\":[{\"eid\":4,\"type\":1,\"label\":2,"
                + "\"stage_color\":1,\"join_count\":\"120\",\"type_name\":\"活动\",\"web_url\":\"http://localhost/e\"}]}",
                RunEventModel.class);
        RunEventModel.EventEntity event = events.getEventEntities().get(0);
        assertEquals(4, event.getEid());
        // The numeric type, label and stage_color values 1, 2 and 1 are checked against the
        // model's named constants, which ties each constant to that number.
        assertEquals(RunEventModel.TYPE_CAMPAIN, event.getType());
        assertEquals(RunEventModel.LABEL_HOT, event.getLabel());
        assertEquals(RunEventModel.STAGE_BLUE, event.getStageColor());
        // join_count stays a string, as sent.
        assertEquals("120", event.getJoinCount());
        assertEquals("http://localhost/e", event.getWebUrl());
    }
}
