/*
 * Static debug switches. The static block makes debug4 or debug5 also turn on debug3 and debug,
 * but only once when the class loads.
 */
package com.garrevio.world.pool;

public class PoolSetting {
    public static boolean debug1 = false;
    public static boolean debug2 = false;
    public static boolean debug5 = false;
    public static boolean debug3 = false;
    public static boolean debug4 = false;
    public static boolean debug6 = false;
    public static boolean debug = false;

    static {
        if (debug4) {
            debug3 = true;
            debug = true;
        }
        if (debug5) {
            debug3 = true;
            debug = true;
        }
    }
}
