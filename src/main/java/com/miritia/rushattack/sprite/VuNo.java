package com.miritia.rushattack.sprite;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

/**
 * Explosion effect with six frames. startVuNo shows it for 1.2 s, then a timer task hides it.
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
     * Each call schedules a timer task, run on the render thread. A second call within 1.2 s is
     * still ended by the first call's task.
     */
    public void startVuNo(float x, float y) {
        isDraw = true;
        setPosition(x, y);
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                isDraw = false;
                isDeath = true;
                setPosition(-1000, -1000);
            }
        }, 1.2f);
    }

    public void dispose() {
        atlas.dispose();
    }

    @Override
    public void draw(Batch batch) {
        if (isDraw)
            super.draw(batch);
    }
}
