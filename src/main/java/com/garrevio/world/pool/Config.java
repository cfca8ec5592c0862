/*
 * Holds fixed table and ball dimensions as constants, and tunable physics values as static fields
 * that load can overwrite from a comma-separated text file. A key absent from the file keeps the
 * default shown here.
 */
package com.garrevio.world.pool;

import com.badlogic.gdx.files.FileHandle;

public class Config {
    public static final float TABLE_HEIGHT = 1610;
    public static final float TABLE_WIDTH = 2870;
    public static final float TABLE_HEIGHT3 = 1270;
    public static final float TABLE_WIDTH3 = 2530;
    public static final float BALL_RADIUS = 47.15f;

    /**
     * These fields are not final so load can replace them, and code that reads them before load
     * runs sees these defaults.
     */
    public static float GRAVITY = 3600;
    public static float FORCE = 1500;
    public static float BLOCK_HIT_LOST = 0.8f;
    public static float ROLLW_FORCE_K = 0.15f;
    public static float ROLLFORCE = 100;
    public static float ROLL_K = 1.58113883008f;
    public static float BLOCKER_FORCE = 1200;
    public static float MAX_FORCE = 4000;

    public static void load(FileHandle fileHandle) {
        String text = fileHandle.readString();
        // Windows and old Mac line endings are folded to \n first, so the split below yields one
        // entry per line with no stray \r left on a value.
        text = text.replaceAll("\r\n", "\n");
        text = text.replaceAll("\r", "\n");
        String[] lines = text.split("\n");
        String[][] configs = new String[lines.length][];
        for (int i = 0; i < configs.length; i++) {
            // Column 0 is never read: the key is column 1 and the value is column 2, so a row
            // "x,FORCE,1800" sets FORCE to 1800. Keys match case-insensitively, and a key that
            // matches none of the names below is skipped.
            configs[i] = lines[i].split(",");
            try {
                String key = configs[i][1];
                if (key.equalsIgnoreCase("ROLL_K")) {
                    ROLL_K = Float.parseFloat(configs[i][2]);
                }
                if (key.equalsIgnoreCase("ROLLW_FORCE_K")) {
                    ROLLW_FORCE_K = Float.parseFloat(configs[i][2]);
                }
                if (key.equalsIgnoreCase("BLOCK_HIT_LOST")) {
                    BLOCK_HIT_LOST = Float.parseFloat(configs[i][2]);
                }
                if (key.equalsIgnoreCase("FORCE")) {
                    FORCE = Float.parseFloat(configs[i][2]);
                }
                if (key.equalsIgnoreCase("ROLLFORCE")) {
                    ROLLFORCE = Float.parseFloat(configs[i][2]);
                }
                if (key.equalsIgnoreCase("GRAVITY")) {
                    GRAVITY = Float.parseFloat(configs[i][2]);
                }

                if (key.equalsIgnoreCase("BLOCKER_FORCE")) {
                    BLOCKER_FORCE = Float.parseFloat(configs[i][2]);
                }

                if (key.equalsIgnoreCase("MAX_FORCE")) {
                    MAX_FORCE = Float.parseFloat(configs[i][2]);
                }
            } catch (Exception ex) {
                // A row with fewer than three columns, or a value Float.parseFloat rejects, throws
                // inside the try. The trace is printed, that field keeps its old value, and the
                // loop moves on to the next row.
                ex.printStackTrace();
            }
        }
    }
}
