/*
 * Both switches are read once and start on by default. Each setter saves its value, flushes, and
 * passes it to SoundPlayer.instance, which must exist before either setter is called.
 */
package com.garrevio.world.pool.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.garrevio.world.pool.sound.SoundPlayer;

/**
 * The player's music and sound switches, saved in the preferences.
 */
public class UserData {
    public static UserData data;
    public boolean music;
    public boolean sound;
    private final Preferences preferences = Gdx.app.getPreferences("UserData");

    public static void init() {
        data = new UserData();
    }

    private UserData() {
        music = preferences.getBoolean("music", true);
        sound = preferences.getBoolean("sound", true);
    }

    public void setMusic(boolean music) {
        this.music = music;
        preferences.putBoolean("music", music).flush();
        SoundPlayer.instance.setMusic(music);
    }

    public void setSound(boolean sound) {
        this.sound = sound;
        preferences.putBoolean("sound", sound).flush();
        // Sound goes straight into the player's field, while music goes through the player's
        // setMusic.
        SoundPlayer.instance.sound = sound;
    }
}
