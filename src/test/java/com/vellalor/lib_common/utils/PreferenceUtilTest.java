/*
 * Round-trips values through TokenUtil and PreferenceUtil. A token never saved reads as the empty
 * string, a saved token reads back, and clearToken brings back the empty string. A boolean read
 * with the default false and an unset string read as empty both change to the values written.
 */
package com.vellalor.lib_common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilTest {

    @Test
    public void tokenRoundTrip() {
        assertEquals("", TokenUtil.getToken());
        TokenUtil.saveToken("abc");
        assertEquals("abc", TokenUtil.getToken());
        TokenUtil.clearToken();
        assertEquals("", TokenUtil.getToken());
    }

    @Test
    public void preferenceRoundTrip() {
        assertFalse(PreferenceUtil.getBoolean("is_agree_private_rule", false));
        PreferenceUtil.writeBoolean("is_agree_private_rule", true);
        assertTrue(PreferenceUtil.getBoolean("is_agree_private_rule", false));
        assertEquals("", PreferenceUtil.getString("open_notification_tip"));
        PreferenceUtil.writeString("open_notification_tip", "3.5.0");
        assertEquals("3.5.0", PreferenceUtil.getString("open_notification_tip"));
    }
}
