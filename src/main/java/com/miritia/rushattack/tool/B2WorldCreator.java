/*
 * The constructor does all the building, in one pass per map layer, and the creator then only
 * holds the results. hinhChuNhat supplies each layer's rectangles, and each rectangle becomes
 * either a static body on "vatcan" or one enemy added to that kind's list. The getters hand out
 * the same list objects, so callers and dispose work on one shared set of enemies.
 */
package com.miritia.rushattack.tool;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.miritia.rushattack.Player;
import com.miritia.rushattack.sprite.Black;
import com.miritia.rushattack.sprite.Bom;
import com.miritia.rushattack.sprite.Boss;
import com.miritia.rushattack.sprite.Red;
import com.miritia.rushattack.sprite.Troi;
import com.miritia.rushattack.sprite.Yellow;

import java.util.ArrayList;

/**
 * Builds a level in the Box2D world from the map's object layers: static ground bodies marked
 * "vatcan", and the enemies at their map positions. World units are map pixels.
 */
public class B2WorldCreator {
	/**
	 * One list per enemy kind, filled only by the constructor, in the order the map layer returns
	 * its rectangles.
	 */
	private ArrayList<Black> alBlack = new ArrayList<Black>();
	private ArrayList<Red> alRed = new ArrayList<Red>();
	private ArrayList<Yellow> alYellow = new ArrayList<Yellow>();
	private ArrayList<Bom> alBom = new ArrayList<Bom>();
	private ArrayList<Boss> alBoss = new ArrayList<Boss>();
	private ArrayList<Troi> alTroi = new ArrayList<Troi>();

	/**
	 * The map must hold a layer named by each of the seven names read below: MapLayers.get returns
	 * null for an unknown name, and the chained getObjects call then throws. level is passed only
	 * to Boss.
	 */
	public B2WorldCreator(Stage stage, World world, TiledMap map, Player player, int level) {
		// mat dat va cac buc: mot body tinh cho moi hinh chu nhat
		BodyDef bdef = new BodyDef();
		bdef.type = BodyDef.BodyType.StaticBody;
		PolygonShape shape = new PolygonShape();
		FixtureDef fdef = new FixtureDef();
		fdef.shape = shape;
		for (Rectangle rect : hinhChuNhat(map, "vatcan")) {
			// Tiled gives a rectangle's lower-left corner, and Box2D places a body by its centre.
			// For example, a rectangle at (256, 96) of size 32 by 32 gives a centre at (272, 112),
			// and setAsBox(16, 16) below gives it its full 32 by 32 size.
			bdef.position.set(rect.getX() + rect.getWidth() / 2, rect.getY() + rect.getHeight() / 2);
			Body body = world.createBody(bdef);
			shape.setAsBox(rect.getWidth() / 2, rect.getHeight() / 2);
			body.createFixture(fdef);
			// The tag lets contact code recognise ground bodies by this string.
			body.setUserData("vatcan");
		}
		// This runs only after the last createFixture because each call reads the shape; the
		// fixtures keep their own copies.
		shape.dispose();

		// ke dich tai vi tri tren map
		for (Rectangle rect : hinhChuNhat(map, "black")) {
			// Enemies are placed at the rectangle's corner as given, without the centring used for
			// ground.
			alBlack.add(new Black(rect.getX(), rect.getY(), world, player));
		}
		for (Rectangle rect : hinhChuNhat(map, "red")) {
			alRed.add(new Red(rect.getX(), rect.getY(), world, player));
		}
		for (Rectangle rect : hinhChuNhat(map, "yellow")) {
			alYellow.add(new Yellow(rect.getX(), rect.getY(), world, player));
		}
		for (Rectangle rect : hinhChuNhat(map, "bom")) {
			// Bom gets only the x coordinate, with no world or player.
			alBom.add(new Bom(rect.getX()));
		}
		for (Rectangle rect : hinhChuNhat(map, "boss")) {
			alBoss.add(new Boss(rect.getX(), rect.getY(), world, player, level));
		}
		for (Rectangle rect : hinhChuNhat(map, "troi")) {
			// Troi is built on the stage rather than in the physics world.
			alTroi.add(new Troi(rect.getX(), rect.getY(), stage));
		}
	}

	/**
	 * The result keeps only rectangle objects in layer order; other object kinds are left out by
	 * getByType, and a layer with no rectangles gives an empty list.
	 */
	private ArrayList<Rectangle> hinhChuNhat(TiledMap map, String tenLayer) {
		ArrayList<Rectangle> ds = new ArrayList<Rectangle>();
		for (MapObject object : map.getLayers().get(tenLayer).getObjects().getByType(RectangleMapObject.class)) {
			ds.add(((RectangleMapObject) object).getRectangle());
		}
		return ds;
	}

	/** Disposes what every enemy of the level loaded. */
	public void dispose() {
		for (Black black : alBlack) {
			black.dispose();
		}
		for (Red red : alRed) {
			red.dispose();
		}
		for (Yellow yellow : alYellow) {
			yellow.dispose();
		}
		for (Bom bom : alBom) {
			bom.dispose();
		}
		for (Boss boss : alBoss) {
			boss.dispose();
		}
		for (Troi troi : alTroi) {
			troi.dispose();
		}
	}

	public ArrayList<Black> getAlBlack() {
		return alBlack;
	}

	public ArrayList<Red> getAlRed() {
		return alRed;
	}

	public ArrayList<Yellow> getAllYellow() {
		return alYellow;
	}

	public ArrayList<Bom> getAlBom() {
		return alBom;
	}

	public ArrayList<Boss> getAlBoss() {
		return alBoss;
	}

	public ArrayList<Troi> getAlTroi() {
		return alTroi;
	}
}
