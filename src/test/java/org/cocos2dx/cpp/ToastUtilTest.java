/*
 * Checks ToastUtil.show through ShadowToast, which records the latest toast, so one call is enough
 * to read back both its text and its LENGTH_LONG duration.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void showShowsTextForDuration() {
        ToastUtil.show(RuntimeEnvironment.getApplication(), "hello", Toast.LENGTH_LONG);
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
