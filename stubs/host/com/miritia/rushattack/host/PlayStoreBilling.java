/*
 * Stand-in for the Play store's billing service, handed to the game's bind by GameHost. It knows
 * the game's four products and their prices and gives a buy intent for each; it never reports a
 * purchase: the result only comes back paid when a test delivers it to the activity itself.
 */
package com.miritia.rushattack.host;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlayStoreBilling extends IInAppBillingService.Stub {
    public static final String PURCHASE_ACTION = "com.android.vending.billing.PURCHASE";
    private static final Map<String, String> PRICES = new LinkedHashMap<>();

    static {
        PRICES.put("rush_sample__remove_ads", "$5.49");
        PRICES.put("rush_coin", "$8.99");
        PRICES.put("donate_rush_sample", "$22");
        PRICES.put("donate_rush_sample_v2", "$95");
    }

    private final Context context;

    public PlayStoreBilling(Context context) {
        this.context = context;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            if (PRICES.containsKey(sku)) {
                try {
                    details.add(new JSONObject().put("productId", sku).put("type", type).put("price", PRICES.get(sku)).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Intent purchase = new Intent(PURCHASE_ACTION).setPackage("com.android.vending")
                .putExtra("productId", sku).putExtra("packageName", packageName);
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        // Answers OK for any sku, even one missing from PRICES, unlike the Play store, which
        // reports the item unavailable.
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, sku.hashCode(), purchase, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }
}
