package com.unity3d.player;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The analytics events that reached the ThinkingAnalytics stand-in, as "name {properties}". */
public class Events {
    public static List<String> sent() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ThinkingAnalytics")) {
            if (item.msg.endsWith("}")) {
                events.add(item.msg);
            }
        }
        return events;
    }
}
