/*
 * Runs the game inside an Android activity that owns its ad, billing and permission helpers.
 * onCreate builds the billing manager and the rewarded-ad helper, hands them and the activity
 * itself to MainGame, puts the game view in a layout, prepares an interstitial and asks for
 * storage permission. startShowAds reaches showInterstitial through a Handler, and each showing
 * schedules a reload four seconds later. Activity results, permission results and destruction are
 * passed on to the helpers that need them.
 */
package com.miritia.rushattack;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.miritia.rushattack.ads.AdsInterstialHandler;
import com.miritia.rushattack.permission.AllowListener;
import com.miritia.rushattack.permission.BeginRuntimePermission;
import com.miritia.rushattack.permission.DeniedListener;
import com.miritia.rushattack.permission.PermissionsUtil;
import com.miritia.rushattack.tool.SharePrefer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AndroidLauncher extends AndroidApplication implements AdsInterstialHandler {


    /**
     * The handler acts on this message code and ignores any other.
     */
    private final int START_SHOW=1;
    private InAppPurchaseManager inAppPurchaseManager;
    private CrossRewardedAds crossRewardedAds;

    private BeginRuntimePermission runtimePermission;

    InterstitialAd mInterstitialAd;

    CountDownTimer timer;

    /**
     * Built when the activity is constructed, so its messages run on the activity's main looper,
     * whatever thread sends them.
     */
    Handler handler=new Handler(){
        public void handleMessage(Message msg){
            switch (msg.what){
                case START_SHOW:
                    showInterstitial();

                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();


        RelativeLayout relativeLayout = new RelativeLayout(this);
        inAppPurchaseManager=new InAppPurchaseManager(this);
        crossRewardedAds=new CrossRewardedAds(this);
        // The activity itself is the game's interstitial handler, next to the rewarded-ad and
        // purchase helpers; libGDX draws into the returned view.
        View view =initializeForView(new MainGame(this,crossRewardedAds,inAppPurchaseManager),config);

        relativeLayout.addView(view);

        MobileAds.initialize(this.getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        setContentView(relativeLayout);


        // The interstitial must exist before requestNewInterstitial, which reads its loaded state.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        requestNewInterstitial();


        // Both listeners only log; the answer reaches runtimePermission through
        // onRequestPermissionsResult below.
        runtimePermission=new BeginRuntimePermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", PermissionsUtil.PERMISSION_REQUEST_CODE_STORAGE, new AllowListener() {
            @Override
            public void onAllowListener(String permission) {
                Log.v("ok","đã cho phép");
            }
        }, new DeniedListener() {
            @Override
            public void onDeniedListener(String permission) {
                Log.v("ok","không cho phép");
            }
        });

        runtimePermission.startPermission();

    }

    /**
     * Loads only when the stored "buyAds" value differs from the purchased marker and no ad is
     * loaded, so a loaded ad is never replaced.
     */
    private void requestNewInterstitial() {
        String buyAds= SharePrefer.readString("buyAds");
        if(!buyAds.equals("da_mua_ads")) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("CB54FFD3DB032F4E82F4254CFB225432")
                    .build();
            if (!mInterstitialAd.isLoaded()) {
                mInterstitialAd.loadAd(adRequest);
            }
        }
    }

    public void showInterstitial() {
        if(mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
        }
        else{
            Log.v("ok","ko ổn rùi");
        }

        // Starts whether or not an ad was shown: after 4000 ms it requests the next ad, and the
        // 1000 ms ticks do nothing.
        timer=new CountDownTimer(4000,1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                requestNewInterstitial();
            }
        }.start();
    }

    /**
     * Only posts START_SHOW, so the ad is shown from the handler on the main looper.
     */
    @Override
    public void startShowAds() {
        handler.sendEmptyMessage(START_SHOW);
    }

    /**
     * Every result goes to the billing manager, which acts only on its own request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        inAppPurchaseManager.onActivityResult(requestCode,resultCode,data);
    }


    /**
     * Unbinds the billing service and destroys the rewarded video once the activity is torn down.
     */
    public void onDestroy() {
        super.onDestroy();
        inAppPurchaseManager.onDestroy();
        crossRewardedAds.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        runtimePermission.onRequestPermissionResult(requestCode,permissions,grantResults);
    }
}
