/*
 * Builds the strip behind the banner ad from a UI-editor layout; it is untouchable, so touches go
 * to actors beneath it.
 */
package com.garrevio.world.pool.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.qs.assets.MyAssets;
import com.qs.ui.ManagerUIEditor;

/**
 * The strip behind the banner ad.
 */
public class BannerView extends Group {
    public BannerView() {
        setTouchable(Touchable.disabled);
        addActor(MyAssets.getManager().get("ccs/game/bannerLayer.json", ManagerUIEditor.class).createGroup());
    }
}
