package de.renvivex.mvplib.util;

import de.renvivex.mvplib.view.MVPBaseAdapter;

public interface OnListViewItemLongClickListener<T> {
    /**
     * Called on a long click, under the same name as the click callback.
     *
     * @param item The long-clicked item, as the ListView reports it.
     * @return true if the long click was consumed.
     */
    boolean onItemClick(Object item, int position, MVPBaseAdapter<T> adapter);
}
