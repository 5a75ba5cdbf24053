/*
 * An enemy bullet: a scene2d actor that carries a sprite, moves it along a straight line with a
 * MoveToAction, then parks it at -1000, -1000, the position Orange treats as idle.
 */
package com.miritia.rushattack.sprite;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.utils.Timer;

public class DanDich extends Actor {
	public Sprite vienDanSprite;
	
	public MoveToAction mta;
	public Timer timer;
	/**
	 * Gates both drawing and acting, so a parked bullet neither shows nor moves.
	 */
	boolean isDangBay = false;

	
	
	public DanDich(float x,float y) {
		
		vienDanSprite = new Sprite(new Texture("gfx/dan_dich.png"));
		vienDanSprite.setPosition(x, y);
		setPosition(x, y);
	}

	/**
	 * Stage calls the two-argument Actor draw, so this overload draws only when called directly,
	 * as Orange.draw does.
	 */
	public void draw(Batch batch) {
		if (isDangBay) {
			vienDanSprite.draw(batch);
		}
		
	}

	public void danBay(float x, float y, float x2, float y2, final float thoiGianBay) {
		
		
		setPositionXY(x, y);
		isDangBay = true;
		mta = new MoveToAction();
		mta.setPosition(x2, y2);
		mta.setDuration(thoiGianBay);
		addAction(mta);
		
		timer = Timer.instance();
		// The delay is cast to whole seconds, so a 4.2 s flight is hidden and parked after 4 s.
		Timer.schedule(new Timer.Task() {
			
			@Override
			public void run() {
				isDangBay = false;
				setPositionXY(-1000, -1000);
				removeAction(mta);
			}
		}, (long) thoiGianBay);
		
	}

	public void dispose() {
		vienDanSprite.getTexture().dispose();
	}

	public void setPositionXY(float x, float y) {
		setPosition(x, y);
		vienDanSprite.setPosition(x, y);
	}

	/**
	 * Keeps the sprite in step whenever the action or a setPosition call moves the actor.
	 */
	@Override
	protected void positionChanged() {
		vienDanSprite.setPosition(getX(), getY());
		super.positionChanged();
	}
	@Override
	public void act(float delta) {
		if (isDangBay) {
			super.act(delta);
		}
		
	}
}
