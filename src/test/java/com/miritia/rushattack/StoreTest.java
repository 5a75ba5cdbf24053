/*
 * These tests open the store and check its four rows. Each button starts a buy intent for its
 * row's product under request code 1001. A paid result saves a flag through SharePrefer, which
 * later stops the interstitial at launch or starts play with 30 coins, while cancelled results
 * save nothing. The tests also cover a start with no billing service and the back key's return to
 * the menu. pressRow, buyIntent and paid are chained: press a button, read the intent it started,
 * then return a purchase result.
 */
package com.miritia.rushattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.badlogic.gdx.graphics.Texture;
import com.miritia.rushattack.host.GameHost;
import com.miritia.rushattack.host.PlayStoreBilling;
import com.miritia.rushattack.screen.PlayScreen;
import com.miritia.rushattack.screen.StoreScreen;
import com.miritia.rushattack.tool.SharePrefer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /** Opens the store and presses the button of the given row (0 to 3). */
    private static GameHost pressRow(boolean billing, int row) {
        GameHost host = GameHost.start(billing);
        host.answerPermission(true);
        // Clearing the intents started at launch leaves buyIntent to see only the button's intent.
        host.startedActivities();
        host.tap("Store");
        // One frame lets the store lay out its rows before their positions are read.
        host.frame();
        // Each row adds three shown entries (name, price, button), so row 1's button sits at index
        // 1 * 3 + 2 = 5.
        GameHost.Shown button = host.shown().get(row * 3 + 2);
        // The tap goes by coordinates because "BUY" and "Donate" each appear on two rows, so the
        // text alone cannot pick the row.
        host.tap(button.x, button.y);
        return host;
    }

    /** The buy intent the billing stand-in gave for the pressed row's product. */
    private static Intent buyIntent(GameHost host) {
        List<Intent> started = host.startedActivities();
        assertEquals(1, started.size());
        assertEquals(PlayStoreBilling.PURCHASE_ACTION, started.get(0).getAction());
        assertEquals(1001, shadowOf(host.activity).getLastIntentSenderRequest().requestCode);
        return started.get(0);
    }

    /** What the Play store hands back to the activity once the user has paid. */
    private static void paid(GameHost host, String sku) {
        // The result uses the same code 1001 the buy intent was sent with, and the purchase data
        // carries only the product id as JSON.
        host.activity.onActivityResult(1001, Activity.RESULT_OK,
                new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + sku + "\"}"));
    }

    @Test
    public void storeShowsFourRowsAndARemoveAdsPurchaseStopsTheInterstitial() {
        GameHost host = pressRow(true, 0);
        List<GameHost.Shown> shown = host.shown();
        String[] names = {"Remove all ads: ", "Get 30 coin: ", "Sponsorship for us: ", "Big Sponsorship for us: "};
        String[] prices = {"$5.49", "$8.99", "$22", "$95"};
        String[] buttons = {"BUY", "BUY", "Donate", "Donate"};
        for (int row = 0; row < 4; row++) {
            assertEquals(names[row], shown.get(row * 3).text);
            assertEquals(prices[row], shown.get(row * 3 + 1).text);
            assertEquals(buttons[row], shown.get(row * 3 + 2).text);
        }
        assertEquals("rush_sample__remove_ads", buyIntent(host).getStringExtra("productId"));
        // A key that was never saved reads as "", so this shows nothing was stored before payment.
        assertEquals("", SharePrefer.readString("buyAds"));

        paid(host, "rush_sample__remove_ads");
        assertEquals("da_mua_ads", SharePrefer.readString("buyAds"));

        // A fresh start reads the saved flag and leaves the interstitial unloaded, which shows the
        // value outlasts the first host.
        GameHost next = GameHost.start(true);
        assertFalse(next.activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void aCoinPurchaseStartsPlayWithThirtyCoins() {
        GameHost host = pressRow(true, 1);
        assertEquals("rush_coin", buyIntent(host).getStringExtra("productId"));
        paid(host, "rush_coin");
        assertEquals("da_mua_coin", SharePrefer.readString("buyCoin"));

        host.key(KeyEvent.KEYCODE_BACK, 1);
        host.tap("Play Game");
        assertEquals(PlayScreen.class, host.screen().getClass());
        // COIN is static, so the new PlayScreen's coin count is read straight from the class.
        assertEquals(30, PlayScreen.COIN);
    }

    @Test
    public void withoutAPurchasePlayStartsWithThreeCoins() {
        GameHost host = GameHost.start(true);
        host.tap("Play Game");
        assertEquals(3, PlayScreen.COIN);
    }

    @Test
    public void donationsReachTheirBuyIntentsAndACancelledPurchaseSavesNothing() {
        GameHost host = pressRow(true, 2);
        assertEquals("donate_rush_sample", buyIntent(host).getStringExtra("productId"));
        // Index 11 is row 3's button (3 * 3 + 2), tapped after row 2's intent has been read and
        // cleared.
        GameHost.Shown big = host.shown().get(11);
        host.tap(big.x, big.y);
        assertEquals("donate_rush_sample_v2", buyIntent(host).getStringExtra("productId"));

        // A cancel is tried both with an empty intent and with null data, and neither may save a
        // flag.
        host.activity.onActivityResult(1001, Activity.RESULT_CANCELED, new Intent());
        host.activity.onActivityResult(1001, Activity.RESULT_CANCELED, null);
        assertEquals("", SharePrefer.readString("buyAds"));
        assertEquals("", SharePrefer.readString("buyCoin"));
        assertTrue(host.activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void withNoBillingServiceAPressStartsNothingAndTheStoreStays() {
        // With billing off the press must start no intent and must not leave the store.
        GameHost host = pressRow(false, 1);
        assertTrue(host.startedActivities().isEmpty());
        assertEquals(StoreScreen.class, host.screen().getClass());
    }

    @Test
    public void backReturnsFromTheStoreToTheMenu() {
        GameHost host = GameHost.start(true);
        // The baseline is the menu's count before the store opens.
        int textures = Texture.getNumManagedTextures();
        host.tap("Store");
        host.key(KeyEvent.KEYCODE_BACK, 1);
        assertEquals(MainMenu.class, host.screen().getClass());
        // the store and the first menu have freed their textures
        assertEquals(textures, Texture.getNumManagedTextures());
    }
}
