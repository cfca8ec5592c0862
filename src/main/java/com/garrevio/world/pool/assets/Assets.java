package com.garrevio.world.pool.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.SkeletonData;
import com.qs.assets.MyAssets;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

/**
 * What the game's actors draw with. Nothing is queued before load(), since Gdx does not exist
 * when the game is built.
 */
public class Assets {
    private static final String[] LAYOUTS = {"ccs/menu/menuView.json", "ccs/game/bannerLayer.json",
            "ccs/game/gameView.json", "ccs/game/stickPanel.json", "ccs/game/winView.json",
            "ccs/game/loseView.json", "ccs/game/continueView.json", "ccs/board/board_1.json"};
    private static final String[] IMAGES = {"balls/shadow.png", "ccs/images/life.png", "ccs/images/hand.png",
            "ccs/images/cue.png", "ccs/images/line.png", "ccs/images/ghost.png"};

    public void load() {
        AssetManager manager = MyAssets.getManager();
        for (int i = 0; i <= 15; i++) {
            manager.load("balls/" + i + ".png", Texture.class);
        }
        for (String image : IMAGES) {
            manager.load(image, Texture.class);
        }
        for (String layout : LAYOUTS) {
            manager.load(layout, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ccs/"));
        }
        // The spine loader takes the atlas beside the skeleton, which must be loaded first.
        manager.load("spine/bei.atlas", TextureAtlas.class);
        manager.load("spine/life.atlas", TextureAtlas.class);
        manager.load("spine/life.json", SkeletonData.class);
    }
}
