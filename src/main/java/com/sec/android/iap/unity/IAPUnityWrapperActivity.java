/*
 * Bridges Unity to Google Play in-app billing through IabHelper. Unity first calls the static
 * Init, which creates the shared helper and starts its setup. It then calls Pay, Consume, GetItems
 * or GetPurchases, and each of these only starts this activity with an intent whose type names the
 * request. onCreate dispatches on that type to the matching instance method, which runs the helper
 * call. The helper's listener builds a JSON string, sends it to the Unity receiver object and
 * finishes the activity. All shared state sits in static fields, so the static entry points and
 * each short-lived activity instance see the same helper.
 */
package com.sec.android.iap.unity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.vending.billing.util.IabException;
import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.android.vending.billing.util.SkuDetails;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.List;

public class IAPUnityWrapperActivity extends Activity {
	// Debug tag, for logging
    protected static final String TAG = "IAP";
    /**
     * Set once by Init and used to start this activity. A null value blocks every request.
     */
    private static Context mContext = null;
    /**
     * Name of the Unity object that receives every result message. It stays equal to TAG until
     * Init replaces it.
     */
    private static String mReciverObject = TAG;
    /**
     * Written by _GetItems and _Consume and read later by mGotInventoryListener, so items are
     * reported in the order they were requested.
     */
    private static List<String> mSkuList;
    
 // The helper object
    private static IabHelper mHelper;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// The request kind travels in the intent's type, not its action; extras carry the product
    	// ids. An unknown type matches no branch and leaves the activity open.
    	Intent intent = getIntent();
    	String type = intent.getType();
    	// Each request kind that the static methods start has its path here.
    	if (type.equals("PAY")) {
			String itemId = intent.getStringExtra("ITEM_ID");
			_Pay(itemId);
		} else if (type.equals("GET_ITEMS")) {
			String itemIds = intent.getStringExtra("ITEMS_ID");
			_GetItems(itemIds);
		} else if (type.equals("CONSUME")) {
			String product = intent.getStringExtra("ITEM_ID");
			_Consume(product);
		} else if (type.equals("GET_PURCHASES")) {
			_GetPurchases();
		}
    }
    
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {				
		Log.d(TAG, "onActivityResult" );
		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {		
			Log.d(TAG, "cleared the launch flow");
		    // not handled, so handle it ourselves (here's where you'd
		    // perform any handling of activity results not related to in-app
		    // billing...
		    super.onActivityResult(requestCode, resultCode, data);
		    finish();
		}
    }
    
    /**
     * mHelper is assigned before the asynchronous setup completes. Calls made while setup is
     * pending, or after it succeeds, are therefore ignored. The outcome reaches Unity as OnInit
     * with code Success or Error.
     */
    public static void Init(Context context, String publicKey, String reciver) {
    	if(mContext == null || mHelper == null) {
    		mContext = context;
    		mReciverObject = reciver;
    		// Create the helper, passing it our context and the public key to verify signatures with
            mHelper = new IabHelper(context, publicKey);
            // Start setup. This is asynchronous and the specified listener will be called once setup completes.
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {
                	if (!result.isSuccess()) {
                        // Oh no, there was a problem.
                        Log.d(TAG, "Problem setting up In-app Billing: " + result);
                        String message = "{ \"code\":\"Error\", \"message\":\"" + result.getMessage() + "\"}";
    					UnityPlayer.UnitySendMessage(mReciverObject, "OnInit", message);
    					// Clearing the helper lets a later Init call retry setup.
    					mHelper = null;
    					
                    } else {                	
                    	String message = "{ \"code\":\"Success\", \"message\":\"Ok\"}";
    					UnityPlayer.UnitySendMessage(mReciverObject, "OnInit", message);
                    }

                }
            });
    	}
   	}
    
    /**
     * Does nothing and sends no message before a working Init. The purchase flow needs an Activity
     * to start it and receive its result, which is why it goes through this activity.
     */
    public static void Pay(String productId) {    	
    	if(mContext != null && mHelper != null) {
			Intent intent = new Intent(mContext, IAPUnityWrapperActivity.class);
			intent.putExtra("ITEM_ID", productId);
			intent.setType("PAY");			
			mContext.startActivity(intent);
    	}           
    }
    
    protected void _Pay(String productId) {
    	if(mHelper != null) {
    		// Clears the helper's async-in-progress flag, so an operation left pending by an
    		// earlier activity cannot block this one.
    		mHelper.flagEndAsync();
    		// Request code 1 brings the result back through onActivityResult; the developer
    		// payload is empty.
    		mHelper.launchPurchaseFlow(this, productId, 1, mPurchaseFinishedListener, "");
    	}
    }
    
    public static void Consume(String product) {
    	if(mContext != null && mHelper != null) {    		
			Intent intent = new Intent(mContext, IAPUnityWrapperActivity.class);
			intent.putExtra("ITEM_ID", product);
			intent.setType("CONSUME");			
			mContext.startActivity(intent);
    	}
    }
    
    protected void _Consume(String product) {
    	if(mHelper != null) {    		 
    		mHelper.flagEndAsync();
    		mSkuList = Arrays.asList(product.split("."));
    		try {
    			// Runs synchronously on the calling thread and throws IabException on failure.
    			// true asks for item details along with ownership.
    			Inventory Inv = mHelper.queryInventory(true, mSkuList);
    			Purchase purchase = Inv.getPurchase(product);
    			// A null purchase means the item is not owned, so nothing can be consumed.
    			if (purchase != null) {
    				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
    			} else {
    				UnityPlayer.UnitySendMessage(mReciverObject, "OnConsume",
							"{ \"code\":\"Error\", \"message\":\"The item has not been purchased, cannot be consumed\"}");
    				finish();
    			}
    			
			} catch (IabException e) {				
				UnityPlayer.UnitySendMessage(mReciverObject, "OnConsume",
						"{ \"code\":\"Error\", \"message\":\"The item has not been purchased, cannot be consumed\"}");
				finish();
				e.printStackTrace();
			}
    	}
    }
    
    /**
     * productIds is a comma-separated list; "gem,coin" is queried as ["gem", "coin"].
     */
    public static void GetItems(String productIds) {    	
    	if(mContext != null && mHelper != null) {
			Intent intent = new Intent(mContext, IAPUnityWrapperActivity.class);
			intent.putExtra("ITEMS_ID", productIds);
			intent.setType("GET_ITEMS");			
			mContext.startActivity(intent);
    	}
    }
    
    protected void _GetItems(String productIds) {	    
	    if(mHelper != null) {
	    	mHelper.flagEndAsync();
	    	mSkuList = Arrays.asList(productIds.split(","));
		    // true requests details for the listed skus; the result arrives in
		    // mGotInventoryListener.
		    mHelper.queryInventoryAsync(true, mSkuList, mGotInventoryListener);
		}
	      
    }
 
    public static void GetPurchases() {    	
    	if(mContext != null && mHelper != null) {
			Intent intent = new Intent(mContext, IAPUnityWrapperActivity.class);
			intent.setType("GET_PURCHASES");			
			mContext.startActivity(intent);
    	}
   	}
    
    protected void _GetPurchases() {
	    if(mHelper != null) {
	    	mHelper.flagEndAsync();
		    // false with a null list asks only for owned purchases, without item details.
		    mHelper.queryInventoryAsync(false, null, mGotPurchasesListener);
		}
    }
    
    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
    	@Override
        public void onQueryInventoryFinished(IabResult result, Inventory query) {
    		Log.d(TAG, "Query inventory finished.");
            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;
            // Is it a failure?
            if (result.isFailure()) {                
            	String message = "{ \"code\":\"Error\", \"message\":\"" + result.getMessage() + "\"}";
            	UnityPlayer.UnitySendMessage(mReciverObject, "OnGetItem", message);
            	finish();
                return;
            }
            // Each requested sku that has details appends one JSON object followed by ", ". Skus
            // without details are skipped without any error.
            String json = "";
            
            for (String sku : mSkuList) {
            	if(query.hasDetails(sku)) {
	            	SkuDetails detail = query.getSkuDetails(sku);
	    			json += "{\"id\":\"" + sku + "\"" + ", \"title\":\"" + detail.getTitle() + 
	    					"\", \"description\":\"" + detail.getDescription() + 
	    					"\", \"price\":\"" + detail.getPrice() + "\"" +
	    					", \"purchase\":\"" + query.hasPurchase(sku) + "\"}, ";
            	}
            }
            // Drops the trailing ", " so "{a}, {b}, " becomes "{a}, {b}". With no matches the
            // result is "items":[].
            if( json.length() > 0) {
            	json = json.substring(0, json.length() - 2);
            }            
            
            String message = "{ \"code\":\"Success\", \"items\":[" + json + "]}";
        	UnityPlayer.UnitySendMessage(mReciverObject, "OnGetItem", message);
        	Log.d(TAG , json );
        	finish();
        }    	
    };
    
    // Listener that reports the ids of every owned purchase
    IabHelper.QueryInventoryFinishedListener mGotPurchasesListener = new IabHelper.QueryInventoryFinishedListener() {
    	@Override
        public void onQueryInventoryFinished(IabResult result, Inventory query) {
            // Unlike the other outcomes, this return sends no message and leaves the activity
            // open.
            if (mHelper == null) return;
            if (result.isFailure()) {
            	String message = "{ \"code\":\"Error\", \"message\":\"" + result.getMessage() + "\"}";
            	UnityPlayer.UnitySendMessage(mReciverObject, "OnGetPurchases", message);
            	finish();
                return;
            }
            String json = "";
            // Each owned id is quoted; owned skus gem and coin yield "items":["gem", "coin"] after
            // the trailing separator is trimmed.
            for (String sku : query.getAllOwnedSkus()) {
            	json += "\"" + sku + "\", ";
            }
            if( json.length() > 0) {
            	json = json.substring(0, json.length() - 2);
            }
            String message = "{ \"code\":\"Success\", \"items\":[" + json + "]}";
        	UnityPlayer.UnitySendMessage(mReciverObject, "OnGetPurchases", message);
        	finish();
        }
    };
    
    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = 
    		new IabHelper.OnIabPurchaseFinishedListener() {
        // Reached through onActivityResult; a successful payment reports only the purchased sku.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {            
            if (result.isFailure()) {                
            	String message = "{ \"code\":\"Error\", \"message\":\"" + result.getMessage() + "\"}";
            	UnityPlayer.UnitySendMessage(mReciverObject, "OnPayment", message);
            	finish();
                return;
            }
            String message = "{ \"code\":\"Success\", \"product\":\"" + purchase.getSku() + "\"}";
            
            UnityPlayer.UnitySendMessage(mReciverObject, "OnPayment", message);
            
            finish();
        }
    };
    
    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
        new IabHelper.OnConsumeFinishedListener() {
        // Reports OnConsume with the consumed sku or the error. Both paths finish the activity
        // started by Consume.
        public void onConsumeFinished(Purchase purchase, IabResult result) {

            if (result.isFailure()) {               
            	String message = "{ \"code\":\"Error\", \"message\":\"" + result.getMessage() + "\"}";
            	UnityPlayer.UnitySendMessage(mReciverObject, "OnConsume", message);
            	finish();
                return;
            }
            
            String message = "{ \"code\":\"Success\", \"product\":\"" + purchase.getSku() + "\"}";
            UnityPlayer.UnitySendMessage(mReciverObject, "OnConsume", message);
            
            finish();
        }
    };
}
