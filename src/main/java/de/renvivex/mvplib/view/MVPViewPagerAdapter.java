package de.renvivex.mvplib.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableList;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Base of ViewPager adapters that show a view per item of an {@link ObservableList}. Subclasses
 * add the page view to the container in instantiateItem and return it; they need a public
 * no-argument constructor, as the bindings create them by class name.
 */
public abstract class MVPViewPagerAdapter<T> extends PagerAdapter {

    private ObservableList<T> mItems;

    public void setItems(final ObservableList<T> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    public ObservableList<T> getItems() {
        return mItems;
    }

    @Override
    public int getCount() {
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        container.removeView((View) object);
    }
}
