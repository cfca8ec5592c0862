/*
 * Builds the in-game controls from a layout and wires each one to the shared GameStateData.
 * Dragging the power group sets shootProgress and the cue pull, and releasing flags a shot. The
 * spin circle writes aimpoint. The pause button sends Back to the stage's keyDown, and the cue
 * button opens a StickPanel. The lives label refreshes every frame through an action that never
 * finishes.
 */
package com.garrevio.world.pool.view;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.garrevio.world.pool.PoolGame;
import com.garrevio.world.pool.engine.GameStateData;
import com.garrevio.world.pool.panel.StickPanel;
import com.qs.assets.MyAssets;
import com.qs.listener.ShadowClickListener;
import com.qs.ui.ManagerUIEditor;

/**
 * The controls of a game screen: power bar, spin spot, pause and cue buttons, level and lives.
 */
public class GameView extends Group {
    /**
     * How far the cue is pulled back at full power, in table units.
     */
    private static final float MAX_PULL = 300;

    public GameView() {
        // The group itself ignores touches, but its children can still be hit.
        setTouchable(Touchable.childrenOnly);
        Group group = (Group) MyAssets.getManager().get("ccs/game/gameView.json", ManagerUIEditor.class).createGroup();
        addActor(group);

        final Group force = group.findActor("group_force");
        force.setTouchable(Touchable.enabled);
        final Actor fill = force.findActor("bar_fill");
        force.addListener(new InputListener() {
            float startY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Stored so the drag is measured from where the touch began, not from the bar's
                // edge.
                startY = y;
                return true;
            }

            // Dragging down pulls the cue back: the bar's whole height is full power.
            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                GameStateData data = GameStateData.instance;
                // Local y points up, so dragging down makes startY − y positive. Example: with a
                // 200-high group, a 50-unit drag gives 0.25 and a pull of 75. Dragging upward
                // clamps to 0.
                data.shootProgress = MathUtils.clamp((startY - y) / force.getHeight(), 0, 1);
                data.stickpowery = data.shootProgress * MAX_PULL;
                fill.setScaleY(data.shootProgress);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                GameStateData data = GameStateData.instance;
                // A shot is flagged only with progress above zero; either way, the cue returns to
                // rest and the bar empties.
                if (data.shootProgress > 0) {
                    data.logicShoot = true;
                }
                data.stickpowery = 0;
                fill.setScaleY(0);
            }
        });
        // With the origin at the top, the fill grows downward from the top, following the drag.
        fill.setOrigin(Align.top);
        fill.setScaleY(0);

        final Group aim = group.findActor("group_aim");
        aim.setTouchable(Touchable.enabled);
        final Actor dot = aim.findActor("aim_dot");
        aim.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Reusing the drag handler lets a single tap set the spin.
                touchDragged(event, x, y, pointer);
                return true;
            }

            // The spot within the unit circle, y downwards as on the ball's picture: a spot
            // above the centre gives follow, below it draw.
            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // Treats the group as a circle whose width is its diameter.
                float r = aim.getWidth() / 2;
                // Example: with a width of 100, a touch at (75, 50) gives spot (0.5, 0). A touch
                // at (100, 100) gives (1, 1), which limit shortens to about (0.707, 0.707) on the
                // rim.
                Vector2 spot = new Vector2(x - r, y - r).scl(1 / r).limit(1);
                dot.setPosition(r + spot.x * r, r + spot.y * r, Align.center);
                // The y is negated, so a touch above the centre stores a negative aimpoint y.
                GameStateData.instance.aimpoint.set(spot.x, -spot.y);
            }
        });

        Actor pause = group.findActor("group_button");
        pause.setTouchable(Touchable.enabled);
        pause.addListener(new ShadowClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Pause does whatever the current screen's stage does for Back.
                getStage().keyDown(Keys.BACK);
            }
        });

        Actor cue = group.findActor("cue_button");
        cue.setTouchable(Touchable.enabled);
        cue.addListener(new ShadowClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The panel closes itself after 15 seconds if not closed sooner.
                getStage().addActor(new StickPanel(15));
            }
        });

        final Label level = group.findActor("text_level");
        final Label life = group.findActor("text_life");
        // gameid counts from 0, so 0 shows "LEVEL 1".
        level.setText("LEVEL " + (PoolGame.getGame().gameid + 1));
        // An action whose act returns false never finishes, so this runs every frame while the
        // label acts.
        life.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                GameStateData data = GameStateData.instance;
                life.setText("LIVES " + data.life);
                // A lost life flashes the count.
                if (data.lifeSub) {
                    data.lifeSub = false;
                    // Flashes red and fades back to white over 0.5 s. lifeSub is cleared first, so
                    // each lost life flashes once.
                    life.addAction(Actions.sequence(Actions.color(Color.RED),
                            Actions.color(Color.WHITE, 0.5f)));
                }
                return false;
            }
        });
    }
}
