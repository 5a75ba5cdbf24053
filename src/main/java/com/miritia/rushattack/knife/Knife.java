package com.miritia.rushattack.knife;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.miritia.rushattack.Player;
import com.miritia.rushattack.tool.ControlStatic;

public class Knife extends Sprite{
	public boolean isChem=false,isBanDan=false;
	private boolean isFlip=false;
	private TextureAtlas atlas;
	// The pending end of the bullet in flight; a swing cancels it.
	private Timer.Task hetDan;

	TextureRegion daoRegion,danRegion,daoRegion2,danRegionFlip;
	public Sound soundChem;
	/**
	 * Loads its own atlas and sound on every construction; the sprite starts parked at -100,-100
	 * so it is off screen until used.
	 */
	public Knife(float x, float y) {
		atlas=new TextureAtlas("gfx/viendan.atlas");
		// Each region is cropped from the atlas entry's top-left corner to a fixed pixel size.
		daoRegion=new TextureRegion(atlas.findRegion("dao"),0, 0, 9, 8);
		daoRegion2=new TextureRegion(atlas.findRegion("dao2"),0, 0, 25, 12);
		danRegion=new TextureRegion(atlas.findRegion("viendan"),0, 0, 29, 16);
		danRegionFlip=new TextureRegion(atlas.findRegion("viendan_flip"),0, 0, 29, 16);
		setBounds(-100, -100, 9, 8);
		setRegion(daoRegion);
		soundChem=Gdx.audio.newSound(Gdx.files.internal("mfx/chem.ogg"));
	}

		/**
		 * Starts a 300 ms melee swing; calls made while one is in progress are ignored through
		 * isChem.
		 */
		public void chem(final Player player) {
			if(!isChem){	
				if(ControlStatic.SOUND)soundChem.play();
				isChem=true;
				player.isChem=true;
				// The swing takes the shared sprite, so a bullet in flight ends here.
				isBanDan=false;
				if(hetDan!=null)hetDan.cancel();
			// A lying player gets the small 4x4 blade and state 8, a standing one the 14x6 blade
			// and state 7.
			if(player.isLie){
				player.setTrangThai(8);
				setRegion(daoRegion);
				setBounds(getX(), getY(), 4, 4);
			}else {	
				setRegion(daoRegion2);
				setBounds(getX(), getY(), 14, 6);
				player.setTrangThai(7);
			}
			// The reset runs after the delay as a timer task, on the render thread; a bullet fired
			// during the swing keeps the sprite.
			Timer.schedule(new Timer.Task(){
					public void run(){
						isChem=false;
						player.isChem=false;
						if(!isBanDan)setPosition(-100, -100);
						// A dead player keeps its state; otherwise it goes back to lying (9) or
						// standing (3).
						if(!player.isDeath){
							if(player.isLie){
								player.setTrangThai(9);
							}else {
								player.setTrangThai(3);
							}
						}
					}
				}, 0.3f);

			}
		}
	/**
	 * Fires a bullet that flies for 2800 ms; unlike chem there is no guard, so a new call restarts
	 * it from the player. A swing cancels the bullet's end along with the bullet.
	 */
	public void banDan(final Player player){
		// Direction is captured at fire time so turning the player later does not bend the bullet.
		isFlip=player.isFlipping;
		setRegion(danRegion);
		setBounds(getX(), getY(), 10,8);
		if(player.isLie){
			player.setTrangThai(8);
		}else {
			player.setTrangThai(12);
		}
		// Spawns 10 units left of the player when facing left, else at its right edge, at half
		// height.
		if(player.isFlipping){
			setPosition(player.getX()-10, player.getY()+player.getHeight()/2);
		}else {
			setPosition(player.getX()+player.getWidth(), player.getY()+player.getHeight()/2);
		}
		isBanDan=true;
		hetDan=Timer.schedule(new Timer.Task(){
				public void run(){
					isBanDan=false;
					setPosition(-100, -100);
					// A dead player keeps its state, as after a swing.
					if(!player.isDeath){
						if(player.isLie){
							player.setTrangThai(9);
						}else {
							player.setTrangThai(3);
						}
					}
				}
			}, 2.8f);


	}

		/**
		 * Call once per frame: the blade follows the player, the bullet moves 2 units per frame
		 * regardless of dt.
		 */
		public void update(Player player, float dt){
		if(isChem){
			if(player.isFlipping){
				setPosition(player.getX()-12, player.getY()+player.getHeight()/2+3);
			}else {
			setPosition(player.getX()+player.getWidth(), player.getY()+player.getHeight()/2+3);
			}
		
		}
		if(isBanDan){
			if(isFlip){
				setPosition(getX()-2, getY());
			}else{
				setPosition(getX()+2, getY());
		}
		}
		
	}

	public void dispose(){
		atlas.dispose();
		soundChem.dispose();
	}
	}
