package com.miritia.rushattack.data;

/**
 * Interface to make apk native method calls via platform subclasses - usage:
 * 
 * somewhere in libGDX code add:
 * 
 * <pre>
 * // create a native call
 * final CrossPlatformInterface crossPlatform = ...
 * crossPlatform.create(
 *   new CrossCallback()
 *   {
 *     public void complete()
 *     {
 *       System.out.println("sucessful");
 *     }
 *     public void error()
 *     {
 *       System.out.println("failed");
 *     }
 *   });
 * </pre>
 * implementing code in the native platform (android)
 * 
 * <pre>
 * public class GooglePlatform implements CrossPlatformInterface
 * {
 * 	public void create(CrossCallback callback)
 * 	{
 * 		// do async operation
 * 
 * 		// in async callback
 * 		callback.complete();
 * 
 * 		// or in async callback for failure
 * 		callback.error();
 * 	}
 * }
 * </pre>
 */
public interface CrossPlatformInterface
{
	/**
	 * The implementation runs the native operation and reports the outcome through exactly one of
	 * the callback's methods, possibly later and from a non-render thread.
	 */
	public void create(CrossCallback callback);
}
