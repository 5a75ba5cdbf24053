/*
 * A Box2D enemy that lies still until the player is within 150, then runs left at the player;
 * killing it hands it to item.showItem. Each update syncs the sprite to the body, steers it, picks
 * the frame for trangThai while isDraw is set, and destroys the body once a death has flagged it.
 * isDestroy means a destroy is pending: the out-of-range check and hySinh set it along with
 * isDeath, and the last block clears it after destroyBody.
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
import com.miritia.rushattack.Player;

public class Yellow extends Enemy {

    public Body b2Body;
    PolygonShape shape;

    float stateTimer = 0;
    float scale = 0.5f;
    /**
     * 1 shows lieRegion, 2 the run animation and 3 itemRegion; setTrangThai keeps the bounds in
     * step.
     */
    private int trangThai = 1;

    public boolean isFlip = false;
    public boolean isDraw = false;
    public boolean isDestroy = false;
    public boolean isRun = false;
    public boolean isItem = false;

    float timeCount = 1;
    float worldTimer = 60 * 60;

    private TextureAtlas atlas;
    Animation<TextureRegion> runAnimation;
    TextureRegion lieRegion;
    TextureRegion itemRegion;

    public Item item;

    public Yellow(float x, float y, World world, Player player) {
        super(x, y, world, player);

        this.atlas = new TextureAtlas("gfx/yellow_enemy.atlas");

        Array<TextureRegion> frames = new Array<TextureRegion>();

        for (int i = 0; i < 2; i++)
            frames.add(new TextureRegion(atlas.findRegion("yellow_run"), i * 54, 0, 54, 105));
        runAnimation = new Animation<TextureRegion>(0.4f, frames);
        frames.clear();

        lieRegion = new TextureRegion(atlas.findRegion("yellow_lie"));
        itemRegion = new TextureRegion(atlas.findRegion("item"));

        setTrangThai(1);
        setRegion(lieRegion);
        item = new Item(-1000, -1000, 0);
    }

    @Override
    protected void defineEnemy(final Player player) {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2Body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        fdef.friction = 100;
        // This is the same collision group as Red, so the two kinds of enemy do not collide.
        fdef.filter.groupIndex = -8;

        shape = new PolygonShape();
        // A 30x30 box centred on the body; update subtracts 15 on each axis to get the sprite's
        // corner.
        shape.setAsBox(15, 15);
        fdef.shape = shape;
        b2Body.createFixture(fdef);
        shape.dispose();

        b2Body.setUserData(this);
    }

    @Override
    public void update(Player player, float deltaTime) {
        // The body's position is read only while the enemy lives; once dead, its body is destroyed
        // below and never read again.
        if (!isDeath)
            setPosition(b2Body.getPosition().x - 15, b2Body.getPosition().y - 15);

        if (!isDeath) {
            // While within 150 ahead of the player, or anywhere behind, the speed is forced to
            // -9.5 each frame; isRun makes the switch to the run state happen only once.
            if (getX() - player.getX() < 150) {
                b2Body.setLinearVelocity(-9.5f, b2Body.getLinearVelocity().y);

                if (!isRun) {
                    isRun = true;
                    setTrangThai(2);
                }
            }

            timeCount = timeCount + deltaTime;
            if (timeCount >= 1) {
                if (worldTimer > 0)
                    worldTimer = worldTimer - 1;

                // isDraw turns on only at these once-a-second ticks. timeCount starts at 1, so the
                // first update is a tick.
                if ((getX() - player.getX() < 350) & !isDraw) {
                    isDraw = true;
                }

                timeCount = 0;
            }

            // Out of range (player more than 350 past, or x outside 5 to 4480) flags both death
            // and a pending destroy, which the end of this update handles.
            if (!isDeath & ((player.getX() - getX() > 350) | getX() < 5 | getX() >= 70 * 64)) {
                isDeath = true;
                isDestroy = true;
                isDraw = false;
                setPosition(-1000, -1000);
            }
        }

        if (isDraw) {
            switch (trangThai) {
                case 1:
                    setRegion(lieRegion);
                    break;
                case 2:
                    setRegion(runAnimation.getKeyFrame(stateTimer, true));
                    stateTimer = stateTimer + deltaTime;
                    break;
                case 3:
                    setRegion(itemRegion);
                    break;
            }
        }

        // Clearing isDestroy after destroyBody keeps it to one call, and isDeath stops the body
        // from being read again.
        if (isDeath & isDestroy) {
            world.destroyBody(b2Body);
            isDestroy = false;
            isDraw = false;
        }
    }

    public void setTrangThai(int trangThai) {
        if (isFlip)
            trangThai = Math.abs(trangThai) * -1;
        this.trangThai = trangThai;
        // Sizes at scale 0.5 are 51.5 x 20.5 for 1, 27 x 52.5 for 2 and 46.5 x 16.5 for 3. A
        // negative state from isFlip matches no case and keeps the old bounds.
        switch (trangThai) {
            case 1:
                setBounds(getX(), getY(), scale * 103, scale * 41);
                break;
            case 2:
                setBounds(getX(), getY(), scale * 54, scale * 105);
                break;
            case 3:
                setBounds(getX(), getY(), scale * 93, scale * 33);
                break;
        }
    }

    @Override
    public void draw(Batch batch) {
        if (isDraw)
            super.draw(batch);
        // The item is drawn even after this enemy is hidden.
        item.draw(batch);
    }

    public void hySinh() {
        isDeath = true;
        // The next update destroys the body through isDestroy. showItem is called before the
        // sprite is parked at (-1000, -1000), so it still receives the enemy where it died.
        isDestroy = true;
        isItem = true;
        item.showItem(this);
        setPosition(-1000, -1000);
    }

    public void dispose() {
        atlas.dispose();
        item.dispose();
    }
}
