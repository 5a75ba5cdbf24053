/*
 * Holds the package-scoped C2D_MESSAGE permission name as a constant.
 */
package com.miritia.rushattack;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.miritia.rushattack.permission.C2D_MESSAGE";
    }
}
