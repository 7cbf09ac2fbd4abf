/*
 * Checks the result each ad event sends to Lua before and after initAd. Ad state outlives a single
 * test, so the methods run in name order: a_ must run while no ad is set up, and b_ then sets them
 * up.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The ad stand-ins keep their state for the whole run: the cases before initAd come first. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShowAdViewTest {
    ActivityController<AppActivity> controller;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void stop() {
        controller.destroy();
    }

    @Test
    public void a_showAdBeforeInitAdShowsNone() {
        // Before initAd, events 1, 2 and 4 each report 1, meaning the ad could not be shown.
        AppActivity.showAd(1, "{\"advertid\":\"p1\"}");
        AppActivity.showAd(2, "{}");
        AppActivity.showAd(4, "{}");

        assertEquals(Arrays.asList("JavaCallLuaShowAdFinish 1", "JavaCallLuaShowAdFinish 1", "JavaCallLuaShowAdFinish 1"),
                TestSupport.luaCalls());
    }

    @Test
    public void b_initAdThenShowAdShowsAndClosesEachAd() {
        // After initAd, the same three events each report 0, meaning the ad was shown and then
        // closed.
        AppActivity.initAd("{\"userid\":7}");
        AppActivity.showAd(1, "{\"advertid\":\"p1\"}");
        AppActivity.showAd(2, "{}");
        AppActivity.showAd(4, "{}");

        assertEquals(Arrays.asList("JavaCallLuaShowAdFinish 0", "JavaCallLuaShowAdFinish 0", "JavaCallLuaShowAdFinish 0"),
                TestSupport.luaCalls());
    }
}
