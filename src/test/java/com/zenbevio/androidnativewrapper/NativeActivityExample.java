/*
 * Starts NativeActivity through the full create, start and resume setup. It then prints the class
 * of its content view and the resource name of the layout that view was inflated from.
 */
package com.zenbevio.androidnativewrapper;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app start: launches NativeActivity and prints the content view that it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeActivityExample {

    @Test
    public void appStart() {
        NativeActivity activity = Robolectric.buildActivity(NativeActivity.class).setup().get();
        View content = shadowOf(activity).getContentView();
        // The layout's resource id is turned back into its name, so the printout reads as a
        // resource name rather than a number.
        System.out.println("App start: NativeActivity shows " + content.getClass().getSimpleName()
                + " from layout " + activity.getResources().getResourceName(shadowOf(content).getSourceLayoutResId()));
    }
}
