/*
 * Holds one list reference and one change callback. setItems moves the callback from the old list
 * to the new one. Every kind of list change leads to a full notifyDataSetChanged, because
 * BaseAdapter has no notification for a range of items.
 */
package de.renvivex.mvplib.view;

import android.widget.BaseAdapter;

import androidx.databinding.ObservableList;

/**
 * Base of ListView and Spinner adapters over an {@link ObservableList}. Subclasses create the item
 * views in getView and need a public no-argument constructor, as the bindings create them by
 * class name.
 */
public abstract class MVPBaseAdapter<T> extends BaseAdapter {

    private ObservableList<T> mItems;

    /**
     * There is a single instance, so the removal in setItems finds exactly the callback that was
     * added earlier.
     */
    private final ObservableList.OnListChangedCallback<ObservableList<T>> mListChangedCallback =
            new ObservableList.OnListChangedCallback<ObservableList<T>>() {
                @Override
                public void onChanged(ObservableList<T> sender) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }
            };

    public void setItems(final ObservableList<T> items) {
        // Detaching from the old list stops its later changes from refreshing this adapter. A null
        // list is accepted and shows as empty.
        if (mItems != null) {
            mItems.removeOnListChangedCallback(mListChangedCallback);
        }
        mItems = items;
        if (mItems != null) {
            mItems.addOnListChangedCallback(mListChangedCallback);
        }
        // This runs even when the same list or null is set, so the view is always redrawn from the
        // current list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public T getItem(final int position) {
        // There is no null check here. Callers must keep position below getCount, which is 0 while
        // no list is set.
        return mItems.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position serves as the id, so an item's id changes when items are inserted or
        // removed before it.
        return position;
    }
}
