/*
 * An enemy that appears 250 units to a random side of the player, paces between 250 units left and
 * right of the player, and every 3 seconds fires its DanDich bullets toward the player's side. Its
 * Box2D body is made by defineEnemy during the base constructor and then moved by the constructor;
 * each update copies the body position onto the sprite, sets velocity, runs a one-second and a
 * three-second timer, picks the texture region and frees the body after death. A bullet counts as
 * idle while its x is -1000, and draw renders bullets even after the Orange is hidden.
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
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.miritia.rushattack.Player;

import java.util.Random;

public class Orange extends Enemy {

	float stateTimer = 0;
	float scale = 0.5f;
	private int trangThai = 1;
	public boolean isFlip = false;
	public boolean isDraw = false;
	public boolean isDestroy = false;
	public boolean isGo = false;
	public boolean isBan = false;
	/**
	 * Starts at 1 so the first update runs the one-second block at once.
	 */
	float timeCount = 1;
	float worldTimer = 30 * 60;
	/**
	 * Starts at 2, so the first shot comes about one second after spawn and later ones every 3
	 * seconds.
	 */
	float timeCount2 = 2;
	float worldTimer2 = 30 * 60;

	private Random ran = new Random();
	private TextureAtlas atlas;
	Animation<TextureRegion> runAnimation;
	TextureRegion hitRegion;
	TextureRegion dieRegion;

	Animation<TextureRegion> runAnimationFlip;
	TextureRegion hitRegionFlip;
	TextureRegion dieRegionFlip;

	/**
	 * Like shape, it has no initializer; one would overwrite, after super() returns, the body that
	 * defineEnemy just made.
	 */
	public Body b2Body;
	PolygonShape shape;
	public DanDich[] danDich;

	/**
	 * b2Body was built by defineEnemy at the x, y given here, before the setPosition calls below;
	 * it is then moved to the side they pick.
	 */
	public Orange(float x, float y, World world, Player player, Stage stage) {
		super(x, y, world, player);

		atlas = new TextureAtlas("gfx/orange_enemy.atlas");

		Array<TextureRegion> frames = new Array<TextureRegion>();

		for (int i = 0; i < 2; i++) {
			frames.add(new TextureRegion(atlas.findRegion("orange_run"), i * 54, 0, 54, 103));
		}
		runAnimation = new Animation<TextureRegion>(0.4f, frames);
		frames.clear();
		hitRegion = new TextureRegion(atlas.findRegion("orange_hit"));
		dieRegion = new TextureRegion(atlas.findRegion("orange_die"));

		for (int i = 0; i < 2; i++) {
			frames.add(new TextureRegion(atlas.findRegion("orange_run_flip"), i * 54, 0, 54, 103));
		}
		runAnimationFlip = new Animation<TextureRegion>(0.4f, frames);
		frames.clear();
		hitRegionFlip = new TextureRegion(atlas.findRegion("orange_hit_flip"));
		dieRegionFlip = new TextureRegion(atlas.findRegion("orange_die_flip"));

		// isFlip is still false here, so the state is 2 and the size 27 by 51.5.
		setTrangThai(2);
		setRegion(hitRegion);

		// isGo true means the enemy spawns on the right and first moves left.
		if (ran.nextBoolean()) {
			isGo = true;
			setPosition(player.getX() + 250, player.getY());
		} else {
			isGo = false;
			setPosition(player.getX() - 250, player.getY());
		}
		// The body center goes to the sprite's corner, so the first update, which subtracts 15,
		// shifts the sprite 15 down and left.
		b2Body.setTransform(getX(), getY(), 0);
		danDich = new DanDich[2];
		for (int i = 0; i < danDich.length; i++) {
			danDich[i] = new DanDich(-1000, -1000);
			stage.addActor(danDich[i]);
		}
		// Bullet 0 starts at -500, not the idle -1000, so the first banDan fires only bullet 1;
		// that call's timer task then resets bullet 0 to -1000, and 3 seconds later bullet 0 fires
		// while bullet 1, still flying, is skipped.
		danDich[0].setPosition(-500, -500);

		if (getX() - player.getX() > 0) {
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
		shape = new PolygonShape();
		shape.setAsBox(15f, 15f);
		fdef.shape = shape;
		// Same negative group as Boss, so no two fixtures in group -8 ever collide.
		fdef.filter.groupIndex = -8;

		b2Body.createFixture(fdef);

		shape.dispose();

		b2Body.setUserData(this);
	}

	public void update(Player player, float dt) {
		if (!isDeath) {
			setPosition(b2Body.getPosition().x - 15, b2Body.getPosition().y - 15);
			// GO
			if (!isGo) {
				// While firing, velocity is not set, so the body keeps whatever speed it had.
				if (!isBan) {
					b2Body.setLinearVelocity(9.5f, b2Body.getLinearVelocity().y);
				}

				if (getX() > player.getX() + 250) {
					isGo = true;
					isFlip = true;
					setTrangThai(2);
				}
			} else {
				if (!isBan) {
					b2Body.setLinearVelocity(-9.2f, b2Body.getLinearVelocity().y);
				}
				if (getX() < player.getX() - 250) {
					isGo = false;
					isFlip = false;
					setTrangThai(2);
				}
			}

			timeCount += dt;
			if (timeCount >= 1) {
				if (worldTimer > 0) {
					worldTimer -= 1;
				}
				if (getX() - player.getX() < 350 & !isDraw) {
					isDraw = true;
				}

				timeCount = 0;
			}

			timeCount2 += dt;
			if (timeCount2 >= 3) {
				if (worldTimer2 > 0) {
					worldTimer2 -= 1;
				}

				banDan(player);

				timeCount2 = 0;
			}
			// It dies without hySinh when x drops under 5, when the player is more than 280 units
			// ahead, or when x reaches 4480; the destroy step below runs in the same call, so the
			// body is freed this frame.
			if (((getX() < 5 || player.getX() - getX() > 280) | getX() >= 4480) & !isDeath) {
				isDeath = true;
				isDraw = false;
				setPosition(-1000, -1000);
			}
		}

		if (isDraw) {
			switch (trangThai) {
			case 1:
				setRegion(hitRegion);
				break;
			case -1:
				setRegion(hitRegionFlip);
				break;
			case 2:
				setRegion(runAnimation.getKeyFrame(stateTimer, true));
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

		// Runs once; later updates never touch the freed body, because the position copy above is
		// skipped once isDeath is set.
		if (isDeath & !isDestroy) {
			world.destroyBody(b2Body);
			isDestroy = true;
		}

	}

	/**
	 * Sets the firing pose directly, facing the player and bypassing setTrangThai and isFlip; the
	 * hit bounds are 38.5 by 45.5.
	 */
	public void banDan(Player player) {
		if (!isDeath) {
			isBan = true;
			if (getX() - player.getX() > 0) {
				trangThai = -1;
			} else {
				trangThai = 1;
			}
			setBounds(getX(), getY(), scale * 77, scale * 91);
			// Bullets start 10 units above the sprite center and end 600 units away at center
			// height after 4.2 s. Example: at x 900 with the player at 700, the center x is
			// 919.25, so the bullet heads for 319.25.
			float x = getX() + getWidth() / 2;
			float y = getY() + getHeight() / 2;

			if (getX() - player.getX() >= 0) {
				for (int i = 0; i < danDich.length; i++) {
					// Only bullets parked at -1000 are launched, and all idle ones fire together.
					if (danDich[i].getX() == -1000) {
						danDich[i].danBay(x, y + 10, x - 600, y, 4.2f);
					}
				}

			} else {
				for (int i = 0; i < danDich.length; i++) {
					if (danDich[i].getX() == -1000) {
						danDich[i].danBay(x, y + 10, x + 600, y, 4.2f);
					}
				}
			}
			// After 500 ms the run state comes back, unless it has died, and firing stops; the timer
			// runs this on the render thread.
			Timer.schedule(new Timer.Task() {

				@Override
				public void run() {
					if (!isDeath) {
						setTrangThai(2);
					}
					isBan = false;
					if (danDich[0].getX() == -500) {
						danDich[0].setPosition(-1000, -1000);
					}

				}
			}, 0.5f);
		}

	}

	/**
	 * Mirrors the code when isFlip is set and resizes for the pose at half scale: hit 38.5 by
	 * 45.5, run 27 by 51.5, die 35 by 48.
	 */
	public void setTrangThai(int trangThai) {
		if (isFlip) {
			trangThai = Math.abs(trangThai) * (-1);
		}
		this.trangThai = trangThai;

		switch (trangThai) {
		case 1:
			setBounds(getX(), getY(), scale * 77, scale * 91);
			break;
		case -1:
			setBounds(getX(), getY(), scale * 77, scale * 91);
			break;
		case 2:
			setBounds(getX(), getY(), scale * 54, scale * 103);
			break;
		case -2:
			setBounds(getX(), getY(), scale * 54, scale * 103);
			break;
		case 3:
			setBounds(getX(), getY(), scale * 70, scale * 96);
			break;
		case -3:
			setBounds(getX(), getY(), scale * 70, scale * 96);
			break;
		}
	}

	public void draw(Batch batch) {
		if (isDraw) {
			super.draw(batch);
		}
		// Bullets are drawn even when isDraw is false, so shots in flight stay visible after the
		// enemy hides.
		for (int i = 0; i < danDich.length; i++) {
			danDich[i].draw(batch);
		}
	}

	/**
	 * After one second a timer task, on the render thread, hides the sprite and moves it off
	 * screen; the body is freed on the next update.
	 */
	public void hySinh() {
		this.isDeath = true;
		setTrangThai(3);
		Timer.schedule(new Timer.Task() {

			@Override
			public void run() {
				Orange.this.isDraw = false;
				Orange.this.setPosition(-1000, -1000);
			}
		}, 1);
	}

	/**
	 * Frees the atlas and each bullet's texture.
	 */
	public void dispose() {
		atlas.dispose();
		for (int i = 0; i < danDich.length; i++) {
			danDich[i].dispose();
		}
	}

}
