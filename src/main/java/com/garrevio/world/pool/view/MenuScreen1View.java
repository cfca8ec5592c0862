/*
 * Shows one page of six level slots from LevelData.levelpath, with the page number, level numbers
 * and earned stars. The arrows are hidden at either end. The current page lives in
 * PoolGame.viewpage, shared with other screens; the arrows change it and redraw. Tapping a slot
 * sets gameid and levelFile from the page and slot, then opens a PlayPanel.
 */
package com.garrevio.world.pool.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.garrevio.world.pool.PoolGame;
import com.garrevio.world.pool.data.LevelData;
import com.garrevio.world.pool.panel.PlayPanel;
import com.garrevio.world.pool.sound.SoundPlayer;
import com.qs.assets.MyAssets;
import com.qs.listener.ShadowClickListener;
import com.qs.ui.ManagerUIEditor;

/**
 * One page of the level menu: page arrows and a button per level with its number and stars.
 */
public class MenuScreen1View extends Group {
    /**
     * The layout must contain level_1 to level_6 to match this count.
     */
    private static final int PAGE_SIZE = 6;
    private final Group group;

    public MenuScreen1View() {
        setSize(1280, 720);
        setTouchable(Touchable.childrenOnly);
        group = (Group) MyAssets.getManager().get("ccs/menu/menuView.json", ManagerUIEditor.class).createGroup();
        addActor(group);
        group.findActor("arrow_left").setTouchable(Touchable.enabled);
        group.findActor("arrow_left").addListener(new PageListener(-1));
        group.findActor("arrow_right").setTouchable(Touchable.enabled);
        group.findActor("arrow_right").addListener(new PageListener(1));
        for (int i = 0; i < PAGE_SIZE; i++) {
            final int slot = i;
            Actor level = group.findActor("level_" + (i + 1));
            level.setTouchable(Touchable.enabled);
            level.addListener(new ShadowClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    SoundPlayer.instance.playsound("sounds/Setting_Click.ogg");
                    PoolGame game = PoolGame.getGame();
                    // Example: page 2, slot 3 gives gameid 15, the button labelled 16.
                    game.gameid = game.viewpage * PAGE_SIZE + slot;
                    game.levelFile = Gdx.files.internal("Levels/" + LevelData.instance.levelpath.get(game.gameid));
                    getStage().addActor(new PlayPanel(MenuScreen1View.this));
                }
            });
        }
        showPage();
    }

    /**
     * Ceiling division: 13 levels give (13 + 5) / 6 = 3 pages.
     */
    private int pages() {
        return (LevelData.instance.levelpath.size + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    private void showPage() {
        // Expected to be 0 or more; MenuScreen2 replaces -1 with 0 before it creates this view.
        int page = PoolGame.getGame().viewpage;
        ((Label) group.findActor("text_page")).setText((page + 1) + " / " + pages());
        group.findActor("arrow_left").setVisible(page > 0);
        // With 3 pages, page 2 hides the right arrow because 2 < 2 is false. Hidden actors are not
        // hit, which keeps the page in range.
        group.findActor("arrow_right").setVisible(page < pages() - 1);
        for (int i = 0; i < PAGE_SIZE; i++) {
            int id = page * PAGE_SIZE + i;
            Group level = group.findActor("level_" + (i + 1));
            // Slots past the last level are hidden; with 13 levels, page 2 shows only slot 1.
            level.setVisible(id < LevelData.instance.levelpath.size);
            if (level.isVisible()) {
                ((Label) level.findActor("text_num")).setText("" + (id + 1));
                for (int s = 1; s <= 3; s++) {
                    // Star s shows when the level has at least s stars; 2 stars show star1 and
                    // star2.
                    level.findActor("star" + s).setVisible(LevelData.instance.stars[id] >= s);
                }
            }
        }
    }

    private class PageListener extends ShadowClickListener {
        private final int step;

        PageListener(int step) {
            this.step = step;
        }

        @Override
        public void clicked(InputEvent event, float x, float y) {
            SoundPlayer.instance.playsound("sounds/Setting_Click.ogg");
            PoolGame.getGame().setViewpage(PoolGame.getGame().viewpage + step);
            showPage();
        }
    }
}
