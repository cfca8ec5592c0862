/*
 * Loads the life and hand pictures as images when an instance is created, so both textures must
 * already be loaded.
 */
package com.garrevio.world.pool.view;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.qs.assets.MyAssets;

/**
 * The pictures of the life and hand items.
 */
public class GameMidData {
    public final Image life = new Image(MyAssets.getManager().get("ccs/images/life.png", Texture.class));
    public final Image hand = new Image(MyAssets.getManager().get("ccs/images/hand.png", Texture.class));
}
