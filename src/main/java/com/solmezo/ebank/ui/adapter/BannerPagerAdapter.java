/*
 * Feeds a ViewPager from a list of ready-made page views. addPage and clearPages change the list
 * and notify the pager, which then attaches pages through instantiateItem and detaches them
 * through destroyItem. Each page view is its own key object, so isViewFromObject is a plain
 * identity check.
 */
package com.solmezo.ebank.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * Stays null until the first addPage creates it; getCount reports null as zero pages.
     */
    private List pages;

    @Override
    public int getCount() {
        return this.pages == null ? 0 : this.pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) this.pages.get(position), 0);
        return this.pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void addPage(View view) {
        if (this.pages == null) {
            this.pages = new ArrayList();
        }
        pages.add(view);
        this.notifyDataSetChanged();
    }

    public void clearPages() {
        if (this.pages != null) {
            this.pages.clear();
        }
        this.notifyDataSetChanged();
    }

}
