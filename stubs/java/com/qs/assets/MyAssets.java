// Stand-in for the maker's shared library (com.qs): the one AssetManager of the game.
package com.qs.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.utils.SkeletonDataLoader;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

public class MyAssets {
    private static AssetManager manager;

    public static AssetManager getManager() {
        if (manager == null) {
            InternalFileHandleResolver resolver = new InternalFileHandleResolver();
            manager = new AssetManager(resolver);
            manager.setLoader(ManagerUIEditor.class, new ManagerUILoader(resolver));
            manager.setLoader(SkeletonData.class, new SkeletonDataLoader(resolver));
        }
        return manager;
    }
}
