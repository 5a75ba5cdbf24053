/*
 * Animates a bomb sprite at a fixed height, with no physics body. It becomes visible once it is
 * within 350 units of the player, and hySinh hides it and passes its last position to startVuNo.
 * vuNo is updated and drawn on every call, including after the bomb itself is gone.
 */
package com.miritia.rushattack.sprite;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.miritia.rushattack.Player;

public class Bom extends Sprite {
	// animation
	private float stateTimer = 0;

	public boolean isDeath = false;
	public boolean isDraw = false;

	private TextureAtlas atlas;
	// regoin;
	private Animation<TextureRegion> runAnimation;

	public VuNo vuNo;

	public Bom(float x) {
		atlas = new TextureAtlas("gfx/bom.atlas");
		Array<TextureRegion> frames = new Array<TextureRegion>();
		int widthOfRegion = 35;

		// run animation
		for (int i = 0; i < 2; i++) {
			// Two 35x13 frames cut side by side; at 0.4s each they loop every 0.8s.
			frames.add(new TextureRegion(atlas.findRegion("bom"), i * widthOfRegion, 0, widthOfRegion, 13));
		}
		runAnimation = new Animation<TextureRegion>(0.4f, frames);
		frames.clear();

		// y is fixed at 32, and the 35x13 frames are drawn at 17x6, about half size.
		setBounds(x, 32, 17, 6);
		setRegion(runAnimation.getKeyFrame(stateTimer, true));
		// Created at -1000,-1000; hySinh later hands the bomb's position to startVuNo.
		vuNo = new VuNo(-1000, -1000);
	}

	public void update(float dt, Player player) {
		if (isDeath != true) {
			// draw
			if (getX() - player.getX() < 350) {
				// Unlike the enemies, this check runs on every update rather than on a one-second
				// tick.
				if (!isDraw)
					isDraw = true;
			}

			if (isDraw) {
				setRegion(runAnimation.getKeyFrame(stateTimer, true));
				stateTimer += dt;
			}
		}
		vuNo.update(dt);
	}

	public void draw(Batch batch) {
		if (isDraw) {
			super.draw(batch);
		}
		vuNo.draw(batch);
	}

	public void hySinh() {
		// The guard makes any later hit do nothing, so startVuNo is called once.
		if (isDeath != true) {
			// The position is read before setPosition below moves the sprite off-screen.
			vuNo.startVuNo(getX(), getY());
			isDeath = true;
			isDraw = false;
			setPosition(-1000, -1000);
		}
	}

	public void dispose() {
		atlas.dispose();
		vuNo.dispose();
	}
}
