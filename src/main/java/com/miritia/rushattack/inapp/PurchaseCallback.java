/*
 * Outcome callback for a purchase: completion must be handled, while error and cancel do nothing
 * unless overridden.
 */
package com.miritia.rushattack.inapp;

public abstract class PurchaseCallback {
	public abstract void purchseComplete();
	public  void purchaseError(){};
	public  void cancelled(){};
}
