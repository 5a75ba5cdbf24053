/*
 * Device stand-in: the platform's GLImpl binds native GL code that a desktop JVM lacks. The EGL
 * classes create one of these for every EGLContextImpl; no call reaches it.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Implements no calls, unlike the platform's GLImpl, which implements GL10 and GL11.
 */
public class GLImpl implements GL {
}
