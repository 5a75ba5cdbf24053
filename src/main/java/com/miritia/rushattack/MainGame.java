/*
 * libGDX entry point: it keeps the ad, rewarded-ad and purchase interfaces for screens to reach,
 * catches the back key and opens the main menu.
 */
package com.miritia.rushattack;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.miritia.rushattack.ads.AdsInterstialHandler;
import com.miritia.rushattack.data.CrossPlatformInterface;

public class MainGame extends Game {
    public CrossPlatformInterface crossPlatformInterface;
    public boolean backPressed=false;
    public AdsInterstialHandler adsInterstialHandler;
    /**
     * Fully qualified because a different CrossPlatformInterface, from the data package, is
     * already imported for crossPlatformInterface.
     */
    public com.miritia.rushattack.inapp.CrossPlatformInterface crossInApp;

    public MainGame(AdsInterstialHandler adsInterstialHandler,CrossPlatformInterface crossPlatformInterface,com.miritia.rushattack.inapp.CrossPlatformInterface crossInApp){
        this.adsInterstialHandler=adsInterstialHandler;
        this.crossPlatformInterface=crossPlatformInterface;
        this.crossInApp=crossInApp;
    }
	@Override
	public void create () {
        Gdx.input.setCatchBackKey(true);
        setScreen(new MainMenu(this));

	}

	@Override
	public void render () {
        // super.render draws whichever screen setScreen last set.
        super.render();
    }

    @Override
    public void dispose () {
	}
}
