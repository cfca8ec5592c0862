package com.garrevio.world.pool.engine;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.qs.assets.MyAssets;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

/**
 * The table's pictures from the ccs/board layouts, one layout a board ("board_N").
 */
public class BoardBuilder {
    public static int boardType = 1;

    /**
     * A group holding the background, "back".
     */
    public static Group createBack(int n) {
        return layout("ccs/board/board_" + n + ".json");
    }

    /**
     * A group holding "boardhole", "board" and "boardfront".
     */
    public static Group createGroup2(String filepath) {
        boardType = Integer.parseInt(filepath.split("_")[1]);
        return layout("ccs/board/" + filepath + ".json");
    }

    private static Group layout(String path) {
        AssetManager manager = MyAssets.getManager();
        if (!manager.isLoaded(path)) {
            manager.load(path, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ccs/"));
            manager.finishLoading();
        }
        return (Group) manager.get(path, ManagerUIEditor.class).createGroup();
    }
}
