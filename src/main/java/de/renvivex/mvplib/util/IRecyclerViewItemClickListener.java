/*
 * Receives a click on a RecyclerView item along with the clicked item view.
 */
package de.renvivex.mvplib.util;

import android.view.View;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;

public interface IRecyclerViewItemClickListener<T> {
    void onItemClick(T item, View view, int position, MVPRecyclerAdapter<T> adapter);
}
