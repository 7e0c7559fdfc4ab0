/*
 * Gives LimitEditText a limit of five characters. Seven characters set at once are cut to the
 * first five, and the cursor is left at the end of the kept text, position 5.
 */
package com.vellalor.lib_common.view.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LimitEditTextTest {

    @Test
    public void inputPastTheMaximumIsCut() {
        LimitEditText editText = new LimitEditText(RuntimeEnvironment.getApplication());
        editText.setMaxCount(5);
        editText.setText("1234567");
        assertEquals("12345", editText.getText().toString());
        assertEquals(5, editText.getSelectionEnd());
    }
}
