/*
 * Checks that NativeActivity, once set up, shows a content view inflated from
 * R.layout.activity_native. The layout is read back through the view's shadow.
 */
package com.zenbevio.androidnativewrapper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeActivityTest {

    @Test
    public void showsActivityNativeLayout() {
        NativeActivity activity = Robolectric.buildActivity(NativeActivity.class).setup().get();

        assertEquals(R.layout.activity_native,
                shadowOf(shadowOf(activity).getContentView()).getSourceLayoutResId());
    }
}
