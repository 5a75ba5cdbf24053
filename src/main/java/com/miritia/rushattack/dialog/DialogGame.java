/*
 * Assembles each dialog from three layers: a local Skin holding a linear-filtered button texture,
 * a default font and a TextButtonStyle tinted per state; a second Skin read from ui/uiskin.json
 * that styles the Dialog window; and a Table of labels and buttons placed in the dialog's button
 * table. Button listeners drive navigation through MainGame.setScreen, to MainMenu or a new
 * PlayScreen, and the two confirm dialogs clear game.backPressed. Coins are read and spent through
 * the static PlayScreen.COIN. The lose dialog can revive the player once
 * game.crossPlatformInterface reports an ad flow complete, and the lose and win dialogs may
 * request an interstitial through game.adsInterstialHandler.
 */
package com.miritia.rushattack.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.miritia.rushattack.MainGame;
import com.miritia.rushattack.MainMenu;
import com.miritia.rushattack.data.CrossCallback;
import com.miritia.rushattack.screen.PlayScreen;

import java.util.Locale;
import java.util.Random;

/**
 * Builds the modal dialogs for lose, win and quit; each call creates fresh skins and textures that
 * are disposed when its dialog leaves the stage (removed, or the screen's stage disposed).
 */
public class DialogGame {
    /**
     * Supplies screen switching, the ad hooks, the cross-platform call and the backPressed flag
     * that the button listeners use.
     */
    MainGame game;
    /**
     * Stage every dialog is shown on; this class never disposes it.
     */
    Stage stage;

    /**
     * Fixed view size used to centre dialogs, independent of the stage's real size: a 400x300
     * dialog lands at (800/2 - 200, 480/2 - 150) = (200, 90).
     */
    private int VIEW_WIDTH = 800, VIEW_HEIGHT = 480;
    /**
     * Two-step state of the lose dialog's ad button, kept on the instance so it survives across
     * showLose calls: false means the next press requests the ad, true means the next press
     * revives.
     */
    boolean isViewed = false;

    /**
     * Keeps references only; no dialog is built until one of the show methods runs.
     */
    public DialogGame(MainGame game, Stage stage) {
        this.game = game;
        this.stage = stage;
    }

    /**
     * Shows the game-over dialog with score, coin count and three buttons: Home returns to the
     * menu, Again spends one coin to replay the same level, and the ad button revives through
     * pressedAdsComplete after a completed ad. The font is only referenced by styles, never added
     * to a skin, so it is not disposed with the dialog.
     */
    public void showLose(final BitmapFont font, final int score, final int level, final PressListenner pressedAdsComplete) {
        Skin tileSkin = new Skin();

        // Linear filtering smooths the button texture when it is stretched into the 100x50 button
        // cells.
        Texture tex = new Texture("button/bg_button.png");
        tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        tileSkin.add("white", tex);
        tileSkin.add("default", new BitmapFont());

        Label.LabelStyle style = new Label.LabelStyle(font, Color.BLUE);
        // Kept in a final local so the Again listener can update the displayed count.
        final Label lbCoin = new Label(String.valueOf(PlayScreen.COIN), style);

        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        // One texture yields four state drawables by tint: plain when up, yellow when pressed, red
        // when checked, purple under the pointer.
        textButtonStyle.up = tileSkin.newDrawable("white");
        textButtonStyle.down = tileSkin.newDrawable("white", Color.YELLOW);
        textButtonStyle.checked = tileSkin.newDrawable("white", Color.RED);
        textButtonStyle.over = tileSkin.newDrawable("white", Color.PURPLE);
        textButtonStyle.font = font;
        // Registered as "default" so the TextButton(String, Skin) constructors below pick up this
        // style.
        tileSkin.add("default", textButtonStyle);

        final TextButton bthHome = new TextButton("Home",tileSkin );
        bthHome.getLabel().setFontScale(0.7f);

        final TextButton btAgain = new TextButton("Again",tileSkin );
        btAgain.getLabel().setFontScale(0.7f);

        // Scaled to 0.4 instead of 0.7 so the longer caption fits the same 100-pixel button width.
        final TextButton btAds = new TextButton("Watch Ads?",tileSkin );
        btAds.getLabel().setFontScale(0.4f);


        // Loaded apart from tileSkin; its default window style draws the dialog frame, and it is
        // disposed together with tileSkin in setStage.
        final Skin skinDialog = new Skin(Gdx.files.internal("ui/uiskin.json"));
        // Fixed preferred size, so the dialog packs to 400x300 whatever its content measures.
        final Dialog dialog = new Dialog("",skinDialog){
            @Override
            public float getPrefWidth() {
                return 400;
            }

            @Override
            public float getPrefHeight() {
                return 300;
            }

            @Override
            protected void setStage(Stage stage) {
                super.setStage(stage);
                // Off the stage (removed, or the screen's stage disposed) its skins and textures go.
                if (stage == null) {
                    tileSkin.dispose();
                    skinDialog.dispose();
                }
            }
        };
        // Modal keeps touches from reaching actors behind the dialog; movement and resizing are
        // off so the computed position holds.
        dialog.setModal(true);
        dialog.setMovable(false);
        dialog.setResizable(false);

        bthHome.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // The screen is switched first; remove() then detaches the dialog at once, which
                // runs setStage(null) and disposes both skins.
                game.setScreen(new MainMenu(game));
                dialog.hide();
                dialog.cancel();
                dialog.remove();

                return true;
            }
        });
        // Decided once when the dialog is built: with no coins the Again caption reads "Coin = 0"
        // at a smaller scale, and later presses do not change it.
        if (PlayScreen.COIN<1){
            btAgain.setText("Coin = 0");
            btAgain.getLabel().setFontScale(0.5F);
        }
        btAgain.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // Decrements before checking; with COIN at 0 the count goes back to 0 and the
                // player is sent to the menu.
                PlayScreen.COIN--;

                // Shows the decremented count right away, e.g. 3 coins become 2 before the level
                // restarts.
                lbCoin.setText(""+PlayScreen.COIN);

                if (PlayScreen.COIN<0){
                    PlayScreen.COIN = 0;
                    game.setScreen(new MainMenu(game));
                }else {
                    // Restarts the same level with 4 lives (mang) and a score of 0.
                    game.setScreen(new PlayScreen(game,level,4,0,PlayScreen.COIN));
                }
                // hide() fades the dialog out and then removes it, which in turn triggers the skin
                // disposal.
                dialog.cancel();
                dialog.hide();

                return true;
            }
        });
        btAds.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // First press asks the platform to play the ad; only complete() is overridden, so
                // on cancel or error isViewed stays false and the button still offers the ad.
                if (!isViewed){
                    game.crossPlatformInterface.create(new CrossCallback() {
                        @Override
                        public void complete() {
                            Gdx.app.log("ok", "đã xem xong video");
                            // Arms the second step; the new caption tells the player the next
                            // press continues.
                            isViewed = true;
                            btAds.setText("Continue");
                        }

                    });
                }else {
                    Gdx.app.log("ok", "đã hôì sinh");
                    // Reset before closing so the next lose dialog from this instance starts at
                    // the ad step again.
                    isViewed = false;
                    btAds.setText("Watch ads?");
                    dialog.hide();
                    dialog.cancel();
                    dialog.remove();
                    // Runs after the dialog is removed, so the revive logic starts with the dialog
                    // and its skins already gone.
                    pressedAdsComplete.onPressed();
                }

                return true;
            }
        });

        // Loaded through taiTexture so tileSkin owns the background texture; the filter is set on
        // that same texture through the region.
        TextureRegion myTex = new TextureRegion(taiTexture(tileSkin, "gfx/bg_dialog.png"));
        myTex.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Drawable drawable = new TextureRegionDrawable(myTex);
        dialog.setBackground(drawable);

        Image imGameOver = new Image(taiTexture(tileSkin, "gfx/ic_lose.png"));
        dialog.getContentTable().add(imGameOver).top();

        Image imSao = new Image(taiTexture(tileSkin, "gfx/ic_3sao.png"));
        // Three-column grid: the stars image spans all columns, each label row puts its value in a
        // cell spanning the last two, and the final row holds one button per column.
        Table table = new Table();

        table.add(imSao).colspan(3).padBottom(15);
        table.row();
        table.add(createText("Score: ", font));
        // Zero-pads to five ASCII digits, e.g. 420 becomes "00420"; scores over 99999 print in
        // full.
        table.add(createText(String.format(Locale.US,"%05d",score), font)).colspan(2);
        table.row();

        table.add(createText("Coin: ", font));
        table.add(lbCoin).colspan(2);
        table.row();

        // An empty first cell keeps the hint under the value column.
        table.add();
        table.add(createText("(-1 coin to play again)", font,.5f)).colspan(2);
        table.row();


        table.add(bthHome).width(100).height(50).padTop(15);
        table.add(btAgain).width(100).height(50).padTop(15);
        table.add(btAds).width(100).height(50).padTop(15);

        // The grid goes in the button table, below the lose image in the content table.
        dialog.getButtonTable().add(table).center().padBottom(25);

        // show(stage) adds and sizes the dialog; setPosition then places it by the fixed 800x480
        // view.
        dialog.show(stage).setPosition(VIEW_WIDTH / 2 - dialog.getWidth() / 2, VIEW_HEIGHT / 2 - dialog.getHeight() / 2);
        // Every dialog in this class gets the same name, so a lookup by name cannot tell which one
        // is open.
        dialog.setName("quitDialog");
        stage.addActor(dialog);

        Random random = new Random();
        // nextInt(3) yields 0, 1 or 2, so an interstitial is requested for values 1 and 2, two
        // losses in three on average.
        int value = random.nextInt(3);
        if (value > 0){
            game.adsInterstialHandler.startShowAds();
        }
    }

    /**
     * Loads a texture into the dialog's skin, so that it is disposed with the skin.
     */
    private Texture taiTexture(Skin tileSkin, String path) {
        Texture texture = new Texture(path);
        tileSkin.add(path, texture);
        return texture;
    }

    /**
     * Each label gets its own LabelStyle, so a later colour change on one label leaves the others
     * alone; the scale is fixed at 0.9.
     */
    public Label createText(String s, BitmapFont font) {

        Label.LabelStyle style = new Label.LabelStyle(font, Color.BLUE);

        Label label = new Label(s, style);
        label.setAlignment(Align.left);
        label.setFontScale(0.9f);
        return label;
    }

    /**
     * Same as the two-argument version but with a caller-chosen scale, e.g. 0.5 for the lose
     * dialog's coin hint.
     */
    public Label createText(String s, BitmapFont font, float scale) {

        Label.LabelStyle style = new Label.LabelStyle(font, Color.BLUE);

        Label label = new Label(s, style);
        label.setAlignment(Align.left);
        label.setFontScale(scale);
        return label;
    }

    /**
     * Shows the level-complete dialog. Next carries over lives (mang), score and coins to level
     * level + 1.
     */
    public void showWin(final BitmapFont font, final int score, final int level, final int mang) {
        // Same skin and style setup as showLose; the caller's font is likewise left undisposed.
        Skin tileSkin = new Skin();

        Texture tex = new Texture("button/bg_button.png");
        tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        tileSkin.add("white", tex);
        tileSkin.add("default", new BitmapFont());


        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        textButtonStyle.up = tileSkin.newDrawable("white");
        textButtonStyle.down = tileSkin.newDrawable("white", Color.YELLOW);
        textButtonStyle.checked = tileSkin.newDrawable("white", Color.RED);
        textButtonStyle.over = tileSkin.newDrawable("white", Color.PURPLE);
        textButtonStyle.font = font;
        tileSkin.add("default", textButtonStyle);

        final TextButton bthHome = new TextButton("Home", tileSkin);
        bthHome.getLabel().setFontScale(0.7f);

        final TextButton btNext = new TextButton("Next", tileSkin);
        btNext.getLabel().setFontScale(0.7f);

        final Skin skinDialog = new Skin(Gdx.files.internal("ui/uiskin.json"));
        final Dialog dialog = new Dialog("", skinDialog) {
            @Override
            public float getPrefWidth() {
                return 400;
            }

            @Override
            public float getPrefHeight() {
                return 300;
            }

            @Override
            protected void setStage(Stage stage) {
                super.setStage(stage);
                // Off the stage (removed, or the screen's stage disposed) its skins and textures go.
                if (stage == null) {
                    tileSkin.dispose();
                    skinDialog.dispose();
                }
            }
        };
        dialog.setModal(true);
        dialog.setMovable(false);
        dialog.setResizable(false);

        bthHome.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                game.setScreen(new MainMenu(game));
                dialog.hide();
                dialog.cancel();
                dialog.remove();

                return true;
            }
        });
        btNext.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Passes the static coin count as it stands; advancing spends no coin.
                game.setScreen(new PlayScreen(game, level + 1, mang, score, PlayScreen.COIN));
                dialog.cancel();
                dialog.hide();

                return true;
            }
        });

        TextureRegion myTex = new TextureRegion(taiTexture(tileSkin, "gfx/bg_dialog.png"));
        myTex.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Drawable drawable = new TextureRegionDrawable(myTex);
        dialog.setBackground(drawable);

        Image imGameOver = new Image(taiTexture(tileSkin, "gfx/ic_win.png"));
        dialog.getContentTable().add(imGameOver).top();

        Image imSao = new Image(taiTexture(tileSkin, "gfx/ic_3sao2.png"));
        Table table = new Table();

        table.add(imSao).colspan(3).padBottom(15);
        table.row();
        table.add(createText("Score: ", font));
        // Formatted with the default locale here, unlike showLose, which pins Locale.US.
        table.add(createText(String.format("%05d", score), font)).colspan(2);
        table.row();

        table.add(createText("Coin: ", font));
        // The coin count is a snapshot; nothing in this dialog changes it.
        table.add(createText(String.valueOf(PlayScreen.COIN), font)).colspan(2);
        table.row();

        table.add(bthHome).width(100).height(50).padTop(15);
        table.add(btNext).width(100).height(50).padTop(15);

        dialog.getButtonTable().add(table).center().padBottom(25);

        dialog.show(stage).setPosition(VIEW_WIDTH / 2 - dialog.getWidth() / 2, VIEW_HEIGHT / 2 - dialog.getHeight() / 2);
        dialog.setName("quitDialog");
        stage.addActor(dialog);

        // Requested on every win, unlike the two-in-three chance after a loss.
        game.adsInterstialHandler.startShowAds();

    }

    /**
     * Asks whether to return to the main menu: Exit switches to MainMenu, Cancel only closes the
     * dialog, and both clear game.backPressed.
     */
    public void quitGameConfirm(BitmapFont font) {

        Label.LabelStyle style = new Label.LabelStyle(font, Color.BLUE);
        Label label = new Label("Are you sure?", style);
        label.setAlignment(Align.center);
        label.setFontScale(0.9f);

        // The label keeps this style, not a copy, so it is drawn in red.
        style.fontColor = Color.RED;


        Skin tileSkin = new Skin();

        Texture tex = new Texture("button/bg_button.png");
        tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        tileSkin.add("white", tex);
        tileSkin.add("default", new BitmapFont());


        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        textButtonStyle.up = tileSkin.newDrawable("white");
        textButtonStyle.down = tileSkin.newDrawable("white", Color.YELLOW);
        textButtonStyle.checked = tileSkin.newDrawable("white", Color.RED);
        // The hover tint is white here, where the result dialogs use purple.
        textButtonStyle.over = tileSkin.newDrawable("white", Color.WHITE);
        textButtonStyle.font = font;
        tileSkin.add("default", textButtonStyle);

        final TextButton btnYes = new TextButton("Exit", tileSkin);
        final TextButton btnNo = new TextButton("Cancel", tileSkin);

        btnYes.getLabel().setFontScale(0.7f);
        btnNo.getLabel().setFontScale(0.7f);

        final Skin skinDialog = new Skin(Gdx.files.internal("ui/uiskin.json"));
        // Smaller 300x200 size, centred at (400 - 150, 240 - 100) = (250, 140).
        final Dialog dialog = new Dialog("", skinDialog) {
            @Override
            public float getPrefWidth() {
                return 300;
            }

            @Override
            public float getPrefHeight() {
                return 200;
            }

            @Override
            protected void setStage(Stage stage) {
                super.setStage(stage);
                // Off the stage (removed, or the screen's stage disposed) its skins and textures go.
                if (stage == null) {
                    tileSkin.dispose();
                    skinDialog.dispose();
                }
            }
        };
        dialog.setModal(true);
        dialog.setMovable(false);
        dialog.setResizable(false);

        btnYes.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.setScreen(new MainMenu(game));
                dialog.hide();
                dialog.cancel();
                dialog.remove();
                // Both buttons clear the flag once the dialog is answered.
                game.backPressed = false;

                return true;
            }
        });

        btnNo.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.backPressed = false;
                dialog.cancel();
                dialog.hide();

                return true;
            }
        });

        TextureRegion myTex = new TextureRegion(taiTexture(tileSkin, "gfx/bg_dialog.png"));
        myTex.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Drawable drawable = new TextureRegionDrawable(myTex);
        dialog.setBackground(drawable);

        Table table = new Table();
        // The label goes in the content table, 40 pixels below its top; the buttons sit in the
        // button table beneath.
        dialog.getContentTable().add(label).padTop(40);

        table.add(btnYes).width(100).height(50);
        table.add(btnNo).width(100).height(50);

        dialog.getButtonTable().add(table).center().padBottom(25);

        dialog.show(stage).setPosition(VIEW_WIDTH / 2 - dialog.getWidth() / 2, VIEW_HEIGHT / 2 - dialog.getHeight() / 2);
        dialog.setName("quitDialog");
        stage.addActor(dialog);
    }

    /**
     * Same layout as quitGameConfirm, but Exit ends the application instead of opening the menu.
     */
    public void exitGameConfirm(BitmapFont font) {

        Label.LabelStyle style = new Label.LabelStyle(font, Color.BLUE);
        Label label = new Label("Exit, Are you sure?", style);
        label.setAlignment(Align.center);
        label.setFontScale(0.9f);

        // The style is shared with the label built above, so that label turns red too.
        style.fontColor = Color.RED;


        Skin tileSkin = new Skin();

        Texture tex = new Texture("button/bg_button.png");
        tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        tileSkin.add("white", tex);
        tileSkin.add("default", new BitmapFont());


        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        textButtonStyle.up = tileSkin.newDrawable("white");
        textButtonStyle.down = tileSkin.newDrawable("white", Color.YELLOW);
        textButtonStyle.checked = tileSkin.newDrawable("white", Color.RED);
        textButtonStyle.over = tileSkin.newDrawable("white", Color.WHITE);
        textButtonStyle.font = font;
        tileSkin.add("default", textButtonStyle);

        final TextButton btnYes = new TextButton("Exit", tileSkin);
        final TextButton btnNo = new TextButton("Cancel", tileSkin);

        btnYes.getLabel().setFontScale(0.7f);
        btnNo.getLabel().setFontScale(0.7f);

        final Skin skinDialog = new Skin(Gdx.files.internal("ui/uiskin.json"));
        final Dialog dialog = new Dialog("", skinDialog) {
            @Override
            public float getPrefWidth() {
                return 300;
            }

            @Override
            public float getPrefHeight() {
                return 200;
            }

            @Override
            protected void setStage(Stage stage) {
                super.setStage(stage);
                // Off the stage (removed, or the screen's stage disposed) its skins and textures go.
                if (stage == null) {
                    tileSkin.dispose();
                    skinDialog.dispose();
                }
            }
        };
        dialog.setModal(true);
        dialog.setMovable(false);
        dialog.setResizable(false);

        btnYes.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The dialog is removed, disposing its skins, before the application is asked to
                // exit.
                dialog.hide();
                dialog.cancel();
                dialog.remove();
                game.backPressed = false;

                // Gdx.app.exit() only requests shutdown, so the listener still returns true.
                Gdx.app.exit();

                return true;
            }
        });

        btnNo.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.backPressed = false;
                dialog.cancel();
                dialog.hide();

                return true;
            }
        });

        TextureRegion myTex = new TextureRegion(taiTexture(tileSkin, "gfx/bg_dialog.png"));
        myTex.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Drawable drawable = new TextureRegionDrawable(myTex);
        dialog.setBackground(drawable);

        Table table = new Table();
        dialog.getContentTable().add(label).padTop(40);

        table.add(btnYes).width(100).height(50);
        table.add(btnNo).width(100).height(50);

        dialog.getButtonTable().add(table).center().padBottom(25);

        dialog.show(stage).setPosition(VIEW_WIDTH / 2 - dialog.getWidth() / 2, VIEW_HEIGHT / 2 - dialog.getHeight() / 2);
        dialog.setName("quitDialog");
        stage.addActor(dialog);
    }
}
