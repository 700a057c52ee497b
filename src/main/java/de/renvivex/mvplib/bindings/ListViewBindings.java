/*
 * Connects ListViews to MVPBaseAdapter subclasses named in layout xml. Item clicks and long clicks
 * are forwarded to the library's listener interfaces together with the item, its position and the
 * adapter. The adapter is created by reflection the first time items are bound and is then kept.
 */
package de.renvivex.mvplib.bindings;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableList;

import de.renvivex.mvplib.util.OnListViewItemClickListener;
import de.renvivex.mvplib.util.OnListViewItemLongClickListener;
import de.renvivex.mvplib.view.MVPBaseAdapter;

/**
 * Binding adapter to support new {@link ListView} binding concept
 */
public class ListViewBindings {

	private static final String TAG = ListViewBindings.class.getSimpleName();

	@BindingAdapter(value = {"listItems","adapter"})
	public static <T> void setItems(ListView listView, @Nullable ObservableList<T> items, String adapterClassName) {
		try {
			MVPBaseAdapter<T> listViewAdapter = (MVPBaseAdapter<T>) listView.getAdapter();

			// Only the first call builds an adapter, which needs a public no-argument constructor.
			// Once an adapter is set, later calls do nothing, so a list bound later never reaches
			// it.
			if (listViewAdapter == null) {
				listViewAdapter = (MVPBaseAdapter<T>) Class.forName(adapterClassName).newInstance();
				listViewAdapter.setItems(items);
				listView.setAdapter(listViewAdapter);
			}
		} catch (Exception e) {
			// This catch handles a missing class, a failed instantiation, and an existing adapter
			// of another type that fails the cast. Each of these is only logged.
			Log.e(TAG, e.getMessage(), e);
		}
	}


	@BindingAdapter("onItemClick")
	public static <T> void setOnItemClickListener(ListView listView, final OnListViewItemClickListener<T> itemClickListener) {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// A null listener still installs this handler, which then ignores clicks.
				if (itemClickListener != null) {
					itemClickListener.onItemClick(listView.getItemAtPosition(position), position, (MVPBaseAdapter) listView.getAdapter());
				}
			}
		});
	}

	@BindingAdapter("onItemLongClick")
	public static <T> void setOnItemLongClickListener(ListView listView, final OnListViewItemLongClickListener<T> itemClickListener) {
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
				// When no listener is bound, this returns false, so the long press is not
				// consumed.
				return itemClickListener != null && itemClickListener.onItemClick(listView.getItemAtPosition(position), position, (MVPBaseAdapter) listView.getAdapter());
			}
		});
	}

}
