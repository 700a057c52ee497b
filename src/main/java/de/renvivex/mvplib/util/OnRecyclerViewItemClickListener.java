/*
 * Receives a click on a RecyclerView item, without the clicked view.
 */
package de.renvivex.mvplib.util;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;

public interface OnRecyclerViewItemClickListener<T> {
    void onItemClick(T item, int position, MVPRecyclerAdapter<T> adapter);
}
