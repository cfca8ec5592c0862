/*
 * Concrete game that holds the platform bridge and asset holder. Its create runs startup in order:
 * base setup, config, saved data, sound, then the loading screen. viewpage mirrors LevelData's
 * value, and setViewpage writes both so they stay equal.
 */
package com.garrevio.world.pool;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.garrevio.world.pool.assets.Assets;
import com.garrevio.world.pool.data.FlurryData;
import com.garrevio.world.pool.data.LevelData;
import com.garrevio.world.pool.data.UserData;
import com.garrevio.world.pool.screen.LoadingScreen;
import com.garrevio.world.pool.sound.SoundPlayer;
import com.qs.assets.MyAssets;
import com.qs.platform.PlatformAll;

public class PoolGame extends PoolBase {
    public PlatformAll platformAll;
    public Assets assets;
    public int viewpage = -1;
    public int mapstatus = 0;


    public PoolGame(PlatformAll platformAll) {
        this.platformAll = platformAll;
        assets = new Assets();
    }

    @Override
    public void create() {
        super.create();
        // Setting a uniform the shader lacks no longer throws.
        ShaderProgram.pedantic = false;

        //load config
        loadConfig();

        // Data must load before viewpage and the sound flags are read from LevelData and UserData
        // below.
        loadData();	//载入data

        viewpage = LevelData.instance.viewpage;

        //playmusic
        SoundPlayer.init(UserData.data.music, UserData.data.sound);

        MyAssets.getManager().load("tongyong/white.png", Texture.class);

        setScreen(new LoadingScreen());
        // Back key events go to the game instead of closing the activity.
        Gdx.input.setCatchBackKey(true);
    }

    public static PoolGame getGame() {
        // Returns null for any other listener type, where PoolBase.getBase would throw instead.
        ApplicationListener application = Gdx.app.getApplicationListener();
        if (application instanceof PoolGame) {
            return (PoolGame) application;
        }
        return null;

    }

    private void loadData() {
        LevelData.init();
        UserData.init();
        FlurryData.init();
    }

    public void setViewpage(int newViewpage) {
        viewpage = newViewpage;
        LevelData.instance.setViewpage(newViewpage);
    }

}
