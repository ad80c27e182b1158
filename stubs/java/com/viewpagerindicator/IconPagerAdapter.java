/*
 * Stand-in for ViewPagerIndicator's IconPagerAdapter (com.viewpagerindicator:library, served only
 * as an apklib of support-library sources): the pager adapter contract the help index implements.
 */
package com.viewpagerindicator;

public interface IconPagerAdapter {
    /** The icon drawn for the page, or 0 for none. */
    int getIconResId(int index);

    int getCount();
}
