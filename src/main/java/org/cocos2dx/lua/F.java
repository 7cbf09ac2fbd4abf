package org.cocos2dx.lua;

import android.util.Log;

/**
 * The project's log: every file writes through it.
 */
public class F {

    /**
     * Error level. Tests read these lines back by tag through ShadowLog.
     */
    public static void E(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void I(String tag, String msg) {
        Log.i(tag, msg);
    }
}
