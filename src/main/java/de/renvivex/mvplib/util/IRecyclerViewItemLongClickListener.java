package de.renvivex.mvplib.util;

import android.view.View;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;

public interface IRecyclerViewItemLongClickListener<T> {
    /**
     * @return true if the long click was consumed.
     */
    boolean onItemLongClick(T item, View view, int position, MVPRecyclerAdapter<T> adapter);
}
