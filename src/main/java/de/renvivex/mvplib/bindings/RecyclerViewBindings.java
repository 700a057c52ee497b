/*
 * Wires RecyclerViews from layout xml. Adapters arrive either as instances or as class names
 * created by reflection, while animators and layout managers are set directly. A listener
 * attribute can be applied before any adapter exists, so each listener waits in its own view tag,
 * and addListener hands it over right after an adapter is installed. Both adapter paths fall back
 * to a LinearLayoutManager when none is set, and neither replaces an adapter that is already
 * attached.
 */
package de.renvivex.mvplib.bindings;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.renvivex.mvplib.R;
import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.IRecyclerViewItemLongClickListener;
import de.renvivex.mvplib.util.OnRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.OnRecyclerViewItemLongClickListener;
import de.renvivex.mvplib.view.MVPRecyclerAdapter;

/**
 * Binding adapter to support new {@link RecyclerView} binding concepts.
 */
public class RecyclerViewBindings {

	private static final String TAG = RecyclerViewBindings.class.getSimpleName();

	/**
	 * Creating the animator needs a public no-argument constructor. On any failure the stack trace
	 * is printed and the current animator stays in place.
	 */
	@BindingAdapter("itemAnimatorClass")
	public static void setItemAnimator(RecyclerView recyclerView,String clazz){
		try {
			RecyclerView.ItemAnimator itemAnimator = (RecyclerView.ItemAnimator) Class.forName(clazz).newInstance();
			recyclerView.setItemAnimator(itemAnimator);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * If no adapter is attached yet, the listener is stored under its tag until addListener passes
	 * it on. Otherwise it goes straight to the adapter.
	 */
	@BindingAdapter("onItemClick")
	public static <T> void setOnItemClickListener(RecyclerView recyclerView, OnRecyclerViewItemClickListener<T> clickListener) {

		if (recyclerView.getAdapter()==null) {
			// We have tag for future adapter
			recyclerView.setTag(R.id.click_listener_tag,clickListener);
		} else {
			// The cast assumes that any attached adapter is an MVPRecyclerAdapter; an adapter of
			// another type makes it throw.
			@SuppressWarnings("unchecked")
			MVPRecyclerAdapter<T> adapter = (MVPRecyclerAdapter<T>) recyclerView.getAdapter();
			// We can set listener directly
			adapter.setOnItemClickListener(clickListener);
		}
	}

	/**
	 * Works like the click case but uses a separate tag, so a click listener and a long-click
	 * listener can both wait for the same adapter.
	 */
	@BindingAdapter("onItemLongClick")
	public static <T> void setOnItemLongClickListener(RecyclerView recyclerView, OnRecyclerViewItemLongClickListener<T> clickListener) {

		if (recyclerView.getAdapter()==null) {
			// We have tag for future adapter
			recyclerView.setTag(R.id.long_click_listener_tag,clickListener);
		} else {
			@SuppressWarnings("unchecked")
			MVPRecyclerAdapter<T> adapter = (MVPRecyclerAdapter<T>) recyclerView.getAdapter();
			// We can set listener directly
			adapter.setOnItemLongClickListener(clickListener);
		}
	}

	@BindingAdapter("itemAnimator")
	public static void setItemAnimator(RecyclerView recyclerView,RecyclerView.ItemAnimator itemAnimator){
		recyclerView.setItemAnimator(itemAnimator);
	}

	/**
	 * Data binding chooses between this overload and the earlier one by the type of the bound
	 * expression. This interface has its own tag, so both kinds of listener can be stored side by
	 * side.
	 */
	@BindingAdapter("onItemClick")
	public static <T> void setOnItemClickListener(RecyclerView recyclerView, IRecyclerViewItemClickListener<T> clickListener) {

		if (recyclerView.getAdapter()==null) {
			// We have tag for future adapter
			recyclerView.setTag(R.id.click_listener_v2_tag,clickListener);
		} else {
			@SuppressWarnings("unchecked")
			MVPRecyclerAdapter<T> adapter = (MVPRecyclerAdapter<T>) recyclerView.getAdapter();
			// We can set listener directly
			adapter.setOnItemClickListener(clickListener);
		}
	}

	@BindingAdapter("onItemLongClick")
	public static <T> void setOnItemLongClickListener(RecyclerView recyclerView, IRecyclerViewItemLongClickListener<T> clickListener) {

		if (recyclerView.getAdapter()==null) {
			// We have tag for future adapter
			recyclerView.setTag(R.id.long_click_listener_v2_tag,clickListener);
		} else {
			@SuppressWarnings("unchecked")
			MVPRecyclerAdapter<T> adapter = (MVPRecyclerAdapter<T>) recyclerView.getAdapter();
			// We can set listener directly
			adapter.setOnItemLongClickListener(clickListener);
		}
	}

	/**
	 * Hands each tagged listener to the newly installed adapter. A tag that is unset or holds
	 * another type is skipped, and the tags are left in place. When both click kinds are stored,
	 * the interface variant is passed after the older one, and the same holds for long clicks.
	 */
	private static <T> void addListener(RecyclerView recyclerView, MVPRecyclerAdapter<T> adapter) {

		if (recyclerView.getTag(R.id.click_listener_tag) != null && recyclerView.getTag(R.id.click_listener_tag) instanceof OnRecyclerViewItemClickListener) {
			@SuppressWarnings("unchecked")
			OnRecyclerViewItemClickListener<T> listener = (OnRecyclerViewItemClickListener<T>) recyclerView.getTag(R.id.click_listener_tag);
			adapter.setOnItemClickListener(listener);
		}

		if (recyclerView.getTag(R.id.click_listener_v2_tag) != null && recyclerView.getTag(R.id.click_listener_v2_tag) instanceof IRecyclerViewItemClickListener) {
			@SuppressWarnings("unchecked")
			IRecyclerViewItemClickListener<T> listener = (IRecyclerViewItemClickListener<T>) recyclerView.getTag(R.id.click_listener_v2_tag);
			adapter.setOnItemClickListener(listener);
		}

		if (recyclerView.getTag(R.id.long_click_listener_tag) != null && recyclerView.getTag(R.id.long_click_listener_tag) instanceof OnRecyclerViewItemLongClickListener) {
			@SuppressWarnings("unchecked")
			OnRecyclerViewItemLongClickListener<T> listener = (OnRecyclerViewItemLongClickListener<T>) recyclerView.getTag(R.id.long_click_listener_tag);
			adapter.setOnItemLongClickListener(listener);
		}

		if (recyclerView.getTag(R.id.long_click_listener_v2_tag) != null && recyclerView.getTag(R.id.long_click_listener_v2_tag) instanceof IRecyclerViewItemLongClickListener) {
			@SuppressWarnings("unchecked")
			IRecyclerViewItemLongClickListener<T> listener = (IRecyclerViewItemLongClickListener<T>) recyclerView.getTag(R.id.long_click_listener_v2_tag);
			adapter.setOnItemLongClickListener(listener);
		}
	}

	/**
	 * Handles an adapter given as an instance. If the instance is null or an adapter is already
	 * attached, the call does nothing, so items bound later are not passed on through here.
	 */
	@BindingAdapter(value = {"listItems", "adapter"})
	public static <T> void setItemsWithAdapter(RecyclerView recyclerView, @Nullable ObservableList<T> items,MVPRecyclerAdapter<T> adapter) {
		if (adapter!=null && recyclerView.getAdapter() == null) {

			// If the list has no layout manager yet, a default one is applied
			if (recyclerView.getLayoutManager() == null) {

				Context context = recyclerView.getContext();

				// default layout manager is LinearLayout
				recyclerView.setLayoutManager(new LinearLayoutManager(context));
			}

			adapter.setItems(items);
			// From this point getAdapter is non-null, so later listener bindings go directly to
			// the adapter instead of into tags.
			recyclerView.setAdapter(adapter);

			// Listeners stored as view tags are handed to the adapter
			addListener(recyclerView, adapter);
		}
	}

	/**
	 * Handles an adapter given as a class name, and data binding picks this overload when the
	 * bound value is a String. The class needs a public no-argument constructor.
	 */
	@BindingAdapter(value = {"listItems", "adapter"})
	public static <T> void setItemsWithClass(RecyclerView recyclerView, @Nullable ObservableList<T> items, String adapterClassName) {
		try {

			MVPRecyclerAdapter<T> recyclerViewAdapter = (MVPRecyclerAdapter<T>) recyclerView.getAdapter();

			// Only the first call creates an adapter; once one is attached, later calls leave it
			// and its items unchanged.
			if (recyclerViewAdapter == null) {

				recyclerViewAdapter = (MVPRecyclerAdapter<T>) Class.forName(adapterClassName).newInstance();

				// If the list has no layout manager yet, a default one is applied
				if (recyclerView.getLayoutManager() == null) {

					Context context = recyclerView.getContext();

					// default layout manager is LinearLayout
					recyclerView.setLayoutManager(new LinearLayoutManager(context));

				}

				recyclerViewAdapter.setItems(items);
				recyclerView.setAdapter(recyclerViewAdapter);

				// Listeners stored as view tags are handed to the adapter
				addListener(recyclerView, recyclerViewAdapter);

			}

		} catch (Exception e) {
			// Failures in class lookup, instantiation or the cast are only logged, and the view's
			// adapter stays as it was.
			Log.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * A null manager is ignored. A non-null one replaces whatever manager is set, including the
	 * LinearLayoutManager default if that was applied first.
	 */
	@BindingAdapter("layoutManager")
	public static void setLayoutManager(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager){
		if (layoutManager!=null) {
			recyclerView.setLayoutManager(layoutManager);
		}
	}



}
