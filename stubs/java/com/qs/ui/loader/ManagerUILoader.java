// Stand-in for the maker's shared library (com.qs): loads a ManagerUIEditor layout; the images
// it names are its dependencies, relative to the parameter's folder.
package com.qs.ui.loader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.qs.ui.ManagerUIEditor;

public class ManagerUILoader extends AsynchronousAssetLoader<ManagerUIEditor, ManagerUILoader.ManagerUIParameter> {

    public ManagerUILoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, ManagerUIParameter parameter) {
        Array<AssetDescriptor> deps = new Array<>();
        for (String image : images(file)) {
            deps.add(new AssetDescriptor<>(dir(file, parameter) + image, Texture.class));
        }
        return deps;
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, ManagerUIParameter parameter) {
    }

    @Override
    public ManagerUIEditor loadSync(AssetManager manager, String fileName, FileHandle file, ManagerUIParameter parameter) {
        ObjectMap<String, Texture> textures = new ObjectMap<>();
        for (String image : images(file)) {
            textures.put(image, manager.get(dir(file, parameter) + image, Texture.class));
        }
        return new ManagerUIEditor(new JsonReader().parse(file), textures);
    }

    private static String dir(FileHandle file, ManagerUIParameter parameter) {
        return parameter != null ? parameter.dir : file.parent().path() + "/";
    }

    private static Array<String> images(FileHandle file) {
        Array<String> images = new Array<>();
        collect(new JsonReader().parse(file), images);
        return images;
    }

    private static void collect(JsonValue node, Array<String> images) {
        String image = node.getString("image", null);
        if (image != null && !images.contains(image, false)) {
            images.add(image);
        }
        JsonValue children = node.get("children");
        for (JsonValue child = children == null ? null : children.child; child != null; child = child.next) {
            collect(child, images);
        }
    }

    public static class ManagerUIParameter extends AssetLoaderParameters<ManagerUIEditor> {
        public final String dir;

        public ManagerUIParameter(String dir) {
            this.dir = dir;
        }
    }
}
