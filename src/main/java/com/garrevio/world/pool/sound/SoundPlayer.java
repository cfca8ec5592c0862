/*
 * Holds switches for sounds and music in one shared instance, which init creates. Short sounds are
 * loaded on first use per path and cached. Only one music track is kept, and it is replaced when a
 * different path is looped. setMusic both stores the switch and plays or pauses the current track,
 * so turning music back on resumes the same track.
 */
package com.garrevio.world.pool.sound;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Plays the click sounds and loops the background music, each only while switched on.
 */
public class SoundPlayer {
    /**
     * Null until init runs; EndView and the menus call through it directly.
     */
    public static SoundPlayer instance;
    public boolean music;
    public boolean sound;
    /**
     * Keyed by path and never emptied, so each path is loaded at most once.
     */
    private final ObjectMap<String, Sound> sounds = new ObjectMap<>();
    private String musicPath;
    private Music current;

    public static void init(boolean music, boolean sound) {
        instance = new SoundPlayer();
        instance.music = music;
        instance.sound = sound;
    }

    public void playsound(String path) {
        if (!sound) {
            return;
        }
        Sound s = sounds.get(path);
        if (s == null) {
            s = Gdx.audio.newSound(Gdx.files.internal(path));
            sounds.put(path, s);
        }
        s.play();
    }

    /**
     * Loops the music of this path; asked again for the same path, it keeps it going.
     */
    public void loopMusic(String path) {
        // A different path disposes the old track before loading the new one. The same path keeps
        // the existing track, so showing the menu again does not restart its music.
        if (!path.equals(musicPath)) {
            if (current != null) {
                current.dispose();
            }
            musicPath = path;
            current = Gdx.audio.newMusic(Gdx.files.internal(path));
            current.setLooping(true);
        }
        // Applies the stored switch, so with music off a new track is loaded but not played.
        setMusic(music);
    }

    public void setMusic(boolean music) {
        this.music = music;
        if (current == null) {
            return;
        }
        // Checking isPlaying keeps a track that is already playing from being started again.
        if (music && !current.isPlaying()) {
            current.play();
        } else if (!music) {
            current.pause();
        }
    }
}
