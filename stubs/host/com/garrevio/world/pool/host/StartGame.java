// The start example: MainActivity under Robolectric with the host's part, frames driven until
// the first real screen shows, which it prints. Run: mvn -q test -Dtest=StartGame
package com.garrevio.world.pool.host;

import com.garrevio.world.pool.screen.LoadingScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() {
        GameHost host = new GameHost().surface();
        long end = System.currentTimeMillis() + 60000;
        while (host.screen() instanceof LoadingScreen && System.currentTimeMillis() < end) {
            host.frame();
        }
        System.out.println("The game shows " + host.screen().getClass().getSimpleName());
    }
}
