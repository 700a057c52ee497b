/*
 * Binds ViewPagers to MVP pager adapters created by class name, with or without a FragmentManager,
 * and supports two-way binding of the current page as an item or an index. Each adapter is built
 * once, when items are first bound; from then on a callback on the ObservableList refreshes it on
 * every list change. getItems recovers the list from either adapter type, and the selected-item
 * getter and setter use that list to map between items and positions. One page change listener,
 * guarded by a view tag, tells data binding when the selection changes so it can read the value
 * back.
 */
package de.renvivex.mvplib.bindings;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableList;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import de.renvivex.mvplib.R;
import de.renvivex.mvplib.view.MVPFragmentAdapter;
import de.renvivex.mvplib.view.MVPViewPagerAdapter;

public class ViewPagerBindings {

	private static final String TAG = ViewPagerBindings.class.getSimpleName();

	/**
	 * In the fragment variant, the named class must have a public constructor that takes a
	 * FragmentManager; it is looked up and called by reflection.
	 */
	@BindingAdapter(value = {"listItems", "adapter", "fragmentManager"})
	public static <T> void setItems(ViewPager viewPager, @Nullable ObservableList<T> items, String adapterClassName, FragmentManager fragmentManager) {

		try {

			final MVPFragmentAdapter<T> viewPagerAdapter = (MVPFragmentAdapter<T>) viewPager.getAdapter();

			// The adapter is created once per pager. The early return also keeps the list callback
			// below from being registered twice. Without a list yet, creation waits for a later pass.
			if (viewPagerAdapter != null || items == null) {
				return;
			}

			final MVPFragmentAdapter<T> finalAdapter = (MVPFragmentAdapter<T>) Class.forName(adapterClassName)
					.getConstructor(FragmentManager.class).newInstance(fragmentManager);
			finalAdapter.setItems(items);

			viewPager.setAdapter(finalAdapter);

			// PagerAdapter offers only whole-set notifications, so every kind of list change,
			// ranged or not, ends in notifyDataSetChanged.
			items.addOnListChangedCallback(new ObservableList.OnListChangedCallback() {
				@Override
				public void onChanged(ObservableList sender) {
					finalAdapter.notifyDataSetChanged();
				}

				@Override
				public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
					finalAdapter.notifyDataSetChanged();

				}

				@Override
				public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
					finalAdapter.notifyDataSetChanged();

				}

				@Override
				public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
					finalAdapter.notifyDataSetChanged();
				}

				@Override
				public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
					finalAdapter.notifyDataSetChanged();

				}
			});


		} catch (Exception e) {
			// Failures in class lookup, construction or the adapter cast are only logged, and the
			// pager stays as it was.
			Log.e(TAG, e.getMessage(), e);
		}

	}

	/**
	 * The plain-view variant follows the same flow as the fragment variant, but builds the named
	 * class with its public no-argument constructor.
	 */
	@BindingAdapter(value = {"listItems", "adapter"})
	public static <T> void setItems(ViewPager viewPager, @Nullable ObservableList<T> items, String adapterClassName) {

		try {

			final MVPViewPagerAdapter<T> viewPagerAdapter = (MVPViewPagerAdapter<T>) viewPager.getAdapter();

			// This is the same guard as in the fragment variant: one adapter per pager, and none
			// is created until a list is bound.
			if (viewPagerAdapter != null || items == null) {
				return;
			}

			final MVPViewPagerAdapter<T> finalAdapter = (MVPViewPagerAdapter<T>) Class.forName(adapterClassName).newInstance();
			finalAdapter.setItems(items);

			viewPager.setAdapter(finalAdapter);

			items.addOnListChangedCallback(new ObservableList.OnListChangedCallback() {
				@Override
				public void onChanged(ObservableList sender) {
					finalAdapter.notifyDataSetChanged();
				}

				@Override
				public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
					finalAdapter.notifyDataSetChanged();

				}

				@Override
				public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
					finalAdapter.notifyDataSetChanged();

				}

				@Override
				public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
					finalAdapter.notifyDataSetChanged();
				}

				@Override
				public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
					finalAdapter.notifyDataSetChanged();

				}
			});

		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}

	}

	/**
	 * Returns null for a missing adapter or for any other PagerAdapter type. In that case the
	 * selection getter returns null and the setter does nothing.
	 */
	private static <T> ObservableList<T> getItems(PagerAdapter pagerAdapter) {

		if (pagerAdapter instanceof MVPViewPagerAdapter) {
			return ((MVPViewPagerAdapter<T>) pagerAdapter).getItems();
		} else if (pagerAdapter instanceof MVPFragmentAdapter) {
			return ((MVPFragmentAdapter<T>) pagerAdapter).getItems();
		}

		return null;
	}

	@InverseBindingAdapter(attribute = "selectedItem")
	public static <T> T getSelectedItem(ViewPager viewPager) {
		ObservableList<T> items = getItems(viewPager.getAdapter());
		// Reads the item at the current page; for example, page 2 of [a, b, c] gives c.
		return items != null ? items.get(viewPager.getCurrentItem()) : null;
	}

	/**
	 * The tag stops repeated calls from adding more page listeners. The InverseBindingListeners
	 * kept are those from the first call, and either may be null when its attribute is not bound.
	 */
	@BindingAdapter(value = {"selectedItemAttrChanged", "selectedIndexAttrChanged"}, requireAll = false)
	public static void setAttrChangeListener(ViewPager viewPager,
											 final InverseBindingListener selectedItemAttrChange, final InverseBindingListener selectedIndexAttrChange) {


		if (viewPager.getTag(R.id.viewpager_pagelistener_tag) == null) {

			ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {


					// Each listener makes data binding read the new selection back through its
					// matching getter.
					if (selectedItemAttrChange != null)
						selectedItemAttrChange.onChange();

					if (selectedIndexAttrChange != null)
						selectedIndexAttrChange.onChange();
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			};
			viewPager.addOnPageChangeListener(pageChangeListener);

			viewPager.setTag(R.id.viewpager_pagelistener_tag, pageChangeListener);

		}

	}

	/**
	 * The index is passed straight to the pager, and ViewPager clamps it to the adapter's range.
	 */
	@BindingAdapter("selectedIndex")
	public static void setSelecteIndex(ViewPager viewPager, int selectedIndex) {


		viewPager.setCurrentItem(selectedIndex);
	}

	/**
	 * Selects the first page whose item equals the given one; for example, with [a, b, c] and b,
	 * page 1 is shown. If nothing matches or the adapter is of an unknown type, the page stays the
	 * same.
	 */
	@BindingAdapter("selectedItem")
	public static <T> void setSelectedItem(ViewPager viewPager, T item) {

		ObservableList<T> items = getItems(viewPager.getAdapter());

		if (items != null) {

			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).equals(item)) {
					viewPager.setCurrentItem(i);
					return;
				}
			}
		}
	}
}
