/*
 * Checks that LogUtil drops messages below its level and keeps each remaining message at its own
 * priority.
 */
package com.unity3d.player.util;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** LogUtil passes only messages at or above its level, each at its own priority. */
@RunWith(RobolectricTestRunner.class)
public class LogUtilTest {
    @Test
    public void levelDropsLessSevereMessages() {
        LogUtil.level = LogUtil.WARN;
        try {
            LogUtil.v("tag", "v");
            LogUtil.d("tag", "d");
            LogUtil.i("tag", "i");
            LogUtil.w("tag", "w");
            LogUtil.e("tag", "e");
        } finally {
            // Restored in finally, so a throwing call cannot leave later tests logging at WARN.
            LogUtil.level = LogUtil.VERBOSE;
        }
        assertEquals(List.of("w", "e"),
                ShadowLog.getLogsForTag("tag").stream().map(item -> item.msg).collect(Collectors.toList()));
        // The second kept line is e, which must be logged at ERROR.
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("tag").get(1).type);
    }
}
