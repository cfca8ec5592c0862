/*
 * Shows the score and the combo above the table from the shared game state, refreshed each act.
 * The shown score climbs toward the real one instead of jumping. The group is untouchable. The
 * life skeleton data is loaded only at performance 1 or more.
 */
package com.garrevio.world.pool.view;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.SkeletonData;
import com.garrevio.world.pool.engine.GameEngine;
import com.garrevio.world.pool.engine.GameStateData;
import com.qs.assets.AssetsValues;
import com.qs.assets.MyAssets;

/**
 * Score and combo above the table. The score shown counts up to the real one.
 */
public class GameUpView extends Group {
    /**
     * Stays null when performance is below 1, so users must check it.
     */
    public SkeletonData lifespine;
    private final Label score;
    private final Label combo;

    public GameUpView(GameEngine gameEngine) {
        setTouchable(Touchable.disabled);
        if (AssetsValues.performance >= 1) {
            lifespine = MyAssets.getManager().get("spine/life.json", SkeletonData.class);
        }
        // One font is shared by both labels.
        BitmapFont font = new BitmapFont();
        score = new Label("0", new Label.LabelStyle(font, null));
        score.setFontScale(2);
        score.setPosition(640, 675, Align.center);
        addActor(score);
        combo = new Label("", new Label.LabelStyle(font, null));
        combo.setFontScale(1.5f);
        combo.setPosition(640, 645, Align.center);
        addActor(combo);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        GameStateData data = GameStateData.instance;
        if (data.scoreshow < data.score) {
            // Climbs at scoreadd × 2 per second and never passes score. Example: with scoreadd
            // 100, the shown score goes from 0 to 100 in 0.5 s.
            data.scoreshow = Math.min(data.score, data.scoreshow + data.scoreadd * delta * 2);
        }
        score.setText("" + (int) data.scoreshow);
        // Only combos of 2 or more are shown; otherwise the label is blank.
        combo.setText(data.combo > 1 ? "COMBO x" + data.combo : "");
    }
}
