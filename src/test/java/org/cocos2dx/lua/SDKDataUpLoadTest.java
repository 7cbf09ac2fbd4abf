/*
 * Drives SDKDataUpLoad through AppActivity.sendData and checks what its analytics listener logged:
 * which events are tagged, with which attributes and customer value. It also checks that push
 * notifications pass through untouched and that sessions open and close with the activity. Each
 * test starts from a fresh activity brought up by setup.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.NotificationCompat;

import com.localytics.android.MessagingListener;
import com.localytics.android.PlacesCampaign;
import com.localytics.android.PushCampaign;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SDKDataUpLoadTest {
    ActivityController<AppActivity> controller;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void stop() {
        controller.destroy();
    }

    /** What the analytics listener logged, less SendData's own lines. */
    static List<String> listenerLog() {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKDataUpLoad")) {
            // && binds tighter than ||, so a line is kept if it starts with localytics, or if it
            // has an = and no space, as the attribute line item=sword does; any other line
            // containing a space is dropped.
            if (item.msg.startsWith("localytics") || item.msg.contains("=") && !item.msg.contains(" ")) {
                lines.add(item.msg);
            }
        }
        return lines;
    }

    @Test
    public void sendData1008TagsTheEvent() {
        // Clears the session lines logged while setup brought the activity up, so the list holds
        // only this call's event.
        ShadowLog.clear();
        // 1008 tags an event named by what, with no attributes and a customer value of 0.
        AppActivity.sendData(1008, "{\"what\":\"level_up\"}");

        assertEquals("[localyticsDidTagEvent eventName = level_up  customerValueIncrease = 0]", listenerLog().toString());
    }

    @Test
    public void sendData1009TagsTheEventWithItsAttributes() {
        ShadowLog.clear();
        // Each array entry is split at its comma into an attribute name and value, so "price,30"
        // becomes price=30.
        AppActivity.sendData(1009, "{\"what\":\"shop\",\"array\":[\"item,sword\",\"price,30\"]}");

        assertEquals("localyticsDidTagEvent eventName = shop  customerValueIncrease = 0", listenerLog().get(0));
        assertTrue(listenerLog().containsAll(List.of("item=sword", "price=30")));
    }

    @Test
    public void sendData1010TagsTheCustomerValue() {
        ShadowLog.clear();
        // 1010 also passes ltv as the customer value increase, 30 here.
        AppActivity.sendData(1010, "{\"what\":\"shop\",\"array\":[\"item,sword\",\"price,30\"],\"ltv\":30}");

        assertEquals("localyticsDidTagEvent eventName = shop  customerValueIncrease = 30", listenerLog().get(0));
        assertTrue(listenerLog().containsAll(List.of("item=sword", "price=30")));
    }

    @Test
    public void otherEventsAndTextThatIsNotJsonTagNothing() {
        ShadowLog.clear();
        AppActivity.sendData(1007, "{\"what\":\"level_up\"}");
        // Text that is not JSON tags nothing, and neither does event 1007.
        AppActivity.sendData(1008, "level_up");

        assertEquals("[]", listenerLog().toString());
    }

    @Test
    public void anEntryWithNoCommaDropsTheEvent() {
        ShadowLog.clear();
        // A single entry without a comma is enough for no event to be tagged at all, for 1009 and
        // 1010 alike.
        AppActivity.sendData(1009, "{\"what\":\"shop\",\"array\":[\"sword\"]}");
        AppActivity.sendData(1010, "{\"what\":\"shop\",\"array\":[\"sword\"],\"ltv\":30}");

        assertEquals("[]", listenerLog().toString());
    }

    @Test
    public void pushNotificationsAreShownUnchanged() {
        NotificationCompat.Builder notification = new NotificationCompat.Builder(controller.get());
        MessagingListener listener = controller.get().mDataUpLoad.messagingListener;

        // Both hooks must hand back the very builder they were given, so the notification is shown
        // as the SDK built it.
        assertSame(notification, listener.localyticsWillShowPushNotification(notification, new PushCampaign()));
        assertSame(notification, listener.localyticsWillShowPlacesPushNotification(notification, new PlacesCampaign()));
    }

    @Test
    public void sessionsFollowTheActivity() {
        // There is no clear here: the first two lines come from the session opened during setup,
        // and pausing the activity closes it.
        assertTrue(listenerLog().get(0).startsWith("localyticsSessionWillOpen"));
        assertTrue(listenerLog().get(1).startsWith("localyticsSessionDidOpen"));
        controller.pause();

        assertEquals("localyticsSessionWillClose", listenerLog().get(2));
    }
}
