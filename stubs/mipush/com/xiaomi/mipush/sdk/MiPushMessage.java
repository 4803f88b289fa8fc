/*
 * Stand-in for the MiPush SDK's message class, which can't be had here: the fields the app reads.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private String content;
    private String topic;
    private String alias;
    private String description;

    public MiPushMessage(String content, String topic, String alias, String description) {
        this.content = content;
        this.topic = topic;
        this.alias = alias;
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + ", topic=" + topic + ", alias=" + alias + "}";
    }
}
