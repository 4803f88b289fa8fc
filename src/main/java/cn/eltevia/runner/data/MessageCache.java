package cn.eltevia.runner.data;

import cn.eltevia.runner.model.CenterMsg;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The newest page of messages last fetched, kept in the user's settings for when the network is
 * away.
 */
public class MessageCache {

    private static final String KEY = "message_cache";

    public static List<CenterMsg.RetEntity.MessageEntity> getCachedMessages() {
        String json = UserSettings.getPreferences().getString(KEY, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<CenterMsg.RetEntity.MessageEntity>>() {
        }.getType());
    }

    public static void setCachedMessages(List<CenterMsg.RetEntity.MessageEntity> messages) {
        UserSettings.getPreferences().edit().putString(KEY, new Gson().toJson(messages)).apply();
    }
}
