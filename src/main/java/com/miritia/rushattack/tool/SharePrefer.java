package com.miritia.rushattack.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.io.IOException;

/**
 * Small string store kept in libGDX Preferences (SharedPreferences on Android), so the values last
 * across starts.
 */
public class SharePrefer {
	/**
	 * Every key lives in this one preferences file. Renaming it starts from an empty store, and
	 * earlier values stay behind in the old file.
	 */
	private static final String TEN_FILE = "rushattack";

	private static Preferences getPrefer() {
		return Gdx.app.getPreferences(TEN_FILE);
	}

	/**
	 * A key never saved gives "".
	 */
	public static String readString(String key) {
		return getPrefer().getString(key, "");
	}

	public static void saveString(String key, String value) throws IOException {
		Preferences prefer = getPrefer();
		prefer.putString(key, value);
		// flush writes the change to storage; without it the value may not last to the next start.
		prefer.flush();
	}
}
