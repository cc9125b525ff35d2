/*
 * Serves a list of prebuilt page views, with optional titles, to a ViewPager. instantiateItem adds
 * the page at a position to the container and returns that view as the page key. That is why
 * isViewFromObject compares by identity and destroyItem removes the key cast back to a View.
 */
package com.quavivan.sheng.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TagPagerAdapter extends PagerAdapter {

    private List<View> pages;
    private List<String> titles;

    public TagPagerAdapter(List<View> pages, List<String> titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null or empty page list gives 0 pages.
        return pages != null && pages.size() > 0 ? pages.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read at the same position as pages, so the two lists must line up. A null or
        // empty title list gives no title.
        return titles != null && titles.size() > 0 ? titles.get(position) : null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager drop and re-instantiate every page whenever notifyDataSetChanged is
        // called.
        return PagerAdapter.POSITION_NONE;
    }
}
