/*
 * Minimal Panel subclass: it loads a UI layout through the shared asset manager, blocking until
 * the layout is ready, and adds a group built from it to the content. dispose unloads the layout
 * once, whether it is reached through onclose or finalize, because of the unloaded flag.
 */
package com.garrevio.world.pool.panel;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.qs.assets.MyAssets;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

public class PanelTemp extends Panel implements Disposable {

    private final String uipath="ccs/game/pausePanel.json";
    boolean lazyload=true;
    boolean unloaded=false;
    private final ManagerUIEditor ccs;

    public PanelTemp() {

        if(lazyload){
            unloaded=false;
            MyAssets.getManager().load(uipath, ManagerUIEditor.class,new ManagerUILoader.ManagerUIParameter("ccs/"));
            // finishLoading blocks, so the layout is loaded before the get below.
            MyAssets.getManager().finishLoading();
        }

        ccs=MyAssets.getManager().get(uipath);
        Group group= (Group) ccs.createGroup();


        maindia.addActor(group);

    }

    protected void finalize() throws Throwable {
        super.finalize();
        dispose();
    }

    @Override
    public synchronized void dispose() {
        if(lazyload&&!unloaded){
            unloaded=true;
            MyAssets.getManager().unload(uipath);
        }
    }

    @Override
    protected void onclose() {
        dispose();
    }

}
