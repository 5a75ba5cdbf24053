/*
 * Callback that receives a permission's name once it is granted.
 */
package com.miritia.rushattack.permission;

public interface AllowListener {
	public void onAllowListener(String permission);
}
