/*
 * Checks JsonUtil on a map that Gson parsed without types. A list under one key becomes typed
 * PicturePostResult objects, and an object under another key becomes one such object. A key absent
 * from the map gives null, not an empty list.
 */
package com.vellalor.lib_common.net_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.vellalor.lib_common.data.PicturePostResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {

    @Test
    public void extractsAListAndAnObjectByKeyAndNullForAMissingKey() {
        Map<?, ?> data = new Gson().fromJson("{\"fileList\":[{\"pic_id\":\"1\",\"pic_url\":\"http://f/1.jpg\"}],"
                + "\"customContent\":{\"pic_id\":\"2\"}}", Map.class);
        // Gson leaves the elements as untyped maps, so JsonUtil has to convert each one to the
        // requested class.
        List<PicturePostResult> files = JsonUtil.objectToArray(data, "fileList", PicturePostResult.class);
        assertEquals("http://f/1.jpg", files.get(0).getPic_url());
        assertEquals("2", JsonUtil.objectToObject(data, "customContent", PicturePostResult.class).getPic_id());
        assertNull(JsonUtil.objectToArray(data, "missing", PicturePostResult.class));
    }
}
