/*
 * Empty subclass of DoodleGame whose class name doubles as the alarm intent action.
 */
package com.garrevio.world.pool;

public class MainActivity extends DoodleGame {
}
