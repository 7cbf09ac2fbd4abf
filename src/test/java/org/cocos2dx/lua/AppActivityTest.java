/*
 * Brings up the launcher activity under the application class and checks that a static call made
 * as Lua would make it comes back to Lua through the handler.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startsFromItsManifestAndReachesLua() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        assertSame(controller.get(), AppActivity.instance);

        // With no initAd first, the ad helper reports 1, meaning the ad could not be shown; the
        // message waits on the main looper until idle runs it.
        AppActivity.showAd(3, "{}");
        shadowOf(Looper.getMainLooper()).idle();

        // The bridge writes each call, as function name and value, to this log tag.
        assertEquals("JavaCallLuaShowAdFinish 1", ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").get(0).msg);
        controller.destroy();
    }
}
