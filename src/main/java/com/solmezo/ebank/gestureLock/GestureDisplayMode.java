/*
 * Display states for LockPatternView.
 */
package com.solmezo.ebank.gestureLock;

/**
 * How LockPatternView draws the current pattern: Correct while drawing, Wrong in red after a
 * rejected pattern.
 */
public enum GestureDisplayMode {
	Correct, Animate, Wrong
}
