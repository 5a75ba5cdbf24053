/*
 * A fixed sprite that turns to face the player and is shown while the player is within 350. While
 * the player is within 220 it fires its one DanDich at the player, at most every 5 s. update
 * handles facing and visibility and calls capNhatBanDan, which decides once per second whether to
 * shoot and aims each shot. The bullet and VuNo are owned, drawn and disposed here, and VuNo is
 * updated here too.
 */
package com.miritia.rushattack.sprite;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.miritia.rushattack.Player;

public class Troi extends Sprite{

    float offsetX, offsetY;
    private float scale = 0.8f;
    private float tamNhin = 220;

    public boolean isDeath = false;
    public boolean isLeft = true;
    public boolean isDraw = false;
    public boolean isBan = false;

    float timeCount = 1;
    float worldTimer = 30 * 60;

    /**
     * timeCount starts at 1 and timeCount2 at 5, so range is checked on the first update and the
     * first shot comes as soon as isBan turns on.
     */
    float timeCount2 = 5;
    float worldTimer2 = 30 * 60;

    private TextureAtlas atlas;
    private TextureRegion leftRegion;
    private TextureRegion rightRegion;

    public DanDich vienDan;
    public VuNo vuNo;

    public Troi(float x, float y, Stage stage) {
        this.atlas = new TextureAtlas("gfx/troi.atlas");
        leftRegion = new TextureRegion(atlas.findRegion("sung1"));
        rightRegion = new TextureRegion(atlas.findRegion("sung2"));
        setRegion(leftRegion);
        setBounds(x, y, scale * 83, scale * 50);

        vienDan = new DanDich(-1000, -1000);
        stage.addActor(vienDan);

        vuNo = new VuNo(-1000, -1000);
    }

    public void update(final Player player, float deltaTime) {
        // This runs before the death check, so the explosion keeps animating after hySinh.
        vuNo.update(deltaTime);

        if (!isDeath & Math.abs(getX() - player.getX()) < 350) {
            // leftRegion is shown while the player is to the left; the regions are swapped only
            // when the side changes.
            if (getX() - player.getX() > 0) {
                if (!isLeft) {
                    setRegion(leftRegion);
                    isLeft = true;
                }
            }
            else {
                if (isLeft) {
                    setRegion(rightRegion);
                    isLeft = false;
                }
            }

            if (!isDraw)
                isDraw = true;

            capNhatBanDan(player.getX() + 8, player.getY() + 8, deltaTime);
        }
        else {
            if (isDraw)
                isDraw = false;
        }
    }

    public void capNhatBanDan(float x, float y, float deltaTime) {
        timeCount = timeCount + deltaTime;
        if (timeCount >= 1) {
            if (worldTimer > 0)
                worldTimer--;

            if (Math.abs(x - getX()) < tamNhin) {
                if (!isBan)
                    isBan = true;
            }
            else {
                if (isBan)
                    isBan = false;
            }

            timeCount = 0;
        }

        if (isBan) {
            timeCount2 = timeCount2 + deltaTime;

            if (timeCount2 >= 5) {
                if (worldTimer2 > 0)
                    worldTimer2 = worldTimer2 - 1;

                // Only one DanDich exists. A new shot starts only when its x is back at -1000,
                // where it was created, and the 5 s timer resets either way.
                if (vienDan.getX() == -1000) {
                    float px = getX() + getWidth() / 2;
                    float py = getY() + getHeight() / 2;
                    float qx = x - px;
                    float qy = py - y;
                    // Scales the vector to the target to length 300 and adds it to the sprite
                    // centre: a target 30 left and 40 up (qx = -30, qy = -40, length 50) gives
                    // offset (-180, 240).
                    if (x > px) {
                        offsetY = (float) -(300 * qy / Math.sqrt(qx * qx + qy * qy));
                        offsetX = (float) Math.sqrt(90000 - 90000 * qy * qy / (qx * qx + qy * qy));
                    }
                    else {
                        offsetY = (float) -(300 * qy / Math.sqrt(qx * qx + qy * qy));
                        offsetX = -(float) Math.sqrt(90000 - 90000 * qy * qy / (qx * qx + qy * qy));
                    }

                    float nx = px + offsetX;
                    float ny = py + offsetY;

                    vienDan.danBay(px, py, nx, ny, 3);
                }

                timeCount2 = 0;
            }
        }
    }

    @Override
    public void draw(Batch batch) {
        if (isDraw) super.draw(batch);
        // The bullet and the explosion draw even when this sprite is hidden or dead, so they
        // outlive it.
        vienDan.draw(batch);
        vuNo.draw(batch);
    }

    public void hySinh() {
        // The position for the explosion is read before the sprite is parked off-screen.
        vuNo.startVuNo(getX() + 7, getY() + 7);
        isDeath = true;
        setPosition(-1000, -1000);
    }

    public void dispose() {
        atlas.dispose();
        vienDan.dispose();
        vuNo.dispose();
    }
}
