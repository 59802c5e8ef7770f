/*
 * Checks the messages that the purchase bridge sends to the engine. After Init, each static call
 * starts an IAPUnityWrapperActivity, the test launches it, and the newest message logged under
 * UnityPlayer's tag is compared with the expected text: the receiver, a dot, the callback name,
 * and a JSON-like body. Since the store's purchase flow always declines, ownership is set directly
 * through TestStore. Calls made before Init start nothing and send nothing.
 */
package com.sec.android.iap.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.SkuDetails;
import com.android.vending.billing.util.TestStore;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IAPUnityWrapperActivityTest {

    private Application app;
    /** The game engine's own activity, the context that it hands to Init. */
    private Activity engine;

    /**
     * The two static fields are nulled by reflection and the store is reset, so no test sees state
     * left by another, whatever the run order. The products are restocked afterwards because reset
     * clears them as well.
     */
    @Before
    public void freshEngineAndStore() throws Exception {
        // The bridge's static state lives across tests: each test starts as a fresh process would.
        for (String name : new String[] {"mContext", "mHelper"}) {
            Field field = IAPUnityWrapperActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            // A static field takes null as its target object.
            field.set(null, null);
        }
        TestStore.reset();
        IabHelper.sProducts.put("gold", new SkuDetails("Gold", "100 gold coins", "0.99"));
        IabHelper.sProducts.put("sword", new SkuDetails("Sword", "A sharp sword", "1.99"));
        app = RuntimeEnvironment.getApplication();
        engine = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Launches the activity that the last call started, as the system would. */
    private void runStartedRequest() {
        // Takes only the next started intent, so each call here runs exactly one request.
        Intent intent = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(IAPUnityWrapperActivity.class, intent).create();
    }

    private List<String> messages() {
        // Each logged message is one callback to the engine, in the order sent.
        return ShadowLog.getLogsForTag(UnityPlayer.TAG).stream().map(item -> item.msg).toList();
    }

    /**
     * Only the newest message is compared, so the OnInit message logged earlier does not get in
     * the way.
     */
    private String lastMessage() {
        List<String> messages = messages();
        return messages.get(messages.size() - 1);
    }

    private void init() {
        // The receiver named here, "Shop", prefixes every expected message.
        IAPUnityWrapperActivity.Init(engine, "key", "Shop");
    }

    @Test
    public void initReportsSuccess() {
        init();
        assertEquals("Shop.OnInit { \"code\":\"Success\", \"message\":\"Ok\"}", lastMessage());
    }

    @Test
    public void getItemsReportsKnownItemsWithOwnership() {
        init();
        TestStore.markOwned("sword");
        // "unknown" is not in the store and is left out of the items. Only sword was marked owned,
        // so it alone reports purchase true.
        IAPUnityWrapperActivity.GetItems("gold,unknown,sword");
        runStartedRequest();
        assertEquals("Shop.OnGetItem { \"code\":\"Success\", \"items\":["
                + "{\"id\":\"gold\", \"title\":\"Gold\", \"description\":\"100 gold coins\", \"price\":\"0.99\", \"purchase\":\"false\"}, "
                + "{\"id\":\"sword\", \"title\":\"Sword\", \"description\":\"A sharp sword\", \"price\":\"1.99\", \"purchase\":\"true\"}]}",
                lastMessage());
    }

    @Test
    public void payOnUnpaidStoreReportsError() {
        init();
        IAPUnityWrapperActivity.Pay("gold");
        runStartedRequest();
        // The store's decline text reaches the engine as the error message, and gold is still not
        // owned afterwards.
        assertEquals("Shop.OnPayment { \"code\":\"Error\", \"message\":\"Payment declined: this store takes no payment\"}",
                lastMessage());
        assertFalse(TestStore.isOwned("gold"));
    }

    @Test
    public void consumeUsesUpAnOwnedItemOnce() {
        init();
        // Marks gold as owned directly, because Pay can never succeed against this store.
        TestStore.markOwned("gold");
        IAPUnityWrapperActivity.Consume("gold");
        runStartedRequest();
        assertEquals("Shop.OnConsume { \"code\":\"Success\", \"product\":\"gold\"}", lastMessage());
        assertFalse(TestStore.isOwned("gold"));

        // The first consume removed gold from the owned ids, so this second consume reports the
        // not-purchased error.
        IAPUnityWrapperActivity.Consume("gold");
        runStartedRequest();
        assertEquals("Shop.OnConsume { \"code\":\"Error\", \"message\":\"The item has not been purchased, cannot be consumed\"}",
                lastMessage());
    }

    @Test
    public void getPurchasesReportsOwnedIds() {
        init();
        TestStore.markOwned("sword");
        IAPUnityWrapperActivity.GetPurchases();
        runStartedRequest();
        // Only owned ids are listed; gold is sold but not owned, so it does not appear.
        assertEquals("Shop.OnGetPurchases { \"code\":\"Success\", \"items\":[\"sword\"]}", lastMessage());
    }

    @Test
    public void callsBeforeInitDoNothing() {
        // Because setUp cleared the bridge's state and Init was never called, none of these four
        // calls starts an activity or logs a message.
        IAPUnityWrapperActivity.GetItems("gold");
        IAPUnityWrapperActivity.Pay("gold");
        IAPUnityWrapperActivity.Consume("gold");
        IAPUnityWrapperActivity.GetPurchases();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(messages().isEmpty());
    }
}
