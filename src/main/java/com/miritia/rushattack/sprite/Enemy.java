/*
 * Abstract base for sprite enemies: it stores the Box2D world and the player, places the sprite,
 * then calls defineEnemy from the constructor.
 */
package com.miritia.rushattack.sprite;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.World;
import com.miritia.rushattack.Player;

public abstract class Enemy extends Sprite {
	public boolean isDeath = false;
	protected World world;
	Player player;

	public Enemy(float x, float y, World world, Player player) {
		this.world = world;
		this.player = player;
		setPosition(x, y);
		// Runs before any subclass field initializer or constructor body.
		defineEnemy(player);
	}
	
	protected abstract void defineEnemy(Player player);

	public abstract void update(Player player, float dt);

}
