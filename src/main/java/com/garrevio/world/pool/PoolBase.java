/*
 * Base libGDX game that creates the shared sprite batch, a 1280x720 viewport and a Spine skeleton
 * renderer in create. It exposes them through static getters that look up the running application
 * listener, so those getters need create to have run.
 */
package com.garrevio.world.pool;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.CpuPolygonSpriteBatch;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.qs.stage.ShipeiExtendViewport;

public abstract class PoolBase extends Game {
    public CpuPolygonSpriteBatch batch;
    SkeletonRenderer skeletonRenderer;
    ShipeiExtendViewport viewport;
    public FileHandle boardFile = null;
    public FileHandle levelFile = null;
    public int gameid = 0;
    public boolean addItem = true;
    public boolean showCombo = true;
    public boolean showText = true;
    public boolean showUpMenu = true;

    @Override
    public void create() {
        batch = new CpuPolygonSpriteBatch();
        viewport = new ShipeiExtendViewport(1280f, 720f);
        skeletonRenderer = new SkeletonRenderer();
    }

    public static PoolBase getBase() {
        // Throws ClassCastException if the application listener is not a PoolBase.
        return ((PoolBase) Gdx.app.getApplicationListener());
    }

    public void loadConfig() {
        // Reads config.csv from internal assets; the row format is described in Config.load.
        Config.load(Gdx.files.internal("config.csv"));
    }

    public static ShipeiExtendViewport getShipeiExtendViewport() {
        return getBase().viewport;
    }

    public static SkeletonRenderer getSkeletonRenderer() {
        return getBase().skeletonRenderer;
    }

}
