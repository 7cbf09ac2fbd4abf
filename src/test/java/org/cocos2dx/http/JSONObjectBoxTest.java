/*
 * Checks that JSONObjectBox returns a default instead of throwing when a key is missing or holds
 * another type: an empty string, zero, or an empty object or array. Values of the right type come
 * back as stored.
 */
package org.cocos2dx.http;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSONObjectBoxTest {

    @Test
    public void missingKeysAndWrongTypesGiveDefaults() throws Exception {
        JSONObjectBox box = new JSONObjectBox(new JSONObject("{\"s\":\"text\",\"n\":5,\"o\":{\"k\":1}}"));

        assertEquals("", box.getString("missing"));
        assertEquals(0, box.getInt("s"));
        assertEquals(0, box.getLong("missing"));
        assertEquals(0f, box.getFloat("s"), 0f);
        assertEquals("{}", box.getJSONObject("n").toString());
        assertEquals("[]", box.getJSONArray("o").toString());
        assertEquals(5, box.getInt("n"));
        assertEquals(1, box.getJSONObject("o").getInt("k"));
    }
}
