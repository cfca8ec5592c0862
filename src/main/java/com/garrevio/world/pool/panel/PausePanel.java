/*
 * Pause dialog shown over the game: it builds a layout group into the content and wires buttons
 * looked up by name. Restart opens a new GameScreen2 and home opens MenuScreen2, and both show an
 * interstitial. The sound and music buttons come in on/off pairs that write UserData, and their
 * visibility is re-evaluated every frame. Closing the panel moves the game status from "pause"
 * back to "shooting" and unloads the layout.
 */
package com.garrevio.world.pool.panel;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Disposable;
import com.garrevio.world.pool.PoolBase;
import com.garrevio.world.pool.PoolGame;
import com.garrevio.world.pool.data.FlurryData;
import com.garrevio.world.pool.data.UserData;
import com.garrevio.world.pool.engine.GameStateData;
import com.garrevio.world.pool.screen.BlackBackUtils;
import com.garrevio.world.pool.screen.GameScreen2;
import com.garrevio.world.pool.screen.MenuScreen2;
import com.garrevio.world.pool.sound.SoundPlayer;
import com.qs.assets.AssetsValues;
import com.qs.assets.MyAssets;
import com.qs.listener.BiggerClickListener;
import com.qs.listener.ShadowClickListener;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

public class PausePanel extends Panel implements Disposable {

    private final String uipath="ccs/game/pausePanel.json";
    boolean lazyload=true;
    boolean unloaded=false;
    private final ManagerUIEditor ccs;

    public PausePanel() {

        if(lazyload){
            unloaded=false;
            MyAssets.getManager().load(uipath, ManagerUIEditor.class,new ManagerUILoader.ManagerUIParameter("ccs/"));
            // This blocks until the layout is loaded, so the get below can return it in the same
            // frame.
            MyAssets.getManager().finishLoading();
        }

        ccs=MyAssets.getManager().get(uipath);
        Group group= (Group) ccs.createGroup();


        maindia.addActor(group);


        // findActor returns null for a missing name, so the layout must contain every button named
        // in this constructor.
        group.findActor("button_restart").setTouchable(Touchable.enabled);
        group.findActor("button_restart").addListener(new ShadowClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Deferred restart: it opens a fresh GameScreen2, plays the click sound, logs a
                // retry analytics event tagged with the level range and the game id as text, then
                // shows an interstitial.
                Runnable run=new Runnable() {
                    @Override
                    public void run() {
                        PoolGame.getGame().setScreen(new GameScreen2());
                        SoundPlayer.instance.playsound("sounds/Setting_Click.ogg");

                        PoolGame.getGame().platformAll.doodleHelper.flurry("Level"+ FlurryData.instance.getLevelRange(),"level_retry",""+PoolGame.getGame().gameid);
                        PoolGame.getGame().platformAll.doodleHelper.showInterstitial();
                    }
                };
                // At performance 1 or above, run is handed to a stage-sized actor from
                // BlackBackUtils instead of running at once.
                if(AssetsValues.performance>=1) {
                    getStage().addActor(BlackBackUtils.blackonActor(getStage().getWidth(), getStage().getHeight(), run));
                }else{
                    run.run();
                }

            }
        });

        group.findActor("button_home").setTouchable(Touchable.enabled);
        group.findActor("button_home").addListener(new ShadowClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Home switches straight to a new MenuScreen2 with no overlay, whatever the
                // performance value.
                PoolBase.getBase().setScreen(new MenuScreen2());
                SoundPlayer.instance.playsound("sounds/Setting_Click.ogg");
                PoolGame.getGame().platformAll.doodleHelper.showInterstitial();
            }
        });


        final Actor button_soundon=group.findActor("button_soundon");
        button_soundon.setTouchable(Touchable.enabled);
        button_soundon.addListener(new BiggerClickListener(button_soundon,1.21f){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The on button is visible only while sound is on, so a click on it switches sound
                // off. The per-frame actions then swap which button of the pair shows.
                UserData.data.setSound(false);
                SoundPlayer.instance.playsound("sounds/Setting_Click.ogg");
            }

        });
        // Returning false keeps this action on the actor for good, so visibility follows
        // UserData.data.sound every frame, even if the setting changes elsewhere. Together with
        // its twin below, exactly one button of the pair is visible.
        button_soundon.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if(UserData.data.sound){
                    button_soundon.setVisible(true);
                }else{
                    button_soundon.setVisible(false);
                }
                return false;
            }
        });

        final Actor button_soundoff=group.findActor("button_soundoff");
        button_soundoff.setTouchable(Touchable.enabled);
        button_soundoff.addListener(new BiggerClickListener(button_soundoff,1.21f){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                UserData.data.setSound(true);
                SoundPlayer.instance.playsound("sounds/Setting_Click.ogg");
            }

        });
        button_soundoff.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if(UserData.data.sound){
                    button_soundoff.setVisible(false);
                }else{
                    button_soundoff.setVisible(true);
                }
                return false;
            }
        });


        final Actor button_musicon=group.findActor("button_musicon");
        button_musicon.setTouchable(Touchable.enabled);
        button_musicon.addListener(new BiggerClickListener(button_musicon,1.21f){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Same pattern as the sound pair, driven by UserData.data.music.
                UserData.data.setMusic(false);
                SoundPlayer.instance.playsound("sounds/Setting_Click.ogg");
            }

        });
        button_musicon.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if(UserData.data.music){
                    button_musicon.setVisible(true);
                }else{
                    button_musicon.setVisible(false);
                }
                return false;
            }
        });

        final Actor button_musicoff=group.findActor("button_musicoff");
        button_musicoff.setTouchable(Touchable.enabled);
        button_musicoff.addListener(new BiggerClickListener(button_musicoff,1.21f){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                UserData.data.setMusic(true);
                SoundPlayer.instance.playsound("sounds/Setting_Click.ogg");
            }

        });
        button_musicoff.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if(UserData.data.music){
                    button_musicoff.setVisible(false);
                }else{
                    button_musicoff.setVisible(true);
                }
                return false;
            }
        });


    }

    /**
     * Fallback for when the panel is garbage-collected without closing. dispose is synchronized
     * because finalize runs on the finalizer thread.
     */
    protected void finalize() throws Throwable {
        super.finalize();
        dispose();
    }

    @Override
    public synchronized void dispose() {
        // The unloaded flag makes this idempotent: onclose and finalize can both reach it, but the
        // layout is unloaded once.
        if(lazyload&&!unloaded){
            unloaded=true;
            MyAssets.getManager().unload(uipath);
        }
    }

    @Override
    protected void onclose() {
        // Only a paused game resumes; any other status is left as it is.
        if(GameStateData.instance.status.equals("pause")){
            GameStateData.instance.status="shooting";
        }
        dispose();
    }
}
