/*
 * Callback that receives a permission's name once it is refused.
 */
package com.miritia.rushattack.permission;

public interface DeniedListener {
	public void onDeniedListener(String permission);
}
