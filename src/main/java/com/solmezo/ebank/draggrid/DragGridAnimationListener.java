/*
 * Commits a dragged tile's move into the FunctionGridAdapter when a tile animation on the DragGrid
 * ends, and switches the grid's reorderEnabled flag on at the start of each animation.
 */
package com.solmezo.ebank.draggrid;

import android.view.animation.Animation;

class DragGridAnimationListener implements Animation.AnimationListener {
    final DragGrid grid;

    DragGridAnimationListener(DragGrid g) {
        grid = g;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        //打开换位开关
        grid.reorderEnabled = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        String animationInf = animation.toString();
        // Only the animation whose toString matches the grid's lastAnimationInfo commits, so
        // several animations ending in one step move the data once.
        if (animationInf.equalsIgnoreCase(grid.lastAnimationInfo)) {
            FunctionGridAdapter FA = (FunctionGridAdapter) grid.getAdapter();
            if (grid.targetPosition != grid.getLastVisiblePosition()) {
                FA.moveItem(
                        grid.originPosition,
                        grid.targetPosition,
                        grid.dragImage);
                // Origin and drag position follow the target so the next move starts from the
                // tile's new index.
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
