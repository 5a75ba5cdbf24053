/*
 * Shows an in-app store on a fixed 800x480 stage: a full-screen background image under a table of
 * four rows, each holding a label, a price label and a button. Each button passes a product id and
 * a callback to game.crossInApp.showPurchase. The ads and coin callbacks then store a flag through
 * SharePrefer, while the two donation callbacks only log. Assets are built in show and released in
 * dispose, which hide calls, so an instance is torn down as soon as another screen replaces it.
 * render polls the back key and switches to MainMenu.
 */
package com.miritia.rushattack.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.miritia.rushattack.MainGame;
import com.miritia.rushattack.MainMenu;
import com.miritia.rushattack.inapp.PurchaseCallback;
import com.miritia.rushattack.tool.SharePrefer;

import java.io.IOException;

public class StoreScreen implements Screen {
	/**
	 * Virtual size of the stage in world units; both the background image and the table are sized
	 * to it.
	 */
	private int VIEW_WIDTH = 800, VIEW_HEIGHT = 480;
	MainGame game;
	private Stage stage;

	private Image image;

	public StoreScreen(MainGame game) {
		this.game = game;
		// StretchViewport maps these 800x480 units onto the whole window, scaling x and y
		// separately, so the layout is the same at any aspect ratio.
		stage = new Stage(new StretchViewport(VIEW_WIDTH, VIEW_HEIGHT));
		// Routing input to this stage is what lets the buttons receive touches.
		Gdx.input.setInputProcessor(stage);
	}

	Skin skin;
	BitmapFont font;
	/**
	 * Static and public, so the style seen from outside is the one built by the latest show call;
	 * all four buttons here share it.
	 */
	public static TextButton.TextButtonStyle buttonStyle;
	Label.LabelStyle style;
	TextureAtlas buttonAtlas;
	TextButton buyAds, buyCoin, smallDonate, bigDonate;
	Table table;

	@Override
	public void show() {
		image = new Image(new Texture("gfx/bia2.png"));
		image.setBounds(0, 0, VIEW_WIDTH, VIEW_HEIGHT);
		stage.addActor(image);
		
		
		skin = new Skin();
		// The "d" and "d_pressed" drawables looked up below come from this atlas, and getDrawable
		// fails at show time if a region name is missing.
		buttonAtlas = new TextureAtlas("button/bt_buy.atlas");
		skin.addRegions(buttonAtlas);
		font = new BitmapFont(Gdx.files.internal("font/font.fnt"), false);
		style = new Label.LabelStyle(font, Color.BLACK);
		buttonStyle = new TextButton.TextButtonStyle();
		buttonStyle.up = skin.getDrawable("d");
		// Hover and press use the same drawable, so the button looks the same whether it is
		// pointed at or held.
		buttonStyle.over = skin.getDrawable("d_pressed");
		buttonStyle.down = skin.getDrawable("d_pressed");
		buttonStyle.font = font;
		buttonStyle.fontColor = Color.WHITE;
		buttonStyle.downFontColor = Color.BLUE;
		buyAds = new TextButton("BUY", buttonStyle);

		// ChangeListener fires once a full click completes, whereas the other three buttons react
		// in touchDown, on the press itself.
		buyAds.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Gdx.app.log("ok", "da click mua ads");
				// The result arrives only through the callback: the flag is written only when
				// purchseComplete runs, and a failed write is only printed.
				game.crossInApp.showPurchase("rush_sample__remove_ads", new PurchaseCallback() {
					@Override
					public void purchseComplete() {
						Gdx.app.log("ok", "đã mua ads xong");
						try {
							SharePrefer.saveString("buyAds", "da_mua_ads");
							Gdx.app.log("ok", "đã save da_mua_ads");
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
			}
		});
		buyCoin = new TextButton("BUY", buttonStyle);
		buyCoin.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.app.log("ok", "da click mua coin");
				game.crossInApp.showPurchase("rush_coin", new PurchaseCallback() {
					@Override
					public void purchseComplete() {
						Gdx.app.log("ok", "đã mua coin xong");
						try {
							SharePrefer.saveString("buyCoin", "da_mua_coin");
							Gdx.app.log("ok", "đã save da_mua_coin");
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				});
				// Returning true claims the touch, so the stage sends the rest of this pointer's
				// events to this listener.
				return true;
			}
		});

		smallDonate = new TextButton("Donate", buttonStyle);
		smallDonate.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.app.log("ok", "da click small");
				game.crossInApp.showPurchase("donate_rush_sample", new PurchaseCallback() {
					@Override
					public void purchseComplete() {
						Gdx.app.log("ok", "đã mua small xong");
					}
				});
				return true;
			}
		});
		bigDonate = new TextButton("Donate", buttonStyle);
		bigDonate.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.app.log("ok", "da click big");
				game.crossInApp.showPurchase("donate_rush_sample_v2", new PurchaseCallback() {
					@Override
					public void purchseComplete() {
						Gdx.app.log("ok", "đã mua big xong");
					}
				});
				return true;
			}
		});

		table = new Table();
		// Spans the whole viewport; the table centres its rows inside these bounds by default.
		table.setBounds(0, 0, VIEW_WIDTH, VIEW_HEIGHT);
		table.add(new Label("Remove all ads: ", style));
		// Prices are fixed label text, separate from the product id passed to showPurchase.
		table.add(new Label("$5.49", style));
		table.add(buyAds);
		table.row();
		table.add(new Label("Get 30 coin: ", style));
		table.add(new Label("$8.99", style));
		table.add(buyCoin);
		table.row();
		table.add(new Label("Sponsorship for us: ", style));
		table.add(new Label("$22", style));
		table.add(smallDonate);
		table.row();
		table.add(new Label("Big Sponsorship for us: ", style));
		table.add(new Label("$95", style));
		table.add(bigDonate);

		stage.addActor(table);

	}

	@Override
	public void render(float delta) {
		// Clears to white every frame before the stage draws.
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Polled every frame, so holding the key triggers on the first frame it is down; the flag
		// on game is set before the screen switch.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			game.backPressed = true;
			game.setScreen(new MainMenu(game));
			Gdx.app.log("ok", "đã nhấn back");
			// hide() has disposed this screen's stage
			return;
		}
		stage.act(delta);
		stage.draw();

	}

	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera on the 800x480 world after every window resize.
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
		// Because everything is released on hide, this instance cannot be shown again; a new
		// StoreScreen has to be built.
		dispose();
	}

	@Override
	public void dispose() {
		stage.dispose();
		// The font, skin and atlas are released one by one because stage.dispose does not release
		// them.
		font.dispose();
		skin.dispose();
		buttonAtlas.dispose();
		((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture().dispose();
	}

}
