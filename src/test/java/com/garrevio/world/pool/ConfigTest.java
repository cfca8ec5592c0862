/*
 * Checks that Config.load reads rows of index, key and value into Config's static fields, then
 * reloads the shipped asset file so those shared fields hold its values again for any test that
 * runs later.
 */
package com.garrevio.world.pool;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.files.FileHandle;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class ConfigTest {

    @Test
    public void loadSetsEachKeyByItsRules() throws Exception {
        File file = File.createTempFile("config", ".csv");
        // Rows end in CRLF, LF or a lone CR. Key case is ignored (force, Roll_K), and the later
        // MAX_FORCE row overrides the earlier one. Rows with no value, a non-numeric value or an
        // unknown key leave the fields as they were.
        Files.writeString(file.toPath(), "0,force,900\r\n1,MAX_FORCE,5000\n2,MAX_FORCE,6000\r"
                + "3,ROLLFORCE\n4,GRAVITY,heavy\n5,UNKNOWN,1\n6,Roll_K,1.2\n7,BLOCK_HIT_LOST,0.5\n");
        // Read before loading so the test can show that the skipped rows left these fields
        // unchanged.
        float rollForce = Config.ROLLFORCE, gravity = Config.GRAVITY;
        Config.load(new FileHandle(file));
        assertEquals(900, Config.FORCE, 0);
        assertEquals(6000, Config.MAX_FORCE, 0);
        assertEquals(rollForce, Config.ROLLFORCE, 0);
        assertEquals(gravity, Config.GRAVITY, 0);
        assertEquals(1.2f, Config.ROLL_K, 0);
        assertEquals(0.5f, Config.BLOCK_HIT_LOST, 0);
        Config.load(new FileHandle(new File("src/main/assets/config.csv")));
        assertEquals(1500, Config.FORCE, 0);
        assertEquals(4000, Config.MAX_FORCE, 0);
    }
}
