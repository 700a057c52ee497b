package de.renvivex.mvplib.util;

import de.renvivex.mvplib.view.MVPBaseAdapter;

public interface OnListViewItemClickListener<T> {
    /**
     * @param item The clicked item, as the ListView reports it.
     */
    void onItemClick(Object item, int position, MVPBaseAdapter<T> adapter);
}
