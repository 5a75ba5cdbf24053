/*
 * Callback for an async platform call; only complete must be implemented, cancelled and error do
 * nothing.
 */
package com.miritia.rushattack.data;

public abstract class CrossCallback
{
	public abstract void complete();

	public void cancelled()
	{

	}

	public void error()
	{

	}

}
