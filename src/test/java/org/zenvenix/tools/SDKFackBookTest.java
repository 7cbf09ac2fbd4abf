/*
 * Checks each Facebook call Lua can make through AppActivity, end to end: the test plays the
 * user's answer on the screen the SDK opened, then reads what reached Lua, the clipboard and the
 * file system. answer and signIn feed results through the activity's onActivityResult, so they
 * reach the callback manager and the SDK as on a device. Every test brings up a fresh activity and
 * destroys it afterwards, and files go to a temporary folder.
 */
package org.zenvenix.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.facebook.Profile;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.TestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SDKFackBookTest {
    /**
     * Gives each test its own folder for the image and icon files, removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    ActivityController<AppActivity> controller;
    AppActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stop() {
        controller.destroy();
    }

    /** Plays the user's answer on the screen the SDK opened last, and returns that screen. */
    Intent answer(int resultCode, Intent data) {
        // Takes the next screen started for a result, delivers resultCode and data to the activity
        // and returns that screen's intent. If nothing was started, opened is null and this throws
        // NullPointerException.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(opened.intent, resultCode, data);
        return opened.intent;
    }

    void signIn(String userId, String name) {
        AppActivity.login();
        // A successful login answer carries the user id and name as extras.
        answer(Activity.RESULT_OK, new Intent().putExtra("user_id", userId).putExtra("name", name));
    }

    @Test
    public void loginReportsTheUserOrMinusOne() {
        // Three logins in turn: a signed-in user reports its id as a string, while a cancel or an
        // answer with an error reports the number -1.
        signIn("1234", "Jo");
        AppActivity.login();
        answer(Activity.RESULT_CANCELED, null);
        AppActivity.login();
        answer(Activity.RESULT_OK, new Intent().putExtra("error", "network"));

        assertEquals("JavaCallLuaSDKLoginData {\"userid\":\"1234\"}", TestSupport.luaCalls().get(0));
        assertEquals("JavaCallLuaSDKLoginData {\"userid\":-1}", TestSupport.luaCalls().get(1));
        assertEquals("JavaCallLuaSDKLoginData {\"userid\":-1}", TestSupport.luaCalls().get(2));
    }

    @Test
    public void onShareCopiesTheTextAndSharesAReadableImage() throws Exception {
        File image = folder.newFile("share.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // GraphicsMode NATIVE makes this a real 4 by 4 PNG, so the share finds a readable image at
        // imgpath.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(image.toPath(), png.toByteArray());

        AppActivity.onShare("{\"msgtext\":\"beat me\",\"msgtitle\":\"t\",\"imgpath\":\"" + image + "\"}");
        // post_id marks a completed share, reported as type 0; the cancel after the second share
        // is reported as type 2.
        Intent screen = answer(Activity.RESULT_OK, new Intent().putExtra("post_id", "p1"));
        AppActivity.onShare("{\"msgtext\":\"again\",\"msgtitle\":\"t\",\"imgpath\":\"" + image + "\"}");
        answer(Activity.RESULT_CANCELED, null);
        // An empty imgpath opens no share screen, as the null check below shows, yet its text
        // still ends up on the clipboard, which holds the last text copied.
        AppActivity.onShare("{\"msgtext\":\"no image\",\"msgtitle\":\"t\",\"imgpath\":\"\"}");

        // The share screen carries the count of attached photos, one here.
        assertEquals(1, screen.getIntExtra("photos", 0));
        assertEquals("JavaCallLuaFinishShare {\"type\":0}", TestSupport.luaCalls().get(0));
        assertEquals("JavaCallLuaFinishShare {\"type\":2}", TestSupport.luaCalls().get(1));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("no image", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void onShareURLSharesTheLinkAndTitle() {
        AppActivity.onShareURL("{\"contentUrl\":\"http://game.example/play\",\"msgtitle\":\"Play\"}");
        Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;

        assertEquals("com.facebook.SHARE", screen.getAction());
        assertEquals("http://game.example/play", screen.getStringExtra("link"));
        assertEquals("Play", screen.getStringExtra("title"));
    }

    @Test
    public void onShareByMessageSendsTheLink() {
        AppActivity.onShareByMessage("{\"url\":\"http://game.example/msg\"}");
        Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;

        assertEquals("com.facebook.MESSAGE", screen.getAction());
        assertEquals("http://game.example/msg", screen.getStringExtra("link"));
    }

    @Test
    public void onInviteDialogMsgInvitesWithBothUrls() {
        AppActivity.onInviteDialogMsg("{\"contentUrl\":\"http://game.example/app\",\"imgpath\":\"http://game.example/i.png\"}");
        Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;

        assertEquals("com.facebook.APP_INVITE", screen.getAction());
        assertEquals("http://game.example/app", screen.getStringExtra("applink_url"));
        assertEquals("http://game.example/i.png", screen.getStringExtra("preview_image_url"));
    }

    @Test
    public void downloadUserIconSavesTheFileAndTellsLua() throws Exception {
        byte[] icon = {1, 2, 3, 4, 5};
        // The server answers every request with these five bytes, so the saved file must hold
        // exactly them.
        TestSupport.Server server = new TestSupport.Server("image/png", icon);
        String path = new File(folder.getRoot(), "icon.png").getPath();
        try {
            AppActivity.downloadUserIcon(server.url("/icon"), path);
            // Lua receives the bare path; the second call carries it as JSON, in which each / is
            // written as \/.
            TestSupport.waitForLua("JavaCallLuaPhotoFinish " + path);
        } finally {
            server.stop();
        }
        assertArrayEquals(icon, Files.readAllBytes(new File(path).toPath()));
        assertEquals("JavaCallLuaPhotoFinish {\"path\":\"" + path.replace("/", "\\/") + "\"}", TestSupport.luaCalls().get(1));
    }

    @Test
    public void downloadUserIconThatFailsTellsLuaNothing() throws Exception {
        // A server stopped before use gives a refused connection.
        TestSupport.Server server = new TestSupport.Server("image/png", new byte[0]);
        server.stop();
        AppActivity.downloadUserIcon(server.url("/icon"), new File(folder.getRoot(), "icon.png").getPath());
        long end = System.currentTimeMillis() + 10000;
        // The download fails on its own thread, so the test waits up to ten seconds for its log
        // line.
        while (ShadowLog.getLogsForTag("DownloadFaceBook").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }

        assertEquals(1, ShadowLog.getLogsForTag("DownloadFaceBook").size());
        // A failed download logs once and sends Lua nothing, because the download thread posts no
        // message when it throws.
        assertTrue(TestSupport.luaCalls().isEmpty());
    }

    @Test
    public void trackerUserDataSendsTheSignedInProfile() {
        signIn("5678", "Ann");
        // The index is 1 because the login itself was Lua's first call; the head URL is built from
        // the user id with a size of 225 by 225.
        AppActivity.trackerUserData();

        assertEquals("JavaCallLuaSDKFaceBookTracker {\"userid\":\"5678\",\"username\":\"Ann\","
                + "\"headurl\":\"https:\\/\\/graph.facebook.com\\/5678\\/picture?width=225&height=225\"}",
                TestSupport.luaCalls().get(1));
    }

    @Test
    public void trackerUserDataBeforeSignInFollowsEachChange() {
        // Called before any sign-in, tracking sends nothing at once but follows later profile
        // changes. The first sign-in is reported, and the explicit call after it reports the same
        // user again. The change to 6002 arrives with an empty username, and clearing the profile
        // adds no call.
        AppActivity.trackerUserData();
        signIn("6001", "Dee");
        AppActivity.trackerUserData();
        signIn("6002", "Dee");
        Profile.setCurrentProfile(null);

        String dee = "JavaCallLuaSDKFaceBookTracker {\"userid\":\"6001\",\"username\":\"Dee\","
                + "\"headurl\":\"https:\\/\\/graph.facebook.com\\/6001\\/picture?width=225&height=225\"}";
        List<String> tracked = new ArrayList<String>();
        for (String call : TestSupport.luaCalls()) {
            if (call.startsWith("JavaCallLuaSDKFaceBookTracker")) {
                tracked.add(call);
            }
        }
        assertEquals(List.of(dee, dee, "JavaCallLuaSDKFaceBookTracker {\"userid\":\"6002\",\"username\":\"\","
                + "\"headurl\":\"https:\\/\\/graph.facebook.com\\/6002\\/picture?width=225&height=225\"}"), tracked);
    }

    @Test
    public void getUserDataAnswersWithTheSignedInUsersFields() {
        signIn("4321", "Bo");
        // The fields string is echoed back as event, and data holds the user's fields as a JSON
        // string nested inside the JSON, so its quotes arrive escaped.
        AppActivity.getUserData("id,name");

        assertEquals("JavaCallLuaFacebookUserDataCall {\"event\":\"id,name\",\"data\":\"{\\\"id\\\":\\\"4321\\\",\\\"name\\\":\\\"Bo\\\"}\"}",
                TestSupport.luaCalls().get(1));
    }
}
