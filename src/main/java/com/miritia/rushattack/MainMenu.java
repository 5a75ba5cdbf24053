/*
 * Main menu screen: show builds a stage with a background, three text buttons and a click sound,
 * and render draws it and watches the back key. Play starts a PlayScreen, Store and Author open
 * their own screens, and the isStarting flag keeps Play from firing twice. hide disposes
 * everything show created, so each return to this screen rebuilds it from scratch.
 */
package com.miritia.rushattack;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.miritia.rushattack.dialog.DialogGame;
import com.miritia.rushattack.screen.OtherScreen;
import com.miritia.rushattack.screen.PlayScreen;
import com.miritia.rushattack.screen.StoreScreen;
import com.miritia.rushattack.tool.SharePrefer;

public class MainMenu implements Screen {
    /**
     * Set once Play has started a game; after that none of the three buttons react.
     */
    boolean isStarting=false;
    Sound soundGun;
    Skin skin;
    Image image,btEmail, btShare, btOther, btStore;

    TextureAtlas buttonAtlas;
    TextButton playButton, storeButton, otherButton;
    /**
     * Static, so it can be reached through the class from outside this screen; each call to show
     * replaces it.
     */
    public static TextButton.TextButtonStyle buttonStyle;
    private  int VIEW_WIDTH = 800;
    private  int VIEW_HEIGHT = 480;
    Stage stage;
    BitmapFont font;
    int coin=3;
    MainGame game;
    SpriteBatch batch;
    public MainMenu(MainGame mainGame) {
        this.game=mainGame;
    }

    @Override
    public void show() {
        batch=new SpriteBatch();
        // All layout below uses this 800 by 480 virtual size, stretched to fill the screen.
        stage = new Stage(new StretchViewport(VIEW_WIDTH, VIEW_HEIGHT));
        image=new Image(new Texture("gfx/bia.png"));
        image.setBounds(0,0,VIEW_WIDTH,VIEW_HEIGHT);
        stage.addActor(image);

        //init font
        font=new BitmapFont(Gdx.files.internal("font/font.fnt"),false);

        //init skin give style for button (cho style của nút cho cnay)
        skin=new Skin();
        buttonAtlas=new TextureAtlas("button/button.txt");
        skin.addRegions(buttonAtlas);
        buttonStyle=new TextButton.TextButtonStyle();
        buttonStyle.up=skin.getDrawable("button");
        buttonStyle.over=skin.getDrawable("button_pressed");
        buttonStyle.down=skin.getDrawable("button_pressed");
        buttonStyle.font=font;

        soundGun=Gdx.audio.newSound(Gdx.files.internal("mfx/chem.ogg"));

        playButton=new TextButton("Play Game",buttonStyle);
        // Centred horizontally from the button's own width; the rows sit 50 units apart, at y 290,
        // 240 and 190.
        playButton.setPosition(VIEW_WIDTH/2-playButton.getWidth()/2,290);
        playButton.setHeight(50);
        stage.addActor(playButton);
        // The buttons only get touches once the stage is the input processor.
        Gdx.input.setInputProcessor(stage);

        playButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(!isStarting) {
                    soundGun.play();
                    // coin starts at 3 and becomes 30 when the stored "buyCoin" value matches the
                    // purchased marker, so a buyer's PlayScreen starts with 30.
                    if(SharePrefer.readString("buyCoin").equals("da_mua_coin")){
                        coin=30;
                    }

                    game.setScreen(new PlayScreen(game, 1, 3, 0, coin));
                    isStarting=true;
                }
                return true;
            }
        });


        storeButton=new TextButton("Store",buttonStyle);
        // Uses playButton's width, so all three buttons share the same left edge.
        storeButton.setPosition(VIEW_WIDTH/2-playButton.getWidth()/2,240);
        storeButton.setHeight(50);
        stage.addActor(storeButton);
        storeButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(!isStarting) {
                    soundGun.play();

                    game.setScreen(new StoreScreen(game));
                }
                return true;
            }
        });

        otherButton=new TextButton("Author",buttonStyle);
        otherButton.setPosition(VIEW_WIDTH/2-playButton.getWidth()/2,190);
        otherButton.setHeight(50);
        stage.addActor(otherButton);
        otherButton.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(!isStarting) {
                    soundGun.play();

                    game.setScreen(new OtherScreen(game));
                }
                return true;
            }
        });

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Back handling takes two frames: the first frame that sees BACK held only sets
        // backPressed, and the next opens the quit dialog and clears the flag.
        if(Gdx.input.isKeyPressed(Input.Keys.BACK)){
            if(game.backPressed==false) {
                game.backPressed = true;
            }
            // One dialog a press: while it is shown, a key still held opens no other.
            else if (game.backPressed == true && stage.getRoot().findActor("quitDialog") == null) {
                game.backPressed = false;
                DialogGame dialogGame = new DialogGame(game, stage);
                dialogGame.exitGameConfirm(font);
            }
        }
        stage.act();
        batch.begin();
        stage.draw();

        batch.end();

    }

    @Override
    public void resize(int width, int height) {
        // The third argument, true, centres the camera in the updated viewport.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // Everything is released here, so showing this screen again relies on show rebuilding it
        // all.
        dispose();
    }

    /**
     * The background texture has no field of its own, so it is reached through the image's
     * drawable to be disposed.
     */
    @Override
    public void dispose() {
        stage.dispose();
        batch.dispose();
        font.dispose();
        skin.dispose();
        buttonAtlas.dispose();
        soundGun.dispose();
        ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture().dispose();
    }
}
