package com.miritia.rushattack.tool;

/**
 * Settings shared by every screen for the life of the game.
 */
public class ControlStatic {
	// bat tat am thanh; sound is on when the game starts
	public static boolean SOUND = true;
}
