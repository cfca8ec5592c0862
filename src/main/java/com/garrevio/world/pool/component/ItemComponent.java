/*
 * Carries an item type number and a hole entity, both given at construction.
 */
package com.garrevio.world.pool.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;

public class ItemComponent implements Component {
    public int type;
    public Entity hole;

    public ItemComponent(int type, Entity hole) {
        this.type = type;
        this.hole = hole;
    }
}
