/*
 * RefreshListView calls onRefresh once per qualifying pull, then not again until its
 * onRefreshComplete runs.
 */
package com.bravobex.studio.ui.views;

/**
 * Called when a RefreshListView is pulled down and released.
 */
public interface OnRefreshListener {

	void onRefresh();
}
