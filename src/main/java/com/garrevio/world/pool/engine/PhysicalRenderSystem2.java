/*
 * Copies each pool ball's physics state onto its scene actor every frame: the centred position and
 * a rotation taken from the ball's quaternion. On board type 1 it also fades and shrinks the ball
 * and its shadow by vis. Entities need both PoolBall and BallComponent to be processed.
 */
package com.garrevio.world.pool.engine;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.utils.Align;
import com.garrevio.world.pool.component.BallComponent;
import com.garrevio.world.pool.component.PoolBall;

public class PhysicalRenderSystem2 extends EntitySystem {
    @Override
    public void update(float deltaTime) {
        ImmutableArray<Entity> entities = getEngine().getEntitiesFor(Family.all(PoolBall.class, BallComponent.class).get());

        for (Entity entity : entities) {
            PoolBall ball = entity.getComponent(PoolBall.class);
            BallComponent ballComponent = entity.getComponent(BallComponent.class);
            ballComponent.actor.setPosition(ball.x,ball.y,Align.center);
            // The quaternion's y component is negated when copied into the drawn ball's matrix.
            ballComponent.actor.ball.matrix4.set(ball.quat.x,-ball.quat.y,ball.quat.z,ball.quat.w);
            if(BoardBuilder.boardType == 1){
                ballComponent.actor.ball.setColor(ball.vis, ball.vis, ball.vis, ball.vis);
                // The scale maps vis from [0,1] to [0.5,1]; for example, vis 0.4 gives scale 0.7
                // and alpha 0.4.
                ballComponent.actor.ball.setScale(0.5f + ball.vis*0.5f);
                ballComponent.actor.shadow.setColor(1, 1, 1, ball.vis);
                ballComponent.actor.shadow.setScale(0.5f + ball.vis*0.5f);
            }
        }
    }
}
