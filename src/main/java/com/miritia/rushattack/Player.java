/*
 * Drives the player as a libGDX sprite tied to a Box2D dynamic body. The constructor loads still
 * regions and two-frame animations from one atlas, each with a mirrored counterpart. Each frame,
 * update moves the sprite to the body and picks a region from the integer state trangThai, then
 * reads the touchpad and then the keyboard to set velocity and the next state. setTrangThai turns
 * a base state into its gun or left-facing variant and resizes the sprite. Input reads and clears
 * the static PlayScreen flags isLand and isChamCauThang, and a respawn requested through
 * timeToHoiSinh runs at the start of the next update.
 */
package com.miritia.rushattack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.utils.Array;
import com.miritia.rushattack.knife.Knife;
import com.miritia.rushattack.screen.PlayScreen;

public class Player extends Sprite {

    /**
     * Seconds fed to the looping animations; it grows only in the animated states 0, ±1 and ±2 and
     * is never reset here.
     */
    private float stateTimer = 0;
    /**
     * Multiplies the atlas pixel sizes in setTrangThai, so state 3 gets 54*0.5 by 105*0.5 = 27 by
     * 52.5.
     */
    private float scale = 0.5f;
    /**
     * Current state: 0 climb, 1 run, 2 run with gun, 3 stand, 4 stand with gun, 5 dead, 7 hit, 8
     * lie hit, 9 lie, 10 prepare hit, 11 lie with gun, 12 prepare shoot; negative values face
     * left. For ±6, update leaves the last region in place.
     */
    private int trangThai = 5;
    /**
     * Last input direction as "right", "left", "up" or "down".
     */
    private String moving = "right";
    /**
     * True while the touchpad was deflected last frame, so that releasing it resets the state once
     * rather than every frame.
     */
    private boolean isToundPadPress = false;
    /**
     * isFlipping means facing left; isChem stops input from changing state or velocity; isDeath
     * stops input and repeat calls to die and chem; timeToHoiSinh asks update to respawn;
     * isDangBan is read only by setTrangThai.
     */
    public boolean isLie = false, isPressUp = false, isPressDown = false, isDangBan = false, isFlipping = false, isDeath = false, isChem = false, timeToHoiSinh = false;
    /**
     * When 1, setTrangThai swaps run, stand and lie states for their gun variants.
     */
    private int weapon = 0;
    private int pow = 0;
    public World world;
    //animations
    private TextureAtlas atlas;
    private TextureRegion standRegion, standGunRegion,die1Region, hitRegion, lieHitRegion, prepareHitRegion, lieRegion, lieGunRegion, prepareShoot;
    private Animation<TextureRegion> climbAnimation, runAnimation, runGunAnimation;
    // animation flip
    private TextureRegion standRegionFlip, standGunRegionFlip,die1RegionFlip, hitRegionFlip, lieHitRegionFlip, prepareHitRegionFlip, lieRegionFlip, lieGunRegionFlip, prepareShootFlip;
    private Animation<TextureRegion> runAnimationFlip, runGunAnimationFlip;

    /**
     * Replaced by a new body in hoiSinh, so read this field each time instead of keeping the old
     * reference.
     */
    public Body b2Body;
    /**
     * Disposed right after each fixture is made; the fixture keeps its own copy, so this field
     * must not be used afterwards.
     */
    public PolygonShape shape;
    public Knife knife;

    /**
     * Every animation strip is cut into two equal frames laid side by side, for example run frames
     * start at x 0 and x 55, each 55 by 105 pixels. The body is a box 18 wide and 40 high centred
     * on (x, y).
     */
    public Player(float x, float y, World world) {
        this.world = world;
        atlas = new TextureAtlas("gfx/player.atlas");
        // đọc atlas
        Array<TextureRegion> frames = new Array<TextureRegion>();
        standRegion = new TextureRegion(atlas.findRegion("stand"));
        standGunRegion = new TextureRegion(atlas.findRegion("stand_gun"));
        die1Region = new TextureRegion(atlas.findRegion("die1"));
        hitRegion = new TextureRegion(atlas.findRegion("hit"));
        lieHitRegion = new TextureRegion(atlas.findRegion("lie_hit"));
        prepareHitRegion = new TextureRegion(atlas.findRegion("prepare_hit"));
        lieRegion = new TextureRegion(atlas.findRegion("lie"));
        lieGunRegion = new TextureRegion(atlas.findRegion("lie2"));
        prepareShoot = new TextureRegion(atlas.findRegion("prepare_shoot"));
        for (int i = 0; i < 2; i++) {
            frames.add(new TextureRegion(atlas.findRegion("climb"), i * 59, 0, 59, 106));
        }
        // Climb frames last 0.4 s each, a 0.8 s loop; the run animations use 0.2 s, a 0.4 s loop.
        climbAnimation = new Animation<TextureRegion>(0.4f, frames);
        frames.clear();
        for (int i = 0; i < 2; i++) {
            frames.add(new TextureRegion(atlas.findRegion("run"), i * 55, 0, 55, 105));
        }
        runAnimation = new Animation<TextureRegion>(0.2f, frames);
        frames.clear();
        for (int i = 0; i < 2; i++) {
            frames.add(new TextureRegion(atlas.findRegion("run_gun"), i * 99, 0, 99, 103));
        }
        runGunAnimation = new Animation<TextureRegion>(0.2f, frames);
        frames.clear();

        //flip
        standRegionFlip = new TextureRegion(atlas.findRegion("stand_flip"));
        standGunRegionFlip = new TextureRegion(atlas.findRegion("stand_gun_flip"));
        die1RegionFlip = new TextureRegion(atlas.findRegion("die1_flip"));
        hitRegionFlip = new TextureRegion(atlas.findRegion("hit_flip"));
        lieHitRegionFlip = new TextureRegion(atlas.findRegion("lie_hit_flip"));
        prepareHitRegionFlip = new TextureRegion(atlas.findRegion("prepare_hit_flip"));
        lieRegionFlip = new TextureRegion(atlas.findRegion("lie_flip"));
        lieGunRegionFlip = new TextureRegion(atlas.findRegion("lie2_flip"));
        prepareShootFlip = new TextureRegion(atlas.findRegion("prepare_shoot_flip"));
        for (int i = 0; i < 2; i++) {
            frames.add(new TextureRegion(atlas.findRegion("run_flip"), i * 55, 0, 55, 105));
        }
        runAnimationFlip = new Animation<TextureRegion>(0.2f, frames);
        frames.clear();
        for (int i = 0; i < 2; i++) {
            frames.add(new TextureRegion(atlas.findRegion("run_gun_flip"), i * 99, 0, 99, 103));
        }
        runGunAnimationFlip = new Animation<TextureRegion>(0.2f, frames);
        frames.clear();

        //set trạng thái bắt đầu
        setTrangThai(3);

        //đặt texture
        setPosition(x, y);
        setRegion(standRegion);

        //đặt b2Body
        BodyDef bdef = new BodyDef();
        bdef.position.set(x, y);
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2Body = this.world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        fdef.friction = 100f;
        // Fixtures that share the same negative group index never collide with each other.
        fdef.filter.groupIndex = -8;
        shape = new PolygonShape();
        // setAsBox takes half sizes, so 9 and 20 give an 18 by 40 box; update subtracts the same 9
        // and 20 to put the sprite's corner at the box's lower left.
        shape.setAsBox(9, 20);
        fdef.shape = shape;
        b2Body.createFixture(fdef);
        shape.dispose();
        // Lets contact handling get this Player back from the body.
        b2Body.setUserData(this);

        // đặt knife
        knife = new Knife(getX() + getWidth() + 5, getY() + 5);

    }

    /**
     * Order each frame: knife, pending respawn, position sync, region choice, then input. Because
     * input runs last, a state it sets is drawn from the next frame on.
     */
    public void update(Touchpad touchpad, float dt) {
        knife.update(this, dt);
        // Runs before the position sync so the sprite jumps to the new body in the same frame.
        if (timeToHoiSinh) {
            hoiSinh();
        }
        //cập nhật vị trí
        setPosition(b2Body.getPosition().x - 9, b2Body.getPosition().y - 20);
        // cập nhật texture
        switch (trangThai) {
            case -12:
                setRegion(prepareShootFlip);
                break;
            case -11:
                setRegion(lieGunRegionFlip);
                break;
            case -10:
                setRegion(prepareHitRegionFlip);
                break;
            case -9:
                setRegion(lieRegionFlip);
                break;
            case -8:
                setRegion(lieHitRegionFlip);
                break;
            case -7:
                setRegion(hitRegionFlip);
                break;
            case -5:
                setRegion(die1RegionFlip);
                break;
            case -4:
                setRegion(standGunRegionFlip);
                break;
            case -3:
                setRegion(standRegionFlip);
                break;
            case -2:
                // The frame is read before stateTimer moves, so the first frame shows at time 0.
                setRegion(runGunAnimationFlip.getKeyFrame(stateTimer, true));
                stateTimer += dt;
                break;
            case -1:
                setRegion(runAnimationFlip.getKeyFrame(stateTimer, true));
                stateTimer += dt;
                break;
            case 0:
                setRegion(climbAnimation.getKeyFrame(stateTimer, true));
                stateTimer += dt;
                break;
            case 1:
                // Positive states can still be shown while isFlipping (a swing blocks the state
                // change when turning), so each picks its region by isFlipping.
                if (isFlipping) {
                    setRegion(runAnimationFlip.getKeyFrame(stateTimer, true));
                } else {
                    setRegion(runAnimation.getKeyFrame(stateTimer, true));
                }
                stateTimer += dt;
                break;
            case 2:
                if (isFlipping) {
                    setRegion(runGunAnimationFlip.getKeyFrame(stateTimer, true));
                } else {
                    setRegion(runGunAnimation.getKeyFrame(stateTimer, true));
                }
                stateTimer += dt;
                break;
            case 3:
                if (isFlipping) {
                    setRegion(standRegionFlip);
                } else {
                    setRegion(standRegion);
                }
                break;
            case 4:
                if (isFlipping) {
                    setRegion(standGunRegionFlip);
                } else {
                    setRegion(standGunRegion);
                }
                break;
            case 5:
                if (isFlipping) {
                    setRegion(die1RegionFlip);
                } else {
                    setRegion(die1Region);
                }
                break;
            case 7:
                if (isFlipping) {
                    setRegion(hitRegionFlip);
                } else {
                    setRegion(hitRegion);
                }
                break;
            case 8:
                if (isFlipping) {
                    setRegion(lieHitRegionFlip);
                } else {
                    setRegion(lieHitRegion);
                }
                break;
            case 9:
                if (isFlipping) {
                    setRegion(lieRegionFlip);
                } else {
                    setRegion(lieRegion);
                }
                break;
            case 10:
                if (isFlipping) {
                    setRegion(prepareHitRegionFlip);
                } else {
                    setRegion(prepareHitRegion);
                }
                break;
            case 11:
                if (isFlipping) {
                    setRegion(lieGunRegionFlip);
                } else {
                    setRegion(lieGunRegion);
                }
                break;
            case 12:
                if (isFlipping) {
                    setRegion(prepareShootFlip);
                } else {
                    setRegion(prepareShoot);
                }
                break;
            default:
                break;
        }
        // A dead player still gets its region updated and its body still moves under physics; only
        // input is ignored.
        if (!isDeath) {
            // xử lí input
            if (touchpad.getKnobPercentX() != 0 | touchpad.getKnobPercentY() != 0) {
                // Sideways wins only when vertical deflection is under 0.5; a knob at (0.6, 0.7)
                // falls through to the up branch.
                if (touchpad.getKnobPercentX() > 0 & Math.abs(touchpad.getKnobPercentY()) < 0.5) {
                    isFlipping = false;
                    isLie = false;
                    // Moving sideways after up clears both flags; down alone is not cleared here.
                    if (isPressUp) {
                        isPressDown = false;
                        isPressUp = false;
                    }

                    // During a swing the state and velocity stay as they are, but facing and
                    // moving still change.
                    if (!isChem) {
                        if (PlayScreen.isLand) {
                            setTrangThai(1);
                        } else {
                            setTrangThai(3);
                        }
                        // Touching a ladder while on land zeroes vertical speed and uses up the
                        // ladder flag; otherwise the current y speed is kept so falls and jumps go
                        // on.
                        if (PlayScreen.isLand & PlayScreen.isChamCauThang) {
                            b2Body.setLinearVelocity(9f, 0);
                            PlayScreen.isChamCauThang = false;
                        } else {
                            b2Body.setLinearVelocity(9f, b2Body.getLinearVelocity().y);
                        }
                    }
                    moving = "right";
                } else if (touchpad.getKnobPercentX() < 0 & Math.abs(touchpad.getKnobPercentY()) < 0.5) {
                    isFlipping = true;
                    isLie = false;
                    if (isPressUp) {
                        isPressDown = false;
                        isPressUp = false;
                    }


                    if (!isChem) {
                        if (PlayScreen.isLand) {
                            setTrangThai(1);
                        } else {
                            setTrangThai(3);
                        }
                        if (PlayScreen.isLand & PlayScreen.isChamCauThang) {
                            b2Body.setLinearVelocity(-9f, 0);
                            PlayScreen.isChamCauThang = false;
                        } else {
                            b2Body.setLinearVelocity(-9f, b2Body.getLinearVelocity().y);
                        }
                    }
                    moving = "left";
                } else if (touchpad.getKnobPercentY() > 0) {
                    isLie = false;
                    isPressUp = true;

                    if (!isChem) {
                        if (PlayScreen.isChamCauThang) {
                            setTrangThai(0);
                            PlayScreen.isChamCauThang = false;
                        } else {
                            if (PlayScreen.isLand) {
                                setTrangThai(3);
                            }
                        }

                    }
                    moving = "up";
                } else if (touchpad.getKnobPercentY() < 0) {
                    isPressDown = true;
                    if (!isChem) {
                        if (PlayScreen.isLand) {
                            setTrangThai(9);

                        } else if (PlayScreen.isChamCauThang) {
                            setTrangThai(0);
                            PlayScreen.isChamCauThang = false;
                        }
                    }
                    moving = "down";
                    isLie = true;
                }
                isToundPadPress = true;
            } else if (isToundPadPress) {
                isToundPadPress = false;
                if (trangThai != 3) {
                    setTrangThai(3);
                    isLie = false;
                    isPressDown = false;
                    isPressUp = false;
                }
            }


            // xử lý input bằng bàn phím
            if (Gdx.input.isKeyPressed(Input.Keys.LEFT)) {
                isFlipping = true;
                isLie = false;
                if (isPressUp) {
                    isPressDown = false;
                    isPressUp = false;
                }

                if (!isChem) {
                    if (PlayScreen.isLand) {
                        setTrangThai(1);
                    } else {
                        setTrangThai(3);
                    }
                    if (PlayScreen.isLand & PlayScreen.isChamCauThang) {
                        b2Body.setLinearVelocity(-9f, 0);
                        PlayScreen.isChamCauThang = false;
                    } else {
                        b2Body.setLinearVelocity(-9f, b2Body.getLinearVelocity().y);
                    }
                }
                moving = "left";
            } else if (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) {
                isFlipping = false;
                isLie = false;
                if (isPressUp) {
                    isPressDown = false;
                    isPressUp = false;
                }

                if (!isChem) {
                    if (PlayScreen.isLand) {
                        setTrangThai(1);
                    } else {
                        setTrangThai(3);
                    }
                    if (PlayScreen.isLand & PlayScreen.isChamCauThang) {
                        b2Body.setLinearVelocity(9f, 0);
                        PlayScreen.isChamCauThang = false;
                    } else {
                        b2Body.setLinearVelocity(9f, b2Body.getLinearVelocity().y);
                    }
                }
                moving = "right";
            } else if (Gdx.input.isKeyPressed(Input.Keys.DOWN)) {
                isLie = true;
                isPressDown = true;

                if (!isChem) {
                    if (PlayScreen.isLand) {
                        setTrangThai(9);
                    } else if (PlayScreen.isChamCauThang) {
                        setTrangThai(0);
                        PlayScreen.isChamCauThang = false;
                    }
                }
                moving = "down";
            } else if (Gdx.input.isKeyPressed(Input.Keys.UP)) {
                isLie = false;
                isPressUp = true;

                if (!isChem) {
                    if (PlayScreen.isChamCauThang) {
                        setTrangThai(0);
                        PlayScreen.isChamCauThang = false;
                    } else {
                        if (PlayScreen.isLand) {
                            setTrangThai(3);
                        }
                    }
                }
                moving = "up";
            }
        }
    }

    /**
     * Swinging is ignored once dead; the knife works out the rest from this player.
     */
    public void chem() {
        if (!isDeath) {
            knife.chem(this);
        }
    }

    /**
     * Call it outside world.step and contact callbacks, since Box2D locks the world then; update
     * does so through timeToHoiSinh. The new body sits 600 units back at height 64 when x is past
     * 900, otherwise at (100, 64): x 1500 gives (900, 64), x 800 gives (100, 64).
     */
    public void hoiSinh() {
        world.destroyBody(b2Body);
        BodyDef bdef = new BodyDef();

        if (getX() > 900) {
            bdef.position.set(getX() - 600, 64);
        } else {
            bdef.position.set(100, 64);
        }
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2Body = world.createBody(bdef);
        FixtureDef fdef = new FixtureDef();
        fdef.friction = 100f;
        fdef.filter.groupIndex = -8;
        // A new shape is created on every respawn and disposed once the fixture has copied it.
        shape = new PolygonShape();
        shape.setAsBox(9, 20);
        fdef.shape = shape;
        b2Body.createFixture(fdef);
        shape.dispose();
        b2Body.setUserData(this);
        // Clearing the flag makes the respawn run once; the stand state then follows the weapon
        // and facing rules.
        timeToHoiSinh = false;
        setTrangThai(3);
    }

    /**
     * Passes straight to the knife, with no death check here.
     */
    public void banDan() {
        knife.banDan(this);
    }

    /**
     * Only the first call has an effect; the region is set at once so the death frame shows before
     * the next update.
     */
    public void die() {
        if (!isDeath) {
            setTrangThai(5);

            // setTrangThai already made the state -5 when facing left, so this matches what update
            // would choose.
            if (isFlipping) {
                setRegion(die1RegionFlip);
            } else {
                setRegion(die1Region);
            }
            isDeath = true;
            Gdx.app.log("ok", "player đã chết");
        }

    }

    /**
     * The knife is drawn first so the player appears on top of it.
     */
    @Override
    public void draw(Batch batch) {
        knife.draw(batch);
        super.draw(batch);
    }

    /**
     * Frees the atlas texture behind every region here, so no region of this player may be drawn
     * afterwards.
     */
    public void dispose() {
        atlas.dispose();
        knife.dispose();
    }

    public int getTrangThai() {
        return trangThai;
    }

    //get trang thai set trang thai
    public void setTrangThai(int trangThai) {
        if (weapon == 1) {
            if (trangThai == 1) {
                trangThai = 2;
            } else if (trangThai == 3) {
                trangThai = 4;
            } else if (trangThai == 9) {
                trangThai = 11;
            } else if (trangThai == 8 & isDangBan) {
                trangThai = 11;
            }
        }
        // trạng thái âm là hướng quay trái
        if (isFlipping) {
            // Taking the absolute value first keeps an already negative state negative; 0 stays 0,
            // so climbing has no left-facing size.
            trangThai = Math.abs(trangThai) * -1;
        }
        this.trangThai = trangThai;
        // Each ± pair uses the same pixel size, scaled by scale.
        switch (trangThai) {
            case -12:
                setBounds(getX(), getY(), scale * 97, scale * 89);
                break;
            case -11:
                setBounds(getX(), getY(), scale * 103, scale * 39);
                break;
            case -10:
                setBounds(getX(), getY(), scale * 53, scale * 101);
                break;
            case -9:
                setBounds(getX(), getY(), scale * 100, scale * 43);
                break;
            case -8:
                setBounds(getX(), getY(), scale * 129, scale * 48);
                break;
            case -7:
                setBounds(getX(), getY(), scale * 86, scale * 97);
                break;
            case -6:
                setBounds(getX(), getY(), scale * 108, scale * 27);
                break;
            case -5:
                setBounds(getX(), getY(), scale * 53, scale * 81);
                break;
            case -4:
                setBounds(getX(), getY(), scale * 93, scale * 102);
                break;
            case -3:
                setBounds(getX(), getY(), scale * 54, scale * 105);
                break;
            case -2:
                setBounds(getX(), getY(), scale * 99, scale * 103);
                break;
            case -1:
                setBounds(getX(), getY(), scale * 55, scale * 105);
                break;
            case 0:
                setBounds(getX(), getY(), scale * 59, scale * 106);
                break;
            case 1:
                setBounds(getX(), getY(), scale * 55, scale * 105);
                break;
            case 2:
                setBounds(getX(), getY(), scale * 99, scale * 103);
                break;
            case 3:
                setBounds(getX(), getY(), scale * 54, scale * 105);
                break;
            case 4:
                setBounds(getX(), getY(), scale * 93, scale * 102);
                break;
            case 5:
                setBounds(getX(), getY(), scale * 53, scale * 81);
                break;
            case 6:
                setBounds(getX(), getY(), scale * 108, scale * 27);
                break;
            case 7:
                setBounds(getX(), getY(), scale * 86, scale * 97);
                break;
            case 8:
                setBounds(getX(), getY(), scale * 129, scale * 48);
                break;
            case 9:
                setBounds(getX(), getY(), scale * 100, scale * 43);
                break;
            case 10:
                setBounds(getX(), getY(), scale * 53, scale * 101);
                break;
            case 11:
                setBounds(getX(), getY(), scale * 103, scale * 39);
                break;
            case 12:
                setBounds(getX(), getY(), scale * 97, scale * 89);
                break;
        }

    }

    public String getMoving() {
        return moving;
    }

    public void setMoving(String moving) {
        this.moving = moving;
    }

    public int getWeapon() {
        return weapon;
    }

    /**
     * The current state is not remapped; the new weapon takes effect at the next setTrangThai
     * call.
     */
    public void setWeapon(int weapon) {
        this.weapon = weapon;
    }

    public int getPow() {
        return pow;
    }

    public void setPow(int pow) {
        this.pow = pow;
    }
}
