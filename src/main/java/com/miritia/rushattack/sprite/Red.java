/*
 * A Box2D enemy that stays hidden until the player is near, runs left toward the player, hops when
 * close, and is removed once passed, out of range or killed. defineEnemy builds the body. Each
 * update copies the body's position into the sprite, steers the body, picks the frame for
 * trangThai while isDraw is set, and destroys the body once isDeath is set. setTrangThai stores
 * the state and sizes the sprite for that frame. hySinh only marks death; a one-second timer task
 * does the hiding.
 */
package com.miritia.rushattack.sprite;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.miritia.rushattack.Player;

public class Red extends Enemy{

    public Body b2Body;
    PolygonShape shape;

    float stateTimer = 0;
    float scale = 0.5f;
    /**
     * 1 shows hitRegion, 2 runAnimation and 3 dieRegion; negative values use the flipped regions.
     * Set it through setTrangThai so the bounds match the frame.
     */
    private int trangThai = 2;

    public boolean isFlip = false;
    public boolean isDraw = false;
    public boolean isDestroy = false;
    public boolean isJumpping = false;

    float timeCount = 1;
    float worldTimer = 60 * 60;

    private TextureAtlas atlas;
    Animation<TextureRegion> runAnimation;
    TextureRegion dieRegion;
    TextureRegion hitRegion;

    Animation<TextureRegion> runAnimationFlip;
    TextureRegion dieRegionFlip;
    TextureRegion hitRegionFlip;

    public Red(float x, float y, World world, Player player) {
        super(x, y, world, player);

        this.atlas = new TextureAtlas("gfx/red_enemy.atlas");

        Array<TextureRegion> frames = new Array<TextureRegion>();

        // Two 55x105 frames sit at x = 0 and x = 55. At 0.4 s each and looping, stateTimer 0.5
        // shows frame 1 and 0.9 wraps back to frame 0.
        for (int i = 0; i < 2; i++)
            frames.add(new TextureRegion(atlas.findRegion("red_run"), i * 55, 0, 55, 105));
        runAnimation = new Animation<TextureRegion>(0.4f, frames);
        frames.clear();

        dieRegion = new TextureRegion(atlas.findRegion("red_die"));
        hitRegion = new TextureRegion(atlas.findRegion("red_hit"));

        for (int i = 0; i < 2; i++)
            frames.add(new TextureRegion(atlas.findRegion("red_run_flip"), i * 55, 0, 55, 105));
        runAnimationFlip = new Animation<TextureRegion>(0.4f, frames);
        frames.clear();

        dieRegionFlip = new TextureRegion(atlas.findRegion("red_die_flip"));
        hitRegionFlip = new TextureRegion(atlas.findRegion("red_hit_flip"));

        setTrangThai(2);
        setRegion(hitRegion);
    }

    @Override
    protected void defineEnemy(final Player player) {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2Body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        fdef.friction = 100;
        // Box2D never collides fixtures that share a negative group index, so bodies in group -8,
        // Yellow included, pass through each other.
        fdef.filter.groupIndex = -8;

        shape = new PolygonShape();
        shape.setAsBox(14, 7);
        fdef.shape = shape;
        b2Body.createFixture(fdef);
        shape.dispose();

        b2Body.setUserData(this);
    }

    @Override
    public void update(Player player, float deltaTime) {
        if (!isDeath) {
            // The body's position is the centre of its 28x14 box, so subtracting the half-extents
            // gives the lower-left corner: a body at (500, 107) puts the sprite at (486, 100).
            setPosition(b2Body.getPosition().x - 14, b2Body.getPosition().y - 7);

            // While less than 350 ahead of the player, or anywhere behind, the horizontal speed is
            // forced to -9.7 every frame and the vertical speed is kept.
            if (getX() - player.getX() < 350)
                b2Body.setLinearVelocity(-9.7f, b2Body.getLinearVelocity().y);

            // Within 90 ahead and 40 up or down, this applies one upward impulse and shows the hit
            // frame. isJumpping blocks a repeat, and nothing in this class clears it.
            if (getX() - player.getX() < 90 & Math.abs(getY() - player.getY()) < 40 & !isJumpping) {
                setTrangThai(1);
                b2Body.applyLinearImpulse(new Vector2(0, 35), b2Body.getWorldCenter(), true);
                isJumpping = true;
            }

            timeCount = timeCount + deltaTime;
            if (timeCount >= 1) {
                if (worldTimer > 0)
                    worldTimer = worldTimer - 1;

                if ((getX() - player.getX() < 350) & !isDraw) {
                    isDraw = true;
                }

                timeCount = 0;
            }

            // Kills an enemy the player has got more than 350 past, or one outside x 5 to 4480 (70
            // * 64); the body is destroyed below in this same update.
            if (!isDeath & ((player.getX() - getX() > 350) | getX() < 5 | getX() >= 70 * 64)) {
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
                case 2:
                    setRegion(runAnimation.getKeyFrame(stateTimer, true));
                    stateTimer = stateTimer + deltaTime;
                    break;
                case 3:
                    setRegion(dieRegion);
                    break;
                case -1:
                    setRegion(hitRegionFlip);
                    break;
                case -2:
                    setRegion(runAnimationFlip.getKeyFrame(stateTimer, true));
                    stateTimer = stateTimer + deltaTime;
                    break;
                case -3:
                    setRegion(dieRegionFlip);
                    break;
            }
        }

        // isDestroy keeps destroyBody to a single call, and isDeath already stops the position
        // read above, so the destroyed body is not touched again.
        if (isDeath & !isDestroy) {
            world.destroyBody(b2Body);
            isDestroy = true;
        }
    }

    public void setTrangThai(int trangThai) {
        // When flipped, every state becomes negative, so 2 is stored as -2. Each sign pair shares
        // a size, e.g. 3 and -3 give 37.5 x 50.5 (0.5 * 75 by 0.5 * 101).
        if (isFlip)
            trangThai = Math.abs(trangThai) * -1;
        this.trangThai = trangThai;
        switch (trangThai) {
            case -3:
                setBounds(getX(), getY(), scale * 75, scale * 101);
                break;
            case -2:
                setBounds(getX(), getY(), scale * 55, scale * 105);
                break;
            case -1:
                setBounds(getX(), getY(), scale * 97, scale * 87);
                break;
            case 1:
                setBounds(getX(), getY(), scale * 97, scale * 87);
                break;
            case 2:
                setBounds(getX(), getY(), scale * 55, scale * 105);
                break;
            case 3:
                setBounds(getX(), getY(), scale * 75, scale * 101);
                break;
        }
    }

    @Override
    public void draw(Batch batch) {
        if (isDraw)
            super.draw(batch);
    }

    /**
     * Shows the die frame right away, then after 1 s a timer task hides the sprite and moves it
     * off-screen to (-1000, -1000).
     */
    public void hySinh() {
        isDeath = true;
        // With isDeath set, the next update destroys the body and stops syncing the position, but
        // the frame switch keeps showing the die frame until the timer clears isDraw.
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
