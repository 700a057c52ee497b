/*
 * Binds a list to a Spinner through an MVPBaseAdapter subclass named by class, and wires the
 * onItemClick attribute to item selection.
 */
package de.renvivex.mvplib.bindings;

import android.util.Log;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableList;

import de.renvivex.mvplib.view.MVPBaseAdapter;

public class SpinnerBindings {

	private static final String TAG = SpinnerBindings.class.getSimpleName();

	@BindingAdapter(value = {"listItems", "adapter"})
	public static <T> void setItems(Spinner spinner, ObservableList<T> items, String adapterClassName) {

		try {

			MVPBaseAdapter<T> adapter = (MVPBaseAdapter<T>) spinner.getAdapter();

			// On later calls the passed list is handed to the existing adapter, which is then
			// told to refresh.
			if (adapter == null) {

				// The first call creates the adapter by reflection, which needs a public
				// no-argument constructor.
				adapter = (MVPBaseAdapter<T>) Class.forName(adapterClassName).newInstance();

				adapter.setItems(items);

				spinner.setAdapter(adapter);

			} else {

				adapter.setItems(items);

				adapter.notifyDataSetChanged();
			}

		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Spinner reports selections rather than clicks and does not accept item click listeners, so
	 * this attribute takes an OnItemSelectedListener.
	 */
	@BindingAdapter("onItemClick")
	public static void setOnItemClickListener(Spinner spinner, AdapterView.OnItemSelectedListener clickListener) {
		spinner.setOnItemSelectedListener(clickListener);
	}

}
