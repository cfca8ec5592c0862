// Stand-in for the maker's shared library (com.qs): an actor that plays a spine skeleton.
package com.qs.spine;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.SkeletonRenderer;

public class MySpineActor extends Actor {
    private final SkeletonRenderer renderer;
    private final MySpineStatus status;

    public MySpineActor(SkeletonRenderer renderer, MySpineStatus status) {
        this.renderer = renderer;
        this.status = status;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        status.animationState.update(delta);
        status.animationState.apply(status.skeleton);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        status.skeleton.setPosition(getX(), getY());
        status.skeleton.getColor().a = getColor().a * parentAlpha;
        status.skeleton.updateWorldTransform();
        renderer.draw((PolygonSpriteBatch) batch, status.skeleton);
    }
}
