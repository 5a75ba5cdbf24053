/*
 * A pickup sprite cut from a 93 by 33 area of the bazoka region and drawn at half size, 46.5 by
 * 16.5; showItem places it 20 units right of a Yellow enemy while it is not marked dead.
 */
package com.miritia.rushattack.sprite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Item extends Sprite{
	
	/**
	 * Stored and returned as given; the image does not depend on it.
	 */
	private int type = 0;
	private TextureAtlas atlas;
	private TextureRegion bazokaRegion;
	private TextureRegion luuDanRegion;
	private float scale = 0.5f;
	private boolean isDeath = false;

	public Item(float x, float y, final int type) {
		this.type = type;
		atlas = new TextureAtlas("gfx/item.atlas");
		bazokaRegion = new TextureRegion(atlas.findRegion("bazoka"), 0, 0, 93, 33);
		
		setBounds(x, y, scale * 93, scale * 33);
		setRegion(bazokaRegion);
		
	}

	public void showItem(Yellow yellow) {
		if (!isDeath) {
			setPosition(yellow.getX()+20, yellow.getY());
			Gdx.app.log("ok", " item show");
		}
		
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void dispose() {
		atlas.dispose();
	}

	

}
