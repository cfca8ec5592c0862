/*
 * Modal popup base for scene2d screens: a black backdrop stretched over the whole extend viewport,
 * with a content group that subclasses fill. The constructor leaves everything hidden,
 * untouchable, transparent and at 0.8 scale, then either animates in through show or jumps
 * straight to the open state through forceshow. Both paths call onopen and then give the backdrop
 * a touch listener that calls backhit, which hides by default. hide animates out, calls onclose
 * and removes the panel from its parent, so subclasses react through the two hooks.
 */
package com.garrevio.world.pool.panel;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.garrevio.world.pool.PoolBase;
import com.qs.actor.MyNinePatchActor;
import com.qs.assets.MyAssets;

public abstract class Panel extends Group {



    protected MyNinePatchActor blackback;
    protected Group maindia;

    public Panel() {
        this(false);
    }

    public Panel(boolean force) {
        Texture texture=MyAssets.getManager().get("tongyong/white.png",Texture.class);
        NinePatch patch=new NinePatch(new TextureRegion(texture),1,1,1,1);
        blackback= new MyNinePatchActor(patch);
        blackback.setSize(1280,720);
        blackback.setPosition(640,360,Align.center);
        // The final size is the viewport's full world size, centred on the middle of its minimum
        // world. With a 1440x720 world and a 1280x720 minimum, the backdrop spans x from -80 to
        // 1360 and covers the extra width on both sides.
        blackback.setSize(PoolBase.getShipeiExtendViewport().getWorldWidth(),PoolBase.getShipeiExtendViewport().getWorldHeight());
        blackback.setPosition(PoolBase.getShipeiExtendViewport().getMinWorldWidth()/2f,PoolBase.getShipeiExtendViewport().getMinWorldHeight()/2f,Align.center);
        blackback.setColor(0,0,0,0.5f);
        addActor(blackback);



        maindia=new Group();
        maindia.setOrigin(640,360);
        addActor(maindia);

        setTouchable(Touchable.disabled);
        setVisible(false);

        blackback.setColor(0,0,0,0);
        maindia.setScale(0.8f, 0.8f);
        maindia.setColor(1,1,1,0);

        // This branch runs inside the superclass constructor. When force is set, onopen therefore
        // executes before any subclass field initializer or constructor body has run.
        if(!force){
            show();
        }else{
            forceshow();
        }
    }

    protected void backhit(){
        hide();
    }


    public void show(){
        // Actions on one actor run in parallel: the swing-out scale takes 0.5s and overshoots,
        // while the fades finish in 0.1s. The touchable and visible actions take effect on the
        // next act.
        maindia.addAction(Actions.scaleTo(1f, 1f, 0.5f, Interpolation.swingOut));
        maindia.addAction(Actions.alpha(1,0.1f));
        blackback.addAction(Actions.alpha(0.7f,0.1f));
        this.addAction(Actions.touchable(Touchable.enabled));
        this.addAction(Actions.visible(true));
        // onopen and the backdrop listener wait until the 0.5s scale ends, so a tap on the
        // backdrop during the entrance cannot close the panel. The custom action returns true, so
        // it runs once.
        this.addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
            @Override
            public boolean act(float delta) {

                onopen();

                blackback.addListener(new InputListener(){
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        backhit();
                        // InputListener's default touchDown returns false, so this listener does
                        // not claim the touch and receives no touchUp.
                        return super.touchDown(event, x, y, pointer, button);
                    }
                });
                return true;
            }
        }));
    }

    public void forceshow(){
        maindia.setScale(1,1);
        maindia.getColor().a=1;
        blackback.getColor().a=0.7f;
        this.setTouchable(Touchable.enabled);
        this.setVisible(true);

        onopen();

        blackback.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                backhit();
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    //action 结尾隐藏
    public void hide(){
        // Timeline: scale-out over 0.3s, fade from 0.2s to 0.3s, hidden and onclose at 0.3s,
        // removed from the parent at 0.5s. An opening still pending is dropped, so onopen cannot
        // run after onclose.
        this.clearActions();
        maindia.setTouchable(Touchable.disabled);
        maindia.addAction(Actions.scaleTo(0.6f, 0.6f, 0.3f, Interpolation.exp5In));
        maindia.addAction(Actions.sequence(Actions.delay(0.2f),Actions.alpha(0,0.1f)));
        // Removing the backdrop listener stops further taps from restarting hide. It also keeps a
        // later show from stacking a second listener.
        blackback.clearListeners();
        blackback.addAction(Actions.sequence(Actions.delay(0.2f),Actions.alpha(0,0.1f)));
        this.addAction(Actions.sequence(Actions.delay(0.3f),Actions.touchable(Touchable.disabled)));
        this.addAction(Actions.sequence(Actions.delay(0.3f),Actions.visible(false),new Action() {
            @Override
            public boolean act(float delta) {
                onclose();
                return true;
            }
        }));
        this.addAction(Actions.sequence(Actions.delay(0.5f), new Action() {
            @Override
            public boolean act(float delta) {
                Panel.this.remove();
                return true;
            }
        }));

    }


    protected void onopen(){

    }
    /**
     * Empty hook; PanelTemp, PausePanel and PlayPanel override it to unload their layouts.
     */
    protected void onclose(){

    }




}
