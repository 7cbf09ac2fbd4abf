/*
 * Checks that registering for location turns a device fix into a geocoding request and sends Lua
 * the state found in the answer, and that isLocationEnabled follows the providers. Each test
 * brings up the activity, grants fine location and clears LocationUSA's shared instance. locate
 * then points that instance's geocoding address at a loopback server that returns the given
 * answer.
 */
package org.zenvenix.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.TestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LocationUSATest {
    ActivityController<AppActivity> controller;
    LocationManager locationManager;
    TestSupport.Server server;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(controller.get().getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager = (LocationManager) controller.get().getSystemService(Context.LOCATION_SERVICE);
        // Clears the shared object, so getInstance makes a fresh one for this activity instead of
        // returning the one an earlier test set up.
        LocationUSA.instance = null;
    }

    @After
    public void stop() {
        controller.destroy();
        if (server != null) {
            server.stop();
        }
    }

    /** Lua registers for location, the device moves to San Francisco, the geocoder answers. */
    void locate(String geocodeAnswer) throws Exception {
        server = new TestSupport.Server("application/json", geocodeAnswer.getBytes("UTF-8"));
        // Set before registering, so the request made for the fix goes to the loopback server.
        LocationUSA.getInstance(controller.get()).localurl = server.url("/geocode/json?");
        AppActivity.registerLocation();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(37.77);
        location.setLongitude(-122.42);
        // Delivers a GPS fix at 37.77, -122.42 to the registered listener, which sends the request
        // that locate then waits for.
        shadowOf(locationManager).simulateLocation(location);
        TestSupport.waitFor(server.requests);
    }

    @Test
    public void registerLocationSendsTheStateToLua() throws Exception {
        // The state is the short_name of the component whose types include
        // administrative_area_level_1, here CA; Lua receives it under the key political.
        locate("{\"results\":[{\"address_components\":[{\"short_name\":\"SF\",\"types\":[\"locality\",\"political\"]},"
                + "{\"short_name\":\"CA\",\"types\":[\"administrative_area_level_1\",\"political\"]}]}]}");

        assertTrue(server.requests.get(0), server.requests.get(0).contains("latlng=37.77,-122.42"));
        TestSupport.waitForLua("JavaCallLuaLocation {\"political\":\"CA\"}");
    }

    @Test
    public void anAnswerWithNoStateSendsAnEmptyOne() throws Exception {
        // With no such component, the key political is still sent, with an empty string.
        locate("{\"results\":[{\"address_components\":[{\"short_name\":\"US\",\"types\":[\"country\"]}]}]}");

        TestSupport.waitForLua("JavaCallLuaLocation {\"political\":\"\"}");
    }

    @Test
    public void anEmptyAnswerSendsNothing() throws Exception {
        locate("{\"results\":[]}");
        // Checks 25 times, 20 ms apart (about half a second), that no call reaches Lua at all.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            assertEquals("[]", TestSupport.luaCalls().toString());
        }
    }

    @Test
    public void registerLocationWithEveryProviderOffWaitsQuietly() {
        // With every provider off, registering neither throws nor sends anything to Lua.
        for (String provider : locationManager.getAllProviders()) {
            shadowOf(locationManager).setProviderEnabled(provider, false);
        }
        AppActivity.registerLocation();

        assertTrue(TestSupport.luaCalls().isEmpty());
    }

    @Test
    public void isLocationEnabledFollowsTheProviders() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertTrue(AppActivity.isLocationEnabled());

        // GPS and network must both be off for the result to turn false; GPS on by itself gives
        // true.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertFalse(AppActivity.isLocationEnabled());
    }
}
