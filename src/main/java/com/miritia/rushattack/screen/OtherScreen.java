/*
 * Shows a full-screen, scrollable list of app entries, each an icon beside a black label, over a
 * background image, and opens a store page through the platform when an entry is touched. show
 * builds the skin, the rows, the scroll pane and the stage, then hands input to the stage; render
 * clears the screen, checks the back key, then acts and draws; hide disposes everything. The stage
 * and skin exist only after show, so render and resize rely on show having run first, while the
 * font is made once in the constructor.
 */
package com.miritia.rushattack.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.miritia.rushattack.MainGame;
import com.miritia.rushattack.MainMenu;

public class OtherScreen implements Screen{
	Stage stage;
	ScrollPane scrollpane;
	Table table1, table2, table3, table4, table5, table6, table7, table8, table9,table10, container,table0;
	Skin skin;
	/**
	 * The virtual size used by every layout bound and by the stretch viewport; the stage scales
	 * these 800 by 480 units to the window, stretching when the aspect ratios differ.
	 */
	private int VIEW_WIDTH=800,VIEW_HEIGHT=480;
	MainGame game;
	 BitmapFont font;
	 Label.LabelStyle style;
	/**
	 * Only the font and the black label style built on it are made here; every row label shares
	 * that one style.
	 */
	public OtherScreen(MainGame game){
		this.game=game;
		font = new BitmapFont(Gdx.files.internal("font/font.fnt"),false);
		style = new Label.LabelStyle(font, Color.BLACK);
	}
	@Override
	public void show() {

		// The skin must exist before any row is built, because taiTexture stores each texture in
		// it and would fail on a null skin.
		skin = new Skin(Gdx.files.internal("ui/uiskin.json"));
		container =new Table();
		// The outer table covers the whole 800 by 480 view and holds only the scroll pane.
		container.setBounds(0, 0, VIEW_WIDTH, VIEW_HEIGHT);
		table1=new Table(skin);
		// These Image textures are kept in the skin, so dispose releases them with it.
		table1.add(new Image(taiTexture("gfx/xc_brain2.png")));
		table1.add(new Label("Brain Games 2", style)).padLeft(20);
		table1.row();
		table0=new Table(skin);
		table0.add(new Image(taiTexture("gfx/xc_jackal.png")));
		table0.add(new Label("Jackal jeep shooter", style)).padLeft(20);
		table0.row();
		table2=new Table(skin);
		table2.add(new Image(taiTexture("gfx/xc_kids_english.png")));
		table2.add(new Label("Learning English for Kids", style)).padLeft(20);
		table3=new Table(skin);
		table3.add(new Image(taiTexture("gfx/xc_iq.png")));
		table3.add(new Label("IQ Excercise Games", style)).padLeft(20);
		table4=new Table(skin);
		table4.add(new Image(taiTexture("gfx/xc_bomb.png")));
		table4.add(new Label("Bomber Game", style)).padLeft(20);

		table5=new Table(skin);
		table5.add(new Image(taiTexture("gfx/xc_tank.png")));
		table5.add(new Label("Tank in city 1990", style)).padLeft(20);
		
		table6=new Table(skin);
		table6.add(new Image(taiTexture("gfx/xc_kidslearning.png")));
		table6.add(new Label("Kids Learning 3 - 9 year", style)).padLeft(20);
		
		table7=new Table(skin);
		table7.add(new Image(taiTexture("gfx/xc_kids_number.png")));
		table7.add(new Label("Kids learn numbers", style)).padLeft(20);
		
		table8=new Table(skin);
		table8.add(new Image(taiTexture("gfx/xc_study_with_kids.png")));
		table8.add(new Label("Study with your child", style)).padLeft(20);
		
		table9=new Table(skin);
		table9.add(new Image(taiTexture("gfx/xc_bao.png")));
		table9.add(new Label("Doc bao - Vietnam news", style)).padLeft(20);
		
		table10=new Table(skin);
		table10.add(new Image(taiTexture("gfx/xc_tienganhb1.png")));
		table10.add(new Label("Luyen Thi Tieng Anh B1", style)).padLeft(20);
		
		// Rows appear top to bottom in the order they are added here, so table1 comes before
		// table0; each row is left-aligned with 10 units of space below it.
		final Table innerContainer = new Table();
		innerContainer.add(table1).left().padBottom(10);
		innerContainer.row();
		innerContainer.add(table0).left().padBottom(10);
		innerContainer.row();
		innerContainer.add(table2).left().padBottom(10);
		innerContainer.row();
		innerContainer.add(table3).left().padBottom(10);
		innerContainer.row();
		innerContainer.add(table4).left().padBottom(10);
		innerContainer.row();
		innerContainer.add(table5).left().padBottom(10);
		innerContainer.row();
		innerContainer.add(table6).left().padBottom(10);
		innerContainer.row();
		innerContainer.add(table7).left().padBottom(10);
		innerContainer.row();
		innerContainer.add(table8).left().padBottom(10);
		innerContainer.row();
		innerContainer.add(table9).left().padBottom(10);
		innerContainer.row();
		innerContainer.add(table10).left().padBottom(10);
		
		// The scroll pane wraps the tall inner table, so the list scrolls when it is taller than
		// the 480-unit view.
		scrollpane=new ScrollPane(innerContainer);
		container.add(scrollpane);
		scrollpane.setBounds(0, 0, VIEW_WIDTH, VIEW_HEIGHT);
		// A new stage, with its own sprite batch, is made on each show, to match the dispose that
		// runs on hide.
		stage = new Stage(new StretchViewport(VIEW_WIDTH, VIEW_HEIGHT));
		Image bgImage=new Image(taiTexture("gfx/bia3.png"));
		bgImage.setBounds(0, 0, VIEW_WIDTH, VIEW_HEIGHT);
		// The background is added first, so the list added next draws over it.
		stage.addActor(bgImage);
		stage.addActor(container);
		// Input goes to the stage from here on, which is how the row listeners below receive
		// touches.
		Gdx.input.setInputProcessor(stage);
		
		// Each listener opens its page on touchDown, at the moment of the press, and returns true
		// so that the stage treats that row as the handler of the rest of the touch.
		table0.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.app.log("ok", "Jackal Jeep");
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.wapmelinh.carrescue");
				return true;
			}
			
		});
		
		table1.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.app.log("ok", "brain 2");
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.wapmelinh.braingames");
				return true;
			}
			
		});
		
		table2.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.app.log("ok", "kids english");
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.wapmelinh.kidslearningenglish");
				return true;
			}
			
		});
		
		table3.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.app.log("ok", "iq");
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.wapmelinh.iq");
				return true;
			}
			
		});
		
		table4.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.app.log("ok", "bomb");
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.wapmelinh.datbom");
				return true;
			}
			
		});
		
		table5.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.app.log("ok", "tank");
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.miritia.tank");
				return true;
			}
			
		});
		
		table6.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.app.log("ok", "kids learning");
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.wapmelinh.kidslearning");
				return true;
			}
			
		});
		
		table7.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.app.log("ok", "Kids numbers");
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.wapmelinh.kidsnumbers");
				return true;
			}
			
		});
		
		table8.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.app.log("ok", "Study with kids");
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.wapmelinh.studywithkids");
				return true;
			}
			
		});
		
		table9.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.app.log("ok", "doc bao");
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.wapmelinh.tintuc24h");
				return true;
			}
			
		});
		
		table10.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.app.log("ok", "tieng anh b1");
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.wapmelinh.tudientim");
				return true;
			}
			
		});
		
	
	}

	@Override
	public void render(float delta) {
		// Clears to black with zero alpha before the stage draws.
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// isKeyPressed polls the key state, so this fires on any frame in which back is held, not
		// only on the first press.
		if(Gdx.input.isKeyPressed(Keys.BACK)){
			game.backPressed=true;
			// A new MainMenu is built on each press; hide() disposes this screen.
			game.setScreen(new MainMenu(game));
			Gdx.app.log("ok", "đã nhấn back");
			// Returning at once keeps the stage, disposed by hide during setScreen, from being
			// acted on or drawn.
			return;
		}
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Fits the 800 by 480 viewport to the new window size; true recentres the camera so that
		// the view's origin sits at the bottom-left corner.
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
		// Leaving the screen disposes it right away, so everything that show built is released
		// here.
		dispose();
	}

	/**
	 * Releases the stage, the skin with the textures it holds, and the font.
	 */
	@Override
	public void dispose() {
		// The stage goes first, releasing its own batch; the skin then disposes the textures that
		// taiTexture put into it.
		stage.dispose();
		skin.dispose();
		font.dispose();
	}

	/**
	 * Loads a texture into the skin, so that it is disposed with the skin.
	 */
	private Texture taiTexture(String path) {
		Texture texture = new Texture(path);
		// Keyed by the asset path, so each file name gives one entry in the skin.
		skin.add(path, texture);
		return texture;
	}

}
