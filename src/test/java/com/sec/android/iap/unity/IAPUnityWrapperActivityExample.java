/*
 * Plays the game engine's side of the purchase bridge. It stocks the store with two products,
 * calls Init with an activity of its own, then calls GetItems, Pay, Consume and GetPurchases.
 * After each of these calls it launches whatever activity the call started, since each request
 * runs in its own IAPUnityWrapperActivity. Finally it prints every message the bridge sent to the
 * engine's receiver, as logged under UnityPlayer's tag.
 */
package com.sec.android.iap.unity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.SkuDetails;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The game engine's part: it calls the bridge's static methods, and each started request runs in
 * its own activity; the messages that the engine's receiver gets are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class IAPUnityWrapperActivityExample {

    private Application app;

    /**
     * Drains the queue of started intents and creates an IAPUnityWrapperActivity from each, so
     * every pending request runs before the next call.
     */
    private void runStartedRequests() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            Robolectric.buildActivity(IAPUnityWrapperActivity.class, intent).create();
        }
    }

    @Test
    public void gameEngineCalls() {
        app = RuntimeEnvironment.getApplication();
        // Products must be in the store before GetItems, or the items list comes back empty.
        IabHelper.sProducts.put("gold", new SkuDetails("Gold", "100 gold coins", "0.99"));
        IabHelper.sProducts.put("sword", new SkuDetails("Sword", "A sharp sword", "1.99"));

        // The engine hands its own activity to Init.
        Activity engine = Robolectric.buildActivity(Activity.class).setup().get();
        IAPUnityWrapperActivity.Init(engine, "the app's public key", "Shop");
        // "unknown" is not in the store, so only gold and sword are reported.
        IAPUnityWrapperActivity.GetItems("gold,sword,unknown");
        runStartedRequests();
        // This store declines every payment, so gold stays unowned, and the Consume that follows
        // reports an error too.
        IAPUnityWrapperActivity.Pay("gold");
        runStartedRequests();
        IAPUnityWrapperActivity.Consume("gold");
        runStartedRequests();
        IAPUnityWrapperActivity.GetPurchases();
        runStartedRequests();

        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            System.out.println("Purchase bridge: " + item.msg);
        }
    }
}
