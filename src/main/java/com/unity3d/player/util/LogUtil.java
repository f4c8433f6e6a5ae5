/*
 * Wraps android.util.Log with one static threshold, and each method logs only when level is at or
 * below its own priority.
 */
package com.unity3d.player.util;

import android.util.Log;

public class LogUtil {
  /**
   * The default VERBOSE lets every call through, while setting ASSERT (6) silences all of them,
   * since e needs level 5 or lower.
   */
  public static int level = LogUtil.VERBOSE;
  public static final int VERBOSE = 1;
  public static final int DEBUG = 2;
  public static final int INFO = 3;
  public static final int WARN = 4;
  public static final int ERROR = 5;
  public static final int ASSERT = 6;

  public LogUtil() {
  }

  public static void v(String tag, String msg) {
    if (level <= VERBOSE) {
      Log.v(tag, msg);
    }

  }

  public static void d(String tag, String msg) {
    if (level <= DEBUG) {
      Log.d(tag, msg);
    }

  }

  public static void i(String tag, String msg) {
    if (level <= INFO) {
      Log.i(tag, msg);
    }

  }

  public static void w(String tag, String msg) {
    if (level <= WARN) {
      Log.w(tag, msg);
    }

  }

  public static void e(String tag, String msg) {
    if (level <= ERROR) {
      Log.e(tag, msg);
    }

  }
}
