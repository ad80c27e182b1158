// Stand-in for ViewPagerIndicator's IconPagerAdapter (com.viewpagerindicator:library, an apklib
// only): an adapter that gives an icon per page.
package com.viewpagerindicator;

public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
