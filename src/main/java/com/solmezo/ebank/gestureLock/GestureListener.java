package com.solmezo.ebank.gestureLock;

import java.util.List;

/**
 * Told of a pattern as it is drawn on a LockPatternView. The lists hold LockPatternView.Cell.
 */
public interface GestureListener {

	void onPatternStart();

	void onPatternCleared();

	void onPatternCellAdded(List pattern);

	void onPatternDetected(List pattern);
}
