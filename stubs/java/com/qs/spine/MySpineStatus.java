// Stand-in for the maker's shared library (com.qs): a skeleton with its animation state.
package com.qs.spine;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;

public class MySpineStatus {
    public final Skeleton skeleton;
    public final AnimationState animationState;

    public MySpineStatus(SkeletonData skeletonData) {
        skeleton = new Skeleton(skeletonData);
        animationState = new AnimationState(new AnimationStateData(skeletonData));
    }
}
