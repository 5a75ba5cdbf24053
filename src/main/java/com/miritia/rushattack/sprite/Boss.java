/*
 * A boss enemy that does nothing unless built with a level above 0; then it loads its frames,
 * makes a 30 by 30 dynamic Box2D body and paces back and forth around the player. Each update
 * copies the body position onto the sprite, turns around 300 units past either side of the player,
 * picks the texture region for the current state code and frees the body once the enemy is marked
 * dead. hySinh marks it dead and later hides it with a timer task, and draw renders it only while
 * isDraw is set.
 */
package com.miritia.rushattack.sprite;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.miritia.rushattack.Player;

public class Boss extends Enemy {

	float stateTimer = 0;
	float scale = 0.8f;
	/**
	 * State code: 1 stand, 2 run, 3 die; the negative of each is the mirrored pose, which
	 * setTrangThaiLv1 picks when isFlip is set.
	 */
	private int trangThai = 1;
	private int level = 1;
	public boolean isFlip = false;
	public boolean isDraw = false;
	public boolean isDestroy = false;
	public boolean isGo = false;
	/**
	 * Starts at 1 so the first update already runs the once-per-second block.
	 */
	float timeCount = 1;
	/**
	 * Counts down by one each second from 3600 and stops at 0.
	 */
	float worldTimer = 60 * 60;

	private TextureAtlas atlas;
	Animation<TextureRegion> runAnimation;
	TextureRegion standRegion;
	TextureRegion dieRegion;

	Animation<TextureRegion> runAnimationFlip;
	TextureRegion standRegionFlip;
	TextureRegion dieRegionFlip;

	public Body b2Body;
	PolygonShape shape;

	public Boss(float x, float y, World world, Player player, int level) {
		super(x, y, world, player);
		this.level = level;

		// With level 0 or below no atlas, regions or body are made, and update does no work.
		if (level > 0) {
			atlas = new TextureAtlas("gfx/black_enemy.atlas");

			Array<TextureRegion> frames = new Array<TextureRegion>();

			// Two 54 by 104 frames are cut side by side from one region, at x offsets 0 and 54; at
			// 0.4 s per frame a looped cycle lasts 0.8 s.
			for (int i = 0; i < 2; i++) {
				frames.add(new TextureRegion(atlas.findRegion("black_run_flip"), i * 54, 0, 54, 104));
			}
			runAnimation = new Animation<TextureRegion>(0.4f, frames);
			frames.clear();
			standRegion = new TextureRegion(atlas.findRegion("black_stand_flip"));
			dieRegion = new TextureRegion(atlas.findRegion("black_die_flip"));

			for (int i = 0; i < 2; i++) {
				frames.add(new TextureRegion(atlas.findRegion("black_run"), i * 54, 0, 54, 104));
			}
			runAnimationFlip = new Animation<TextureRegion>(0.4f, frames);
			frames.clear();
			standRegionFlip = new TextureRegion(atlas.findRegion("black_stand"));
			dieRegionFlip = new TextureRegion(atlas.findRegion("black_die"));

			// Runs while isFlip is still false, so the state is 2 whichever side the player is on;
			// the bounds become 0.8 times 54 by 104, about 43.2 by 83.2.
			setTrangThaiLv1(2);
			setRegion(standRegion);

			if (getX() - player.getX() > 0) {
				isFlip = true;
			} else {
				isFlip = false;
			}

			BodyDef bdef = new BodyDef();
			bdef.position.set(getX(), getY());
			bdef.type = BodyDef.BodyType.DynamicBody;
			b2Body = world.createBody(bdef);

			FixtureDef fdef = new FixtureDef();
			fdef.friction = 100f;
			// Box2D never lets fixtures that share a negative group index collide, so this body
			// passes through every other fixture in group -8, such as an Orange body.
			fdef.filter.groupIndex = -8;

			shape = new PolygonShape();
			shape.setAsBox(15f, 15f);
			fdef.shape = shape;
			b2Body.createFixture(fdef);

			// The fixture keeps its own copy of the shape, so the shape can be freed right after
			// createFixture.
			shape.dispose();

			b2Body.setUserData(this);
		}
	}

	@Override
	public void update(Player player, float dt) {
		if (level > 0) {
			if (!isDeath) {
				// The body position is the box center and the box is 30 wide, so subtracting 15
				// puts the sprite's corner on the box's corner.
				setPosition(b2Body.getPosition().x - 15, b2Body.getPosition().y - 15);
				// GO
				if (Math.abs(getX() - player.getX()) < 350) {
					if (!isGo) {
						b2Body.setLinearVelocity(9.5f, b2Body.getLinearVelocity().y);
						if (getX() > player.getX() + 300) {
							isGo = true;
							isFlip = true;
							setTrangThaiLv1(2);
						}
					} else {
						b2Body.setLinearVelocity(-9.2f, b2Body.getLinearVelocity().y);
						if (getX() < player.getX() - 300) {
							isGo = false;
							isFlip = false;
							setTrangThaiLv1(2);
						}
					}

				}

				timeCount += dt;
				if (timeCount >= 1) {
					if (worldTimer > 0) {
						worldTimer -= 1;
					}
					// Signed difference, so any x below the player's x plus 350 turns drawing on;
					// only the hySinh timer task turns it off again.
					if (getX() - player.getX() < 350 & !isDraw) {
						isDraw = true;
					}

					timeCount = 0;
				}
			}

			if (isDraw) {
				switch (trangThai) {
				case 1:
					setRegion(standRegion);
					break;
				case -1:
					setRegion(standRegionFlip);
					break;
				case 2:
					setRegion(runAnimation.getKeyFrame(stateTimer, true));
					// Only the run states advance the animation clock.
					stateTimer = stateTimer + dt;
					break;
				case -2:
					setRegion(runAnimationFlip.getKeyFrame(stateTimer, true));
					stateTimer = stateTimer + dt;
					break;
				case 3:
					setRegion(dieRegion);
					break;
				case -3:
					setRegion(dieRegionFlip);
					break;
				}

			}
			// Runs once; later updates never touch the freed body, because the position copy above
			// is skipped once isDeath is set.
			if (!isDestroy & isDeath) {
				world.destroyBody(b2Body);
				isDestroy = true;
			}

		}
	}

	@Override
	protected void defineEnemy(Player player) {

	}

	/**
	 * Forces a negative code when isFlip is set and resizes the sprite for the new pose; the die
	 * poses use 75 by 101 frames, 60 by about 80.8 at scale 0.8.
	 */
	public void setTrangThaiLv1(int trangThai) {
		if (isFlip) {
			trangThai = Math.abs(trangThai) * (-1);
		}
		this.trangThai = trangThai;

		switch (trangThai) {
		case 1:
			setBounds(getX(), getY(), scale * 54, scale * 104);
			break;
		case -1:
			setBounds(getX(), getY(), scale * 54, scale * 104);
			break;
		case 2:
			setBounds(getX(), getY(), scale * 54, scale * 104);
			break;
		case -2:
			setBounds(getX(), getY(), scale * 54, scale * 104);
			break;
		case 3:
			setBounds(getX(), getY(), scale * 75, scale * 101);
			break;
		case -3:
			setBounds(getX(), getY(), scale * 75, scale * 101);
			break;

		}
	}

	@Override
	public void draw(Batch batch) {
		if (isDraw) {
			super.draw(batch);
		}

	}

	/**
	 * Only level 1 switches to the die state. After one second a timer task, on the render thread,
	 * hides the sprite and moves it off screen to -1000.
	 */
	public void hySinh() {
		isDeath = true;
		if (level == 1) {
			setTrangThaiLv1(3);
		}
		Timer.schedule(new Timer.Task() {

			@Override
			public void run() {
				Boss.this.isDraw = false;
				Boss.this.setPosition(-1000, -1000);
			}
		}, 1);
	}

	public void dispose() {
		atlas.dispose();
	}
}
