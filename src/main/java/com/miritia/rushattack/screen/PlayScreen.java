/*
 * Runs one level of the game. show builds the tile map, Box2D world, player, touchpad, buttons,
 * HUD labels, pause table and sounds. Each frame, render draws the map and runs a timed spawner
 * for roaming enemies. Unless paused or the player is dead, it updates the player and every enemy
 * list from B2WorldCreator and steps physics. It then tests sprite-rectangle overlaps for kills,
 * pickups and deaths, draws sprites, applies ladder movement and draws the stage. Listeners, the
 * contact listener, nguoiChoiHySinh and capNhatDiem share state through isLand, isPause, WIN,
 * OVERGAME, SCORE and MANG; render depends on what show creates.
 */
package com.miritia.rushattack.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.miritia.rushattack.MainGame;
import com.miritia.rushattack.Player;
import com.miritia.rushattack.dialog.DialogGame;
import com.miritia.rushattack.dialog.PressListenner;
import com.miritia.rushattack.sprite.Black;
import com.miritia.rushattack.sprite.BlackRandom;
import com.miritia.rushattack.sprite.Bom;
import com.miritia.rushattack.sprite.Boss;
import com.miritia.rushattack.sprite.Enemy;
import com.miritia.rushattack.sprite.Orange;
import com.miritia.rushattack.sprite.Red;
import com.miritia.rushattack.sprite.Troi;
import com.miritia.rushattack.sprite.Yellow;
import com.miritia.rushattack.tool.B2WorldCreator;
import com.miritia.rushattack.tool.ControlStatic;

import java.util.Locale;
import java.util.Random;

/**
 * Game state lives in plain fields that stage listeners, the Box2D contact listener and a revive
 * thread change, and that render reads every frame.
 */
public class PlayScreen implements Screen{
	//tile map var 
	TiledMap map;
	OrthogonalTiledMapRenderer renderer;
	//cam render tmx
	OrthographicCamera camera;
	//vp de xac dinh vung hien thi tren man hinh
	private Viewport viewport;
	//luon phai co stage de nhan input tu touchpad
	private Stage stage;
	//xay dung moi truong va cac vat the bang box2d
	private B2WorldCreator creator;

	private Skin skin, touchpadSkin;
	private TextButton.TextButtonStyle buttonStyle, btStyle;
	private TextButton btResume,btExit; 
	
	private TextButton fireButton,jumpButton,itemButton;
	private Touchpad touchpad;
	private Touchpad.TouchpadStyle touchpadStyle;
	private Drawable touchBackground,touchKnob;	

	private World world;//thg gioi box2d
	private Box2DDebugRenderer b2dr;//dung de debug obj b2d

	// view width and height
	private int VIEW_WIDTH  = 800;
	/**
	 * VIEW_WIDTH and VIEW_HEIGHT size the StretchViewport and stage, so every button and HUD
	 * position below is in this 800x480 space whatever the device resolution.
	 */
	private int VIEW_HEIGHT = 480;	
	/**
	 * LEVEL picks the map file tmx/maps_LEVEL.tmx (LEVEL 2 loads tmx/maps_2.tmx). It enables the
	 * orange spawner above 2 and loads music only on 1.
	 */
	private int LEVEL = 1;
	private int SCORE = 0;
	/**
	 * MANG is the counter shown as "X n". nguoiChoiHySinh lowers it while it is above zero and
	 * ends the game at zero; capNhatDiem raises it.
	 */
	private int MANG = 4;
	/**
	 * isPause stops updates, physics and hit tests but not drawing. The Menu button sets it and
	 * Resume clears it.
	 */
	private boolean isPause = false;
	/**
	 * WIN becomes true once every boss is dead, and from then on all hit tests in render are
	 * skipped.
	 */
	private boolean WIN = false;
	/**
	 * These static flags outlive any single screen, which is why the constructor resets them. The
	 * contact listener and the jump button set isLand, and each jump press clears it.
	 */
	public static boolean isLand = false;	
	public static boolean isChamCauThang = false;
	public static boolean OVERGAME = false;
	public static int COIN = 0;
	// bien dung thoi gian
	float timeCount = 0;
	/**
	 * timeCount adds up frame deltas in seconds and fires the spawner every 24 seconds; worldTimer
	 * drops by one per such cycle while positive.
	 */
	float worldTimer = 3600;
	

	//nhac nen khi dang play screen
	private Music soundWarm;
	private Sound soundBazoka;
	private Sound soundNo;
	private Sound soundDie;
	private Sound soundTangMang;
	//map de check coll player voi cac obj trong doi tuong cau thang, jum.....
	MapLayer mapLayer;
	/**
	 * The rectangle objects of map layer index 5 act as ladder zones in render. The lookup is by
	 * index, so each map must keep them on that layer.
	 */
	MapObjects cauThangObjects;
	private Image soundOn, soundOff;		
	MainGame game;
	/**
	 * blackRandom and orange are single roaming enemies. Each stays null until the first spawner
	 * cycle and is replaced by a new one after it dies.
	 */
	private BlackRandom blackRandom;
	private Orange orange;

	private Label labelScore, labelMang, labelPow;
	private BitmapFont font;
	private TextureAtlas buttonAtlas, btAtlas;
	private TextButton menuButton;
	private Table tbMenu;
	private Player player;
	private Label.LabelStyle style;
	SpriteBatch batch;
	/**
	 * Stores the carried-over level state; COIN is static, so this value is shared class-wide.
	 */
	public PlayScreen(MainGame game, int level, int mang, int score, int coin) {				
		this.game    = game;		
		this.LEVEL 	 = level;
		this.MANG	 = mang;
		this.SCORE   = score;
		this.COIN = coin;
		
		// Clearing the static flags keeps a previous screen's game-over, landing or ladder state
		// from leaking into this one.
		OVERGAME     = false;
		isLand       = false;
		isChamCauThang   = false;
	}	

	@Override
	public void show() {		
		batch = new SpriteBatch();
		// The map camera sees 560x336 world units, while the UI uses its own 800x480 viewport
		// below.
		camera = new OrthographicCamera(560,336);
		// VIEW_WIDTH chieu rong cua man hinh
		// VIEW_HEIGHT chieu cao cua man hinh
		viewport = new StretchViewport(VIEW_WIDTH, VIEW_HEIGHT);
		stage = new Stage(viewport);
		// The stage must be the input processor or neither the touchpad nor any button receives
		// touches.
		Gdx.input.setInputProcessor(stage);
		// khoi tao cac obj quan trong
		map = new TmxMapLoader().load("tmx/maps_"+this.LEVEL+".tmx");	
		renderer = new OrthogonalTiledMapRenderer(map);

		//khoi tao touchpad
		touchpadSkin = new Skin();
		touchpadSkin.add("touchBackground", new Texture("gfx/touchBackground.png"));
		touchpadSkin.add("touchKnob", new Texture ("gfx/touchKnob.png"));				
		touchpadStyle = new Touchpad.TouchpadStyle();
		touchBackground = touchpadSkin.getDrawable("touchBackground");
		touchKnob = touchpadSkin.getDrawable("touchKnob");
		touchpadStyle.background = touchBackground;
		touchpadStyle.knob = touchKnob;
		// lay touchpad skin
		touchpad = new Touchpad(10,touchpadStyle);
		// Dead-zone radius 10; the pad is 230x230 in the lower-left corner.
		touchpad.setBounds(15,25,230,230);
		stage.addActor(touchpad);		
		///////////////////////////////////////////
		///////////////////////////////////////////
		skin = new Skin();
		// Menu-button style, with region bg_bt_menu1 for up and bg_bt_menu2 for over and down;
		// Resume, Exit and Menu use it.
		buttonAtlas = new TextureAtlas("button/bg_bt_menu.atlas");
		skin.addRegions(buttonAtlas);
		buttonStyle = new TextButton.TextButtonStyle();
		buttonStyle.up   = skin.getDrawable("bg_bt_menu1");
		buttonStyle.over = skin.getDrawable("bg_bt_menu2");
		buttonStyle.down = skin.getDrawable("bg_bt_menu2");
		font = new BitmapFont(Gdx.files.internal("font/font.fnt"),false);
		buttonStyle.font = font;
		///////////////////////////////////////////
		/////////////////////////////////////////// 
		skin = new Skin();
		// Round action-button style shared by the A, B and P buttons.
		btAtlas = new TextureAtlas("button/bt_a.atlas");
		skin.addRegions(btAtlas);
		btStyle = new TextButton.TextButtonStyle();
		btStyle.up   = skin.getDrawable("bt_a1");
		btStyle.over = skin.getDrawable("bt_a2");
		btStyle.down = skin.getDrawable("bt_a2");
		font = new BitmapFont(Gdx.files.internal("font/font.fnt"),false);
		btStyle.font = font;
		///////////////////////////////////////////
		///////////////////////////////////////////
		jumpButton = new TextButton("B", btStyle);		
		// Buttons are placed from the right edge: with width 800, B sits at x 650, A at x 690 and
		// P at x 590.
		jumpButton.setBounds(VIEW_WIDTH-150, 20, 90, 90);
		jumpButton.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// A player below y 33 counts as grounded even without a landing contact, so a jump
				// still works if the contact was missed.
				if(player.getY()<33){
					isLand= true;
				}
				if(isLand){
					// A vertical impulse of 12 at the body centre; jumping from lying also resets
					// the state to 3.
					player.b2Body.applyLinearImpulse(new Vector2(0, 12f),player.b2Body.getWorldCenter() , true);
					if(player.isLie==true){
						player.isLie = false;
						player.setTrangThai(3);
					}
				}				
				// isLand is cleared on every press, so the next jump needs a new ground contact or
				// a position below 33, which blocks jumping again in mid-air.
				isLand = false;
				return true;
			}			
		});
		stage.addActor(jumpButton);
		///////////////////////////////////////////
		///////////////////////////////////////////
		fireButton = new TextButton("A", btStyle);
		fireButton.setBounds(VIEW_WIDTH-110, 120, 90, 90);
		fireButton.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {			
				player.chem();		
				return true;
			}			
		});				
		stage.addActor(fireButton);		
		///////////////////////////////////////////
		///////////////////////////////////////////
		itemButton = new TextButton("P", btStyle);
		itemButton.setBounds(VIEW_WIDTH-210, 110, 90, 90);
		itemButton.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {	
				// Fires only with Pow left and the knife not in its isBanDan state. With Pow 1,
				// firing drops it to 0, then the weapon resets to 0 and the state to 3.
				if(player.getPow()>0&&!player.knife.isBanDan){						
					player.setPow(player.getPow()-1);
					player.banDan();
					if(ControlStatic.SOUND)
						soundBazoka.play();
					if(player.getPow()<=0){
						player.setWeapon(0);
						player.setTrangThai(3);
					}
				}
				// The label is refreshed even when nothing was fired.
				labelPow.setText("Pow = "+player.getPow());
				return true;
			}
		});		
		stage.addActor(itemButton);	
		//////////////////////////////////////////
		//////////////////////////////////////////
		
		soundOn  = new Image(new Texture(Gdx.files.internal("gfx/sound_on.png")));			
		soundOff = new Image(new Texture(Gdx.files.internal("gfx/sound_off.png")));		
		// Both icons share one spot and the hidden one is parked at (-100,-100) off screen, so
		// swapping positions is how the toggle shows its state.
		soundOn.setPosition(VIEW_WIDTH - soundOn.getWidth()-10, VIEW_HEIGHT-130);		
		soundOn.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				// The click plays only while sound is still on, before the flag flips off.
				if(ControlStatic.SOUND)
					player.knife.soundChem.play();
				ControlStatic.SOUND = !ControlStatic.SOUND;
				soundOff.setPosition(soundOn.getX(), soundOn.getY());
				soundOn.setPosition(-100, -100);
				// Turning sound off stops the level music, and turning it back on through soundOff
				// does not restart it.
				if(soundWarm!=null&&soundWarm.isPlaying())
					soundWarm.stop();
				return true;
			}
		});				
		soundOff.setPosition(VIEW_WIDTH - soundOn.getWidth()-10, VIEW_HEIGHT-130);
		soundOff.addListener(new InputListener(){			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				if(ControlStatic.SOUND)
					player.knife.soundChem.play();
				ControlStatic.SOUND = !ControlStatic.SOUND;
				soundOn.setPosition(soundOff.getX(), soundOff.getY());
				soundOff.setPosition(-100, -100);
				return true;
			}					
		});		
		// The first placement follows the current ControlStatic.SOUND value, so the visible icon
		// matches the flag.
		if(ControlStatic.SOUND){
			soundOn.setPosition(soundOff.getX(), soundOff.getY());
			soundOff.setPosition(-100, -100);
		}else{
			soundOff.setPosition(soundOn.getX(), soundOn.getY());
			soundOn.setPosition(-100, -100);
		}
		stage.addActor(soundOff);
		stage.addActor(soundOn);	
		//////////////////////////////////////////
		//////////////////////////////////////////
		tbMenu = new Table();
		// tbMenu is parked at (-100,-500) outside the view while hidden and is moved to the centre
		// by Menu.
		btResume = new TextButton("Resume",buttonStyle);
		btResume.getLabel().setFontScale(.8f);
		btResume.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				isPause = false;
				tbMenu.setPosition(-100, -500);
				return true;
			}			
		});
		tbMenu.add(btResume);
		tbMenu.row();
		btExit = new TextButton("Exit",buttonStyle);
		btExit.getLabel().setFontScale(.8f);
		btExit.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				// Exit only opens the quit confirmation; isPause is left as it is.
				DialogGame dialogGame = new DialogGame(game, stage);
				dialogGame.quitGameConfirm(font);
				return true;
			}			
		});		
		tbMenu.add(btExit);		
		tbMenu.setBounds(-100, -500, 150, 300);
		stage.addActor(tbMenu);
		//////////////////////////////////////////
		//////////////////////////////////////////
		Table table= new Table();
		// HUD table covering the whole view, aligned to the top. It holds lives, Pow, then the
		// score, which expands to push Menu to the right edge.
		table.setBounds(0, 0, VIEW_WIDTH, VIEW_HEIGHT);
		table.top();
		style =  new Label.LabelStyle(font, Color.WHITE);		
		// %05d pads to five digits, so a score of 42 shows as 00042.
		labelScore = new Label(String.format(Locale.US,"%05d", SCORE), style);
		labelMang  = new Label("X "+this.MANG, style);
		labelMang.setFontScale(.8f);
		labelScore.setFontScale(.8f);
		labelPow   = new Label("Pow = "+0, style);		
		labelPow.setFontScale(.8f);		
		// Dem mang
		table.add(labelMang).padBottom(50);		
		table.add(labelPow).padBottom(50).padLeft(50);
		// Diem
		table.add(labelScore).expandX().pad(0,50,50,0);
		menuButton = new TextButton("Menu", buttonStyle);
		menuButton.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				if(ControlStatic.SOUND)
					player.knife.soundChem.play();
				isPause = true;
				// Centres the 150x300 table: x = 400-75 = 325 and y = 240-150 = 90.
				tbMenu.setPosition(VIEW_WIDTH/2 - tbMenu.getWidth()/2, VIEW_HEIGHT/2 - tbMenu.getHeight()/2);
				return true;
			}
		});		
		table.add(menuButton);
		table.row();
		table.add();
		table.add();
		stage.addActor(table);
		//////////////////////////////////////////
		//////////////////////////////////////////		
		// gia tri truc x = 0,y = -2 truc y huong xuong
		world = new World(new Vector2(0,-2), true);		
		// goi player
		player = new Player(100,64,world);	
		b2dr   = new Box2DDebugRenderer();
		// tao moi truong bang B2WorldCreator
		creator= new B2WorldCreator(stage,world,map,player,LEVEL);		
		// chi get ve nhung obj cau thang, en...
		mapLayer        = map.getLayers().get(5);
		// get ve cac doi tuong cau thang
		cauThangObjects = mapLayer.getObjects();	
		//khoi tao sound			
		soundBazoka = Gdx.audio.newSound(Gdx.files.internal("mfx/bazoka.ogg"));
		soundNo     = Gdx.audio.newSound(Gdx.files.internal("mfx/vu_no.ogg"));
		soundDie    = Gdx.audio.newSound(Gdx.files.internal("mfx/die.ogg"));
		soundTangMang = Gdx.audio.newSound(Gdx.files.internal("mfx/tangmang.mp3"));
		// Music is loaded only on level 1, so soundWarm stays null on other levels and is
		// null-checked wherever it is used.
		if(this.LEVEL == 1){
			soundWarm = Gdx.audio.newMusic(Gdx.files.internal("mfx/warm.ogg"));
			if(ControlStatic.SOUND)
				soundWarm.play();
		}		
	}
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);		
		// game.backPressed keeps a held BACK key from opening a dialog every frame; nothing here
		// clears it.
		if(Gdx.input.isKeyPressed(Keys.BACK)&&!game.backPressed){
			game.backPressed = true;
			DialogGame dialogGame = new DialogGame(game, stage);
			dialogGame.quitGameConfirm(font);
			if(ControlStatic.SOUND)
				player.knife.soundChem.play();
		}
		renderer.setView(camera);
		renderer.render();
		//////////////////////////////////////////
		//////////////////////////////////////////
		timeCount += delta;
		// The spawner runs once per 24 s of accumulated delta, and only while player x is strictly
		// between 320 and 4160.
		if(timeCount >=24){							
			if(worldTimer>0){
				worldTimer -= 1;
			}
			if(player.getX()>320&player.getX()<4160){
				// From level 3 on, the first orange appears 260 ahead. After each death,
				// nextInt(3)>0 puts 2 of 3 replacements ahead and 1 of 3 behind.
				if(this.LEVEL>2){
					if(orange == null)
						orange = new Orange(player.getX()+260, player.getY(), world, player, stage);
					if(orange.isDeath){
						orange.dispose();
						if((new Random()).nextInt(3)>0)
							orange = new Orange(player.getX()+260, player.getY(), world, player, stage);
						else
							orange = new Orange(player.getX()-260, player.getY(), world, player,stage);
					}
				}
				// The first black random appears 290 ahead; after each death the replacement goes
				// ahead or behind with equal chance.
				if(blackRandom == null)
					blackRandom = new BlackRandom(player.getX()+290, player.getY(), world, player);
				if(blackRandom.isDeath){							
					blackRandom.dispose();
					if((new Random()).nextBoolean())
						blackRandom = new BlackRandom(player.getX()+290, player.getY(), world, player);
					else
						blackRandom = new BlackRandom(player.getX()-290, player.getY(), world, player);
				}
			}
			// Reset to 0 rather than reduced by 24, so any time past the threshold is dropped.
			timeCount = 0;
		}
		//////////////////////////////////////////
		//////////////////////////////////////////		
		if(!isPause&!player.isDeath){
			// This block runs only when not paused and player.isDeath is false, so enemies and
			// physics also stand still while the player is dead.
			if(orange!=null)
				orange.update(player,delta);		
			if(blackRandom!=null)
				blackRandom.update(player, delta);
			player.update(touchpad, delta);		// cap nhat player
			for (Enemy enemy:creator.getAlBlack()) { // black
				enemy.update(player, delta);
			}
			for (Enemy enemy:creator.getAlRed()) {// red
				enemy.update(player, delta);
			}
			for (Enemy enemy:creator.getAllYellow()) {// yellow
				enemy.update(player, delta);
			}
			for (Bom bom:creator.getAlBom()) {// bom
				bom.update(delta, player);
			}
			for (Boss boss:creator.getAlBoss()) {//boss
				boss.update(player, delta);
			}
			for (Troi troi:creator.getAlTroi()) {//troi
				troi.update(player, delta);
			}
			// A fixed step of 1/8 s on every rendered frame, whatever the delta, so simulated time
			// per second grows with the frame rate.
			world.step(1/8f, 6, 2);// buoc mo phong Box2D
			// stage.act takes the graphics delta rather than the render argument.
			stage.act(Gdx.graphics.getDeltaTime());//xac dinh thoi gian cap nhap stage
		}	
	// Camera movement and hit tests run only while not paused and not in game over.
	if(!isPause&&!OVERGAME){
		//////////////////////////////////////////
		//////////////////////////////////////////	
		camera.position.set(player.getX(), viewport.getWorldHeight() / 4, 0);
		// The camera follows player x, and its y is fixed at a quarter of the viewport height,
		// 480/4 = 120.
		batch.setProjectionMatrix(camera.combined);
		camera.update();
		//////////////////////////////////////////
		//////////////////////////////////////////	
		if(!WIN){						
			//////////////////////////////////////////
			// va cham player knife
			///////////////////////////////////////////			
			try {
				////////////////////////////////////////				
				// black					
				for (Black black:creator.getAlBlack()) {
					if(!black.isDeath& black.getBoundingRectangle().overlaps(player.knife.getBoundingRectangle())){
						black.hySinh();
						// Points per knife kill: Black 3, Yellow 3, Red 5, Bom 1, Boss 10, Troi 5,
						// Orange 7, BlackRandom 3.
						capNhatDiem(3);
					}
					if(!black.isDeath&!player.isDeath&black.getBoundingRectangle().overlaps(player.getBoundingRectangle())){
						nguoiChoiHySinh();
					}
				}		
				////////////////////////////////////////		
				// yellow
				////////////////////////////////////////
				for (Yellow yellow:creator.getAllYellow()) {
					if(!yellow.isDeath&yellow.getBoundingRectangle().overlaps(player.knife.getBoundingRectangle())){				
						yellow.hySinh();
						capNhatDiem(3);
					}
					// Touching a Yellow's item gives weapon 1 with Pow 3 and moves the item to
					// (-1000,-1000), out of reach.
					if(yellow.item.getBoundingRectangle().overlaps(player.getBoundingRectangle())){
						player.setWeapon(1);
						player.setPow(3);					
						labelPow.setText("Pow = "+player.getPow());
						yellow.item.setPosition(-1000, -1000);
					}
					if(!yellow.isDeath&!player.isDeath&yellow.getBoundingRectangle().overlaps(player.getBoundingRectangle())){
						nguoiChoiHySinh();
					}
				}			
				////////////////////////////////////////		
				// red
				////////////////////////////////////////
				for(Red red:creator.getAlRed()){
					if(!red.isDeath&red.getBoundingRectangle().overlaps(player.knife.getBoundingRectangle())){
						// va cham con dao tra ve = true
						red.hySinh();
						capNhatDiem(5);
					}
					//player va cham voi red
					if(!red.isDeath&!player.isDeath&red.getBoundingRectangle().overlaps(player.getBoundingRectangle())){
						nguoiChoiHySinh();
					}
				}			
				////////////////////////////////////////		
				// bom
				////////////////////////////////////////
				for (Bom bom:creator.getAlBom()) {
					// Touching a live bomb costs the player a life and also destroys the bomb.
					if(!bom.isDeath&!player.isDeath&bom.getBoundingRectangle().overlaps(player.getBoundingRectangle())){
						nguoiChoiHySinh();
						if(ControlStatic.SOUND)
							this.soundNo.play();
						bom.hySinh();
					}					
					// The knife destroys a bomb by position, not by rectangles: within 5 units on
					// x and 17 on y of the bomb.
					if(!bom.isDeath&Math.abs(player.knife.getX() - bom.getX())<5&Math.abs(player.knife.getY() - bom.getY())<17){
						bom.hySinh();
						if(ControlStatic.SOUND)
							this.soundNo.play();
						capNhatDiem(1);
					}
				}
				////////////////////////////////////////		
				// boss
				////////////////////////////////////////
				for(Boss boss:creator.getAlBoss()){
					if(!boss.isDeath&!player.isDeath&boss.getBoundingRectangle().overlaps(player.getBoundingRectangle())){
						nguoiChoiHySinh();
					}					
					if(!boss.isDeath&boss.getBoundingRectangle().overlaps(player.knife.getBoundingRectangle())){
						boss.hySinh();
						capNhatDiem(10);
						// Dead bosses are recounted after each boss kill. Once all are dead, WIN
						// is set once and the win dialog gets score, level and lives.
						int soBossChet = 0;
						for(Boss b:creator.getAlBoss()){
							if(b.isDeath){
								soBossChet++;
							}
						}
						System.out.println("ok number boss die ="+soBossChet);
						if(soBossChet==creator.getAlBoss().size()&&!WIN){
							this.WIN = true;
							DialogGame dialogGame = new DialogGame(game, stage);
							dialogGame.showWin(font, SCORE, LEVEL, MANG);
						}
					}
				}
				////////////////////////////////////////		
				// troi
				////////////////////////////////////////				
				for(Troi troi:creator.getAlTroi()){
					if(!troi.isDeath&troi.getBoundingRectangle().overlaps(player.knife.getBoundingRectangle())){
						troi.hySinh();
						capNhatDiem(5);
					}				
					// A Troi's projectile sprite still kills the player after that Troi itself is
					// dead.
					if(!player.isDeath&troi.vienDan.vienDanSprite.getBoundingRectangle().overlaps(player.getBoundingRectangle())){
						nguoiChoiHySinh();
					}
				}
				//////////////////
				///// orange
				//////////////////
				if(orange!=null){
					if(!orange.isDeath&!player.isDeath&orange.getBoundingRectangle().overlaps(player.getBoundingRectangle())){
						nguoiChoiHySinh();
					}
					if(!orange.isDeath&orange.getBoundingRectangle().overlaps(player.knife.getBoundingRectangle())){
						orange.hySinh();
						capNhatDiem(7);
					}
					// Each of the orange's danDich projectiles is tested against the player.
					for(int i =0;i<orange.danDich.length;i++){
						if(!player.isDeath&orange.danDich[i].vienDanSprite.getBoundingRectangle().overlaps(player.getBoundingRectangle())){
							nguoiChoiHySinh();
						}
					}
				}
				//////////////////
				///// black random
				//////////////////
				if(blackRandom!=null){
					if(!blackRandom.isDeath&!player.isDeath&blackRandom.getBoundingRectangle().overlaps(player.getBoundingRectangle())){
						nguoiChoiHySinh();
					}
					if(!blackRandom.isDeath&blackRandom.getBoundingRectangle().overlaps(player.knife.getBoundingRectangle())){
						blackRandom.hySinh();
						capNhatDiem(3);
					}				
				}
			} catch (Exception e) {
				// An exception in the hit tests is printed, and the remaining tests for that frame
				// are skipped.
				e.printStackTrace();
			}						
		}
	}	

		// Sprites are drawn every frame, paused or not.
		batch.begin();
		player.draw(batch);	
		for (Enemy enemy:creator.getAlBlack()) { // black
			enemy.draw(batch);
		}
		for (Enemy enemy:creator.getAlRed()) {// red
			enemy.draw(batch);
		}
		for (Enemy enemy:creator.getAllYellow()) {// yellow
			enemy.draw(batch);
		}
		for (Bom bom:creator.getAlBom()) {// bom
			bom.draw(batch);
		}
		for (Boss boss:creator.getAlBoss()) {//boss
			boss.draw(batch);
		}
		for (Troi troi:creator.getAlTroi()) {//troi
			troi.draw(batch);
		}		
		if(orange!=null)		
			orange.draw(batch);
		if(blackRandom!=null)
			blackRandom.draw(batch);		
		batch.end();		
		//////////////////////////////////////////
		//////////////////////////////////////////
		world.setContactListener(new ContactListener() {		
			// The listener is set again each frame after this frame's world.step, so it handles
			// the contacts of the next step. Only beginContact does anything.
			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
			}
			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {				
			}
			@Override
			public void endContact(Contact contact) {
			}		
			@Override
			public void beginContact(Contact contact) {
				// player va cham mat dat
				Body bodyA = contact.getFixtureA().getBody();
				Body bodyB = contact.getFixtureB().getBody();				
				// Ground contact: a Player body touching a body whose user data is the "vatcan"
				// string sets isLand, which enables the next jump.
				if(	bodyA.getUserData() instanceof Player&& bodyB.getUserData()== "vatcan" ||
					bodyA.getUserData()==  "vatcan"&&bodyB.getUserData() instanceof Player){
					if(!isLand)
						isLand =true;				
				}				
				// Enemy va cham mat dat
				Fixture fixA = contact.getFixtureA();
				Fixture fixB = contact.getFixtureB();				
				// A jumping Red that touches "vatcan" ends its jump and switches to state 2; both
				// fixture orders are checked.
				if(fixA.getBody().getUserData() instanceof Red& fixB.getBody().getUserData().equals("vatcan")){
					if(((Red)fixA.getBody().getUserData()).isJumpping){
						((Red)fixA.getBody().getUserData()).isJumpping = false;
						((Red)fixA.getBody().getUserData()).setTrangThai(2);
					}
				}else if( fixB.getBody().getUserData() instanceof Red & fixA.getBody().getUserData().equals("vatcan")){
					if(((Red)fixB.getBody().getUserData()).isJumpping){
						((Red)fixB.getBody().getUserData()).isJumpping = false;
						((Red)fixB.getBody().getUserData()).setTrangThai(2);
					}
				}
			}			
		});	
		// Ladder zones: overlapping a rectangle sets isChamCauThang. Up sets an upward velocity of
		// 9 and clears isLand, down sets 9 downward, and otherwise gravity acts.
		for(RectangleMapObject rectangleMap:cauThangObjects.getByType(RectangleMapObject.class)) {
			if(Intersector.overlaps(rectangleMap.getRectangle(), player.getBoundingRectangle())){
				if(!isChamCauThang)
					isChamCauThang = true;				
				if(player.isPressUp){
					isLand=false;
					player.b2Body.setLinearVelocity(0, 9);					
				}else if(player.isPressDown){
					player.b2Body.setLinearVelocity(0, -9);				
				}
		    }
			// Enemies inside a ladder zone get a force of minus gravity times mass, e.g. (0, 2m)
			// for gravity (0,-2), which cancels gravity so they hover. Red gets it only when not
			// jumping.
			for (Black black:creator.getAlBlack()) {
		    	if(!black.isDeath){
		    		if(Intersector.overlaps(rectangleMap.getRectangle(), black.getBoundingRectangle()))
		    			black.b2Body.applyForce(new Vector2(-world.getGravity().x *black.b2Body.getMass(),-world.getGravity().y *black.b2Body.getMass()), black.b2Body.getWorldCenter(), false);		    		
		    	}
		    }
			for (Red red:creator.getAlRed()) {
				if(!red.isDeath){
					boolean isCham = Intersector.overlaps(rectangleMap.getRectangle(), red.getBoundingRectangle()); 		    			
		    			if(!red.isJumpping&isCham)
		    				red.b2Body.applyForce(new Vector2(-world.getGravity().x *red.b2Body.getMass(),-world.getGravity().y*red.b2Body.getMass()), red.b2Body.getWorldCenter(), false);		    		
		    	}
			}
			for (Yellow yellow:creator.getAllYellow()) {
		    	if(!yellow.isDeath){
		    		if(Intersector.overlaps(rectangleMap.getRectangle(), yellow.getBoundingRectangle()))
		    			yellow.b2Body.applyForce(new Vector2(-world.getGravity().x *yellow.b2Body.getMass(),-world.getGravity().y *yellow.b2Body.getMass()), yellow.b2Body.getWorldCenter(), false);		    		
		    	}
		    }
			if(blackRandom!=null)
				if(!blackRandom.isDeath)
		    		if(Intersector.overlaps(rectangleMap.getRectangle(), blackRandom.getBoundingRectangle()))
		    			blackRandom.b2Body.applyForce(new Vector2(-world.getGravity().x *blackRandom.b2Body.getMass(),-world.getGravity().y *blackRandom.b2Body.getMass()), blackRandom.b2Body.getWorldCenter(), false);
		}			
		// The stage is drawn last, so the touchpad, buttons, HUD and dialogs appear over the map
		// and sprites.
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Only the stage viewport is resized; the map camera keeps its 560x336 size.
		viewport.update(width,height);
	}

	@Override
	public void pause() {
	}
	@Override
	public void resume() {
	}
	@Override
	public void hide() {
		// Leaving this screen releases everything show created.
		dispose();
	}
	/**
	 * Releases the map, renderer, world, debug renderer, stage, and every texture, font, sound
	 * and the music this screen and its sprites loaded.
	 */
	@Override
	public void dispose() {		
		map.dispose();
		renderer.dispose();		
		world.dispose();
		b2dr.dispose();		
		stage.dispose();
		batch.dispose();
		touchpadSkin.dispose();
		buttonAtlas.dispose();
		btAtlas.dispose();
		// buttonStyle.font is the first BitmapFont made in show. font is the second, shared by
		// btStyle, the labels and the dialogs.
		buttonStyle.font.dispose();
		font.dispose();
		((TextureRegionDrawable) soundOn.getDrawable()).getRegion().getTexture().dispose();
		((TextureRegionDrawable) soundOff.getDrawable()).getRegion().getTexture().dispose();
		soundBazoka.dispose();
		soundNo.dispose();
		soundDie.dispose();
		soundTangMang.dispose();
		if(soundWarm!=null)
			soundWarm.dispose();
		player.dispose();
		creator.dispose();
		if(orange!=null)
			orange.dispose();
		if(blackRandom!=null)
			blackRandom.dispose();
	}
	/**
	 * With lives left, this lowers MANG, strips the weapon and Pow, and after 2200 ms on a
	 * separate thread sets timeToHoiSinh and clears isDeath. At zero, the first call sets OVERGAME
	 * and shows the lose dialog. Starting from MANG 4, the fifth death ends the game.
	 */
	private void nguoiChoiHySinh(){	
		player.die();
		if(ControlStatic.SOUND)
			soundDie.play();
		if(MANG>0){
			MANG--;	
			labelMang.setText("X "+MANG);
			player.setWeapon(0);
			player.setPow(0);
			labelPow.setText("Pow = 0");
			new Thread(new Runnable() {				
				@Override
				public void run() {
					try {
						Thread.sleep(2200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
						player.timeToHoiSinh = true;
						player.isDeath = false;
				}
			}).start();
		}else{
			if(!OVERGAME){
				OVERGAME = true;
				DialogGame dialogGame = new DialogGame(game, stage);
				dialogGame.showLose(font, SCORE, LEVEL, new PressListenner() {
					@Override
					public void onPressed() {
						// Continuing revives the player with one life (MANG goes from 0 to 1),
						// sets state 3 and moves the body to (64,64).
						player.isDeath = false;
						player.setTrangThai(3);
						MANG++;
						OVERGAME = false;
						player.b2Body.setTransform(64, 64, 0);						
					}
				});			
			}
		}		
	}
	/**
	 * Adds diem, then grants a life when the new score mod 200 is below 6 and the score is above
	 * 11. For 197+5 = 202, 202%200 = 2, so +6 gives 208 and MANG+1, and 208%200 = 8 prevents a
	 * repeat. A score of 3 never qualifies because of the >11 test.
	 */
	private void capNhatDiem(int diem){		
		SCORE +=diem;
		if((SCORE % 200<6)&SCORE>11){
			SCORE +=6;
			MANG++;
			labelMang.setText("X "+MANG);
			if(ControlStatic.SOUND)
				soundTangMang.play();
		}
		labelScore.setText(String.format(Locale.US, "%05d", SCORE));
	}
}
