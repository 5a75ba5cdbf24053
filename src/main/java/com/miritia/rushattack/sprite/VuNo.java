package com.miritia.rushattack.sprite;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * Explosion effect with six frames. startVuNo shows it for 1.2 s, then a background thread hides
 * it.
 */
public class VuNo extends Sprite {

    private float stateTimer = 0;
    private float scale = 0.7f;

    public boolean isDeath = false;
    public boolean isDraw = false;

    private TextureAtlas atlas;
    private Animation<TextureRegion> runAnimation;

    public VuNo(float x, float y) {
        this.atlas = new TextureAtlas("gfx/vu_no.atlas");

        Array<TextureRegion> frames = new Array<TextureRegion>();

        // Frames are 46x39 and sit side by side, so frame i starts at i * 46 (0 to 230).
        for (int i = 0; i < 6; i++)
            frames.add(new TextureRegion(atlas.findRegion("vu_no"), i * 46, 0, 46, 39));
        runAnimation = new Animation<TextureRegion>(0.2f, frames);
        frames.clear();

        setBounds(x, y, 46 * scale, 39 * scale);

        setRegion(runAnimation.getKeyFrame(stateTimer, true));
    }

    public void update(float deltaTime) {
        // The animation runs only between startVuNo and the thread's timeout. Once isDeath is set,
        // it cannot replay.
        if (!isDeath & isDraw) {
            setRegion(runAnimation.getKeyFrame(stateTimer, true));
            stateTimer = stateTimer + deltaTime;
        }
    }

    /**
     * Each call starts a new timer thread. A second call within 1.2 s is still ended by the first
     * call's thread.
     */
    public void startVuNo(float x, float y) {
        isDraw = true;
        setPosition(x, y);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // This runs even if the sleep is interrupted.
                isDraw = false;
                isDeath = true;
                setPosition(-1000, -1000);
            }
        }).start();
    }

    @Override
    public void draw(Batch batch) {
        if (isDraw)
            super.draw(batch);
    }
}
