package de.renvivex.mvplib.util;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;

public interface OnRecyclerViewItemLongClickListener<T> {
    /**
     * @return true if the long click was consumed.
     */
    boolean onItemLongClick(T item, int position, MVPRecyclerAdapter<T> adapter);
}
