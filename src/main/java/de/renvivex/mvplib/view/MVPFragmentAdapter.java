package de.renvivex.mvplib.view;

import androidx.databinding.ObservableList;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Base of ViewPager adapters that show a fragment per item of an {@link ObservableList}.
 * Subclasses create the fragment in getItem and need a public constructor taking the
 * FragmentManager, as the bindings create them by class name.
 */
public abstract class MVPFragmentAdapter<T> extends FragmentStatePagerAdapter {

    private ObservableList<T> mItems;

    public MVPFragmentAdapter(final FragmentManager fragmentManager) {
        super(fragmentManager);
    }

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
}
