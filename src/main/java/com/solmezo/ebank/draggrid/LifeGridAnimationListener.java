/*
 * Reacts to the life grid's shift animations during a drag. Starting any animation sets
 * suppressReorder on the grid. Only the end of the animation whose toString equals lastAnimation,
 * ignoring case, moves the item in the adapter, sets originPosition and dragPosition to
 * targetPosition and clears suppressReorder again.
 */
package com.solmezo.ebank.draggrid;

import android.view.animation.Animation;

/**
 * 动画监听
 */
class LifeGridAnimationListener implements Animation.AnimationListener {
    final LifeMoreGrid grid;

    LifeGridAnimationListener(LifeMoreGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        grid.suppressReorder = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation.toString().equalsIgnoreCase(grid.lastAnimation)) {
            ((LifeFunctionGridAdapter) grid.getAdapter()).moveItem(grid.originPosition, grid.targetPosition, grid.dragImage);
            grid.originPosition = grid.targetPosition;
            grid.dragPosition = grid.targetPosition;
            grid.suppressReorder = false;
        }
    }
}
