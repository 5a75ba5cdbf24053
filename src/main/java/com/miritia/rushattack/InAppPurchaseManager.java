/*
 * Buys one in-app product through the device's billing service. The constructor binds to the
 * service, and the connection keeps the service stub in mservice. showPurchase, on the UI thread,
 * asks the service for the product's details and, if the product is listed, launches its buy flow
 * with request code 1001. The activity passes results to onActivityResult, which reports success
 * to the callback saved by showPurchase and shows a toast; onDestroy unbinds.
 */
package com.miritia.rushattack;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.miritia.rushattack.inapp.CrossPlatformInterface;
import com.miritia.rushattack.inapp.PurchaseCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseManager implements CrossPlatformInterface {
    IInAppBillingService mservice;
    AndroidLauncher activity;
    /**
     * Replaced by the id given to each showPurchase call.
     */
    String inappid="rush_sample__remove_ads";
    ServiceConnection connection;
    PurchaseCallback callback;

    public InAppPurchaseManager(AndroidLauncher activity) {
        this.activity=activity;


            // mservice stays null until onServiceConnected runs and goes back to null on
            // disconnect.
            connection=new ServiceConnection() {
                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                    mservice=null;
                }

                @Override
                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                    mservice= IInAppBillingService.Stub.
                            asInterface(iBinder);
                }
            };
        Intent bi=new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // The explicit package limits the bind to that one app's billing service.
        bi.setPackage("com.android.vending");

        activity.bindService(bi,connection,Context.BIND_AUTO_CREATE);
    }

    @Override
    public void showPurchase(String id, final PurchaseCallback callback) {
        // Kept for onActivityResult, which has no other way to reach the caller.
        this.callback=callback;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                inappid=id;
                ArrayList<String> skuList = new ArrayList<String> ();
                skuList.add(inappid);
                Bundle querySkus = new Bundle();
                querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
                try {
                    // Billing API version 3 query for "inapp" products; if mservice is still null,
                    // the NullPointerException lands in the generic catch and becomes
                    // purchaseError.
                    Bundle skuDetails = mservice.getSkuDetails(3, activity.getPackageName(), "inapp", querySkus);

                    int response = skuDetails.getInt("RESPONSE_CODE");
                    // Zero is the success code; for any other code, or when no listed product
                    // matches inappid, the callback hears nothing.
                    if (response == 0) {
                        ArrayList<String> responseList
                                = skuDetails.getStringArrayList("DETAILS_LIST");

                        for (String thisResponse : responseList) {
                            JSONObject object = new JSONObject(thisResponse);
                            String sku = object.getString("productId");
                            String price = object.getString("price");
                            if (sku.equals(inappid)) {
                                System.out.println("price " +price);
                                Bundle buyIntentBundle = mservice.getBuyIntent(3, activity.getPackageName()
                                        ,
                                        sku, "inapp", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
                                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                                // onActivityResult matches on request code 1001.
                                activity.startIntentSenderForResult(pendingIntent.getIntentSender(),
                                        1001, new Intent(), 0, 0, 0);
                            }

                        }
                    }

                }catch (RemoteException e) {
                    e.printStackTrace();
                    callback.purchaseError();
                }catch (Exception e){
                    e.printStackTrace();
                    callback.purchaseError();
                }

            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // a cancelled purchase may return no data
        if (requestCode == 1001 && data != null) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            if (resultCode == activity.RESULT_OK) {
                // Completion is reported before the purchase data is parsed, so a JSON failure
                // below only skips the toast.
                callback.purchseComplete();
                try {
                    // convert the response string to json format
                    JSONObject jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");
                    Toast.makeText(activity,"You have bought the " + sku +
                            ". Excellent choice,adventurer!",Toast.LENGTH_LONG).show();
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

    }


    public void onDestroy() {
        // The constructor always assigns connection, so this unbinds on every call.
        if (connection != null) {
            activity.unbindService(connection);
        }
    }
}
