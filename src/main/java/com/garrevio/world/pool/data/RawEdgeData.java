package com.garrevio.world.pool.data;

/**
 * The name of the board file that a level plays on.
 */
public class RawEdgeData {
    public final String name;

    public RawEdgeData(String name) {
        this.name = name;
    }
}
