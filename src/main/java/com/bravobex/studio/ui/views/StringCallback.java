/*
 * LetterView calls onResult with a letter on every touch down or move over a cell.
 */
package com.bravobex.studio.ui.views;

/**
 * Receives one text result, such as the letter touched on a LetterView.
 */
public interface StringCallback {

	void onResult(String result);
}
