/*
 * Applies the pending reorder to a LifeFunctionGridAdapter when a tile animation on a LifeDragGrid
 * ends, and opens reordering on the grid whenever an animation starts.
 */
package com.solmezo.ebank.draggrid;

import android.view.animation.Animation;

class LifeDragGridAnimationListener implements Animation.AnimationListener {
    final LifeDragGrid grid;

    LifeDragGridAnimationListener(LifeDragGrid g) {
        grid = g;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        grid.reorderEnabled = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        String animationInf = animation.toString();
        // Ends of animations whose toString differs from lastAnimationInfo are ignored, so one
        // drag step commits once.
        if (animationInf.equalsIgnoreCase(grid.lastAnimationInfo)) {
            LifeFunctionGridAdapter FA = (LifeFunctionGridAdapter) grid.getAdapter();
            if (grid.targetPosition != grid.getLastVisiblePosition()) {
                FA.moveItem(
                        grid.originPosition,
                        grid.targetPosition,
                        grid.dragImage);
                // Moving origin and drag position to the target makes the next move start where
                // the tile now sits.
                grid.originPosition = grid.targetPosition;
                grid.dragPosition = grid.targetPosition;
                grid.reorderEnabled = false;
            }//End of if
        }//End of if
    }
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
