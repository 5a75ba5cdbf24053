/*
 * Drives an enemy that patrols around the player. It runs right at 9.5 until it is more than 300
 * units right of the player, then turns and runs left at 9.2 until it is more than 300 units left,
 * then turns again. The body, the one-second visibility tick, deactivation, region choice and
 * one-time body destruction follow the same steps as in Black. The region fields are swapped
 * against their names: positive states draw the black_*_flip atlas entries and negative states
 * draw the unflipped ones.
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

public class BlackRandom extends Enemy {
	// animation
	float stateTimer = 0;
	float scale = 1f / 2;

	// trang thai: 1-dung yen; 2-dang chay; 3-chet
	// -1: dung_yen_quay_phai; -2: dang_chay_quay_phai; -3: chet_quay_phai
	private int trangThai = 1;
	public Body b2Body;
	PolygonShape shape;
	public boolean isFlip = false;
	public boolean isDraw = false;
	public boolean isDestroy = false;
	/**
	 * False while moving right and true while moving left; it starts false, so every instance
	 * first moves right.
	 */
	public boolean isGo = false;
	// đem thời gian
	float timeCount = 1;
	float worldTimer = 60 * 60;

	private TextureAtlas atlas;
	// regoin;
	Animation<TextureRegion> runAnimation;
	TextureRegion standRegion;
	TextureRegion dieRegion;

	Animation<TextureRegion> runAnimationFlip;
	TextureRegion standRegionFlip;
	TextureRegion dieRegionFlip;

	public BlackRandom(float x, float y, World world, Player player) {
		super(x, y, world, player);

		atlas = new TextureAtlas("gfx/black_enemy.atlas");
		Array<TextureRegion> frames = new Array<TextureRegion>();
		int widthOfRegion = 54;

		// flip
		// run
		for (int i = 0; i < 2; i++) {
			// Positive states use these frames, taken from the *_flip atlas entry.
			frames.add(new TextureRegion(atlas.findRegion("black_run_flip"), i * widthOfRegion, 0, widthOfRegion, 104));
		}
		runAnimation = new Animation<TextureRegion>(0.4f, frames);
		frames.clear();
		// stand
		standRegion = new TextureRegion(atlas.findRegion("black_stand_flip"));
		// die
		dieRegion = new TextureRegion(atlas.findRegion("black_die_flip"));

		// run animation
		for (int i = 0; i < 2; i++) {
			// Negative states use these frames, taken from the unflipped entry.
			frames.add(new TextureRegion(atlas.findRegion("black_run"), i * widthOfRegion, 0, widthOfRegion, 104));
		}
		runAnimationFlip = new Animation<TextureRegion>(0.4f, frames);
		frames.clear();

		// stand
		standRegionFlip = new TextureRegion(atlas.findRegion("black_stand"));
		// die
		dieRegionFlip = new TextureRegion(atlas.findRegion("black_die"));

		// Runs before isFlip is set below, so the starting state is 2 whichever side of the player
		// the enemy spawns on.
		setTrangThai(2);
		setRegion(standRegion);

		// fliped
		if (getX() - player.getX() > 0) {
			// This only affects later setTrangThai calls, such as the one in hySinh; isGo, not
			// isFlip, decides the direction of movement.
			isFlip = true;
		} else {
			isFlip = false;
		}
	}

	@Override
	protected void defineEnemy(Player player) {
		BodyDef bdef = new BodyDef();
		bdef.position.set(getX(), getY());
		bdef.type = BodyDef.BodyType.DynamicBody;
		b2Body = world.createBody(bdef);

		FixtureDef fdef = new FixtureDef();
		fdef.friction = 100f;
		fdef.filter.groupIndex = -8;

		shape = new PolygonShape();
		shape.setAsBox(1.5f * 10, 1.5f * 10);
		fdef.shape = shape;

		b2Body.createFixture(fdef);
		shape.dispose();
		b2Body.setUserData(this);

	}

	@Override
	public void update(Player player, float dt) {
		if (isDeath != true) {
			setPosition(b2Body.getPosition().x - 1.5f * 10, b2Body.getPosition().y - 1.5f * 10);

			// di chuyen
			if (!isGo) {
				// chay sang phai
				b2Body.setLinearVelocity(+9.5f, b2Body.getLinearVelocity().y);
				// Example: with the player at 1000, the turn happens once x passes 1300.
				if (getX() > player.getX() + 300) {
					isGo = true;
					isFlip=true;
					// With isFlip now true, this stores -2 and selects runAnimationFlip;
					// stateTimer is not reset, so the loop carries on mid-cycle.
					setTrangThai(2);
				}
			} else {
				// chay sang trai
				b2Body.setLinearVelocity(-9.2f, b2Body.getLinearVelocity().y);
				// Example: with the player at 1000, it turns back once x drops below 700;
				// deactivation waits until x is below 650, so with both standing still the turn
				// comes first.
				if (getX() < player.getX() - 300) {
					isGo = false;
					isFlip=false;
					// With isFlip false, setTrangThai keeps 2, which means the run frames from the
					// *_flip entry again.
					setTrangThai(2);
				}
			}

			// dem tgian
			timeCount += dt;
			if (timeCount >= 1) {
				if (worldTimer > 0) {
					worldTimer -= 1;
				}
				// Visibility turns on at the tick when the enemy is within 350 units ahead of the
				// player or anywhere behind.
				if (getX() - player.getX() < 350) {
					if (isDraw == false) {
						isDraw = true;
					}
				}
				timeCount = 0;
			}

			// Same exit rule as Black: more than 350 units behind the player, or x outside the
			// range 5 to 4480.
			if ((isDeath != true) & (player.getX() - getX() > 350 | getX() < 5 | getX() >= 7 * 640)) {
				isDeath = true;
				isDraw = false;
				setPosition(-1000, -1000);
			}
		}

		if (isDraw) {
			// animation
			switch (trangThai) {
			case 1:
				setRegion(standRegion);
				break;
			case 2:
				setRegion(runAnimation.getKeyFrame(stateTimer, true));
				stateTimer += dt;
				break;
			case 3:
				setRegion(dieRegion);
				break;
			case -1:
				setRegion(standRegionFlip);
				break;
			case -2:
				setRegion(runAnimationFlip.getKeyFrame(stateTimer, true));
				stateTimer += dt;
				break;
			case -3:
				setRegion(dieRegionFlip);
				break;

			default:
				break;
			}
		}

		// isDestroy makes sure destroyBody runs only once for this body.
		if ((isDeath) & (isDestroy != true)) {
			world.destroyBody(b2Body);
			isDestroy = true;
		}

	}

	public void setTrangThai(int trangThai) {
		if (isFlip) {
			// While moving left, hySinh stores -3 here, so the die region comes from the unflipped
			// atlas entry.
			trangThai = Math.abs(trangThai) * -1;
		}
		this.trangThai = trangThai;
		switch (trangThai) {
		case 1:
			setBounds(getX(), getY(), 54 * scale, 104 * scale);
			break;
		case 2:
			setBounds(getX(), getY(), 54 * scale, 104 * scale);
			break;
		case 3:
			setBounds(getX(), getY(), 75 * scale, 101 * scale);
			break;
		case -1:
			setBounds(getX(), getY(), 54 * scale, 104 * scale);
			break;
		case -2:
			setBounds(getX(), getY(), 54 * scale, 104 * scale);
			break;
		case -3:
			setBounds(getX(), getY(), 75 * scale, 101 * scale);
			break;

		default:
			break;
		}
	}

	public void draw(Batch batch) {
		if (isDraw) {
			super.draw(batch);
		}
	}

	public void hySinh() {
		isDeath = true;
		setTrangThai(3);
		// Timer runs the task on the render thread, which reads and draws these fields.
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				isDraw = false;
				setPosition(-1000, -1000);
			}
		}, 1);
	}

	public void dispose() {
		atlas.dispose();
	}

}
