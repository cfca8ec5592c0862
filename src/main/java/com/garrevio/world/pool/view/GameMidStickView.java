/*
 * Draws the cue in table units, scaled and centred like GameMidView. Each act shows the cue only
 * when physics has stopped and the white ball exists and has not died. The cue's tip is then set
 * behind the ball, along forceTarget, pushed further back by stickpowery, which GameView sets
 * while the bar is dragged.
 */
package com.garrevio.world.pool.view;

import com.badlogic.ashley.core.Engine;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.garrevio.world.pool.Config;
import com.garrevio.world.pool.engine.EntityMethod2;
import com.garrevio.world.pool.engine.GameEngine;
import com.garrevio.world.pool.engine.GameGroup;
import com.garrevio.world.pool.engine.GameStateData;
import com.garrevio.world.pool.engine.PhysicalWorldSystem2;
import com.qs.assets.MyAssets;

/**
 * The cue behind the white ball along the aim, pulled back by the power bar.
 */
public class GameMidStickView extends GameGroup {
    private final Engine engine;
    private final Image stick = new Image(MyAssets.getManager().get("ccs/images/cue.png", Texture.class));

    public GameMidStickView(GameEngine gameEngine) {
        this(gameEngine.engine);
    }

    protected GameMidStickView(Engine engine) {
        this.engine = engine;
        setOrigin(Align.center);
        // Same scale and centre as GameMidView, so the cue lines up with the aim line.
        setScale(0.34118468f);
        setPosition(640, 360, Align.center);
        // The right end of the image is the tip; with the origin there, rotation turns the shaft
        // about the tip.
        stick.setSize(1400, 24);
        stick.setOrigin(Align.right);
        addActor(stick);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        GameStateData data = GameStateData.instance;
        // Hidden while any ball is still moving, after the white ball dies, or before a white ball
        // exists.
        setVisible(!engine.getSystem(PhysicalWorldSystem2.class).stillRunning && !data.whitedie && data.white != null);
        if (isVisible()) {
            // The tip stands a little behind the ball's edge, further back as the bar is pulled.
            Vector2 tip = EntityMethod2.getComponentPosition(data.white)
                    .sub(new Vector2(data.forceTarget).setLength(Config.BALL_RADIUS + 10 + data.stickpowery));
            // Example: aiming straight right with stickpowery 150 puts the tip BALL_RADIUS + 160
            // left of the ball centre. A rotation equal to the aim's angle (0) then keeps the
            // shaft extending to the left.
            stick.setPosition(tip.x, tip.y, Align.right);
            stick.setRotation(data.forceTarget.angleDeg());
        }
    }
}
