/*
 * Single hook for showing a purchase by id, with the outcome reported through the given
 * PurchaseCallback.
 */
package com.miritia.rushattack.inapp;

public interface CrossPlatformInterface {
	void showPurchase(String id,PurchaseCallback purchaseCallback );
}
