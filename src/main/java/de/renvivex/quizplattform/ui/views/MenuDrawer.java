/*
 * Shows the side menu as a FrameLayout with an inflated list of fixed entries, then an optional
 * section of dynamic entries, and forwards each click to one MenuClickListener. init wires the
 * fixed entries and applies the debug setting. setDynamicMenuItems first removes the dynamic
 * entries added by the previous call from the end of the container, then appends new MenuEntry
 * views. mDynamicMenuItems keeps the last list so the next call knows how many trailing children
 * to remove. updateDebugSection can be called again later to re-read the debug preference.
 */
package de.renvivex.quizplattform.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;

import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.databinding.ViewMenuDrawerBinding;
import de.renvivex.quizplattform.utils.ViewBindings;

import java.util.List;

/**
 * The main menu list of the application.
 */
public class MenuDrawer extends FrameLayout {

    private ViewMenuDrawerBinding mBinding;

    private MenuClickListener mMenuClickListener;
    /**
     * The list passed to the last setDynamicMenuItems call, or null before the first call; only
     * its size is used, to count the trailing children to remove.
     */
    private List<DynamicMenuItem> mDynamicMenuItems;

    public MenuDrawer(Context context) {
        super(context);
        init();
    }

    public MenuDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Undoes the previous insertDynamicMenuItems by count rather than by reference, so it must run
     * before new items are inserted and before mDynamicMenuItems is replaced.
     */
    private void clearDynamicMenuItems() {
        if (mDynamicMenuItems == null) {
            return;
        }
        ViewGroup container = mBinding.menuItemsContainer;

        // Example: with 10 children and 3 previous dynamic items, the views at indices 7 to 9 are
        // removed; an empty previous list removes nothing.
        final int initialItemCount = container.getChildCount();
        final int dynamicItemCount = mDynamicMenuItems.size();

        // Assume all new dynamic items have currently been added at the end of the content
        // container.
        // So to reset the menu we need to remove the last `mDynamicMenuItems.size()` children
        // of the container.
        container.removeViews(initialItemCount - dynamicItemCount, dynamicItemCount);
    }

    /**
     * Called from both constructors, so the binding exists before any other method touches it.
     */
    private void init() {
        mBinding = ViewMenuDrawerBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // ARGB color with alpha 0xaa, so the menu background is partly see-through black.
        setBackgroundColor(0xaa000000);

        mBinding.shows.setOnClickListener(this::dispatchHomeClick);
        mBinding.profile.setOnClickListener(this::dispatchProfileClick);
        mBinding.friendlist.setOnClickListener(this::dispatchFriendListClick);
        mBinding.faq.setOnClickListener(this::dispatchFaqClick);
        mBinding.settings.setOnClickListener(this::dispatchSettingsClick);
        mBinding.logout.setOnClickListener(this::dispatchLogoutClick);
        mBinding.agb.setOnClickListener(this::dispatchAgbClick);
        mBinding.privacy.setOnClickListener(this::dispatchPrivacyClick);
        mBinding.imprint.setOnClickListener(this::dispatchImprintClick);

        // The debug entry state is read once here; later preference changes only show after
        // updateDebugSection is called again.
        updateDebugSection();
    }

    /**
     * Appends one MenuEntry per item to the end of the container, which clearDynamicMenuItems
     * relies on; a null or empty list only hides the section header.
     */
    private void insertDynamicMenuItems(List<DynamicMenuItem> items) {
        if (items == null || items.isEmpty()) {
            mBinding.dynamicMenuHeader.setVisibility(GONE);
            return;
        }

        mBinding.dynamicMenuHeader.setVisibility(VISIBLE);
        // The header click listener is only attached when there are items, and it stays attached
        // after a later empty list hides the header.
        mBinding.dynamicMenuHeader.setOnClickListener(this::dispatchMenuTitleClick);

        Context context = getContext();
        for (final DynamicMenuItem item : items) {
            MenuEntry entry = new MenuEntry(context);
            entry.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            entry.getTextView().setText(item.getText());
            // The lambda captures this item, so the listener receives the same DynamicMenuItem
            // object that was passed in.
            entry.setOnClickListener(v -> dispatchDynamicMenuClick(item, v));

            // The icon is only loaded if an activity can be found for the context.
            Activity activity = ViewBindings.getActivity(context);
            // If no activity is found, Glide is not used and the entry shows its text without a
            // loaded icon.
            if (activity != null) {
                Glide.with(activity)
                .load(item.getIconUrl())
                .into(entry.getIconView());
            }

            mBinding.menuItemsContainer.addView(entry);
        }
    }

    private void dispatchDebugClick(View clickedView) {
        // Every dispatch method follows this pattern: clicks are dropped while no listener has
        // been set.
        if (mMenuClickListener != null) {
            mMenuClickListener.onDebugClick();
        }
    }

    private void dispatchDynamicMenuClick(DynamicMenuItem item, View clickedView) {
        if (mMenuClickListener != null) {
            mMenuClickListener.onDynamicMenuClick(item);
        }
    }

    private void dispatchFaqClick(View v) {
        if (mMenuClickListener != null) {
            mMenuClickListener.onFaqClick();
        }
    }

    private void dispatchFriendListClick(View v) {
        if (mMenuClickListener != null) {
            mMenuClickListener.onFriendListClick();
        }
    }

    private void dispatchHomeClick(View v) {
        if (mMenuClickListener != null) {
            mMenuClickListener.onHomeClick();
        }
    }

    private void dispatchProfileClick(View v) {
        if (mMenuClickListener != null) {
            mMenuClickListener.onProfileClick();
        }
    }

    private void dispatchSettingsClick(View v) {
        if (mMenuClickListener != null) {
            mMenuClickListener.onSettingsClick();
        }
    }

    private void dispatchLogoutClick(View v) {
        if (mMenuClickListener != null) {
            mMenuClickListener.onLogoutClicked();
        }
    }

    private void dispatchAgbClick(View v) {
        if (mMenuClickListener != null) {
            mMenuClickListener.onAGBClick();
        }
    }

    private void dispatchPrivacyClick(View v) {
        if (mMenuClickListener != null) {
            mMenuClickListener.onPrivacyClick();
        }
    }

    private void dispatchImprintClick(View v) {
        if (mMenuClickListener != null) {
            mMenuClickListener.onImprintClick();
        }
    }

    private void dispatchMenuTitleClick(View v) {
        if (mMenuClickListener != null) {
            mMenuClickListener.onMenuTitleClick();
        }
    }

    public MenuClickListener getMenuClickListener() {
        return mMenuClickListener;
    }

    /**
     * Replaces the previously set dynamic menu items and sets the title of the
     * dynamic menu section.
     *
     * @param items The list of menu entries that should be in the dynamic entry list.
     */
    public void setDynamicMenuItems(List<DynamicMenuItem> items, String menuTitle) {
        // Order matters: the old views are removed using the old list's size before the new views
        // are added, and only then is the new list stored.
        clearDynamicMenuItems();
        insertDynamicMenuItems(items);
        // The title is set even when the header is hidden because items is null or empty.
        mBinding.dynamicMenuHeader.setText(menuTitle);
        mDynamicMenuItems = items;
    }

    /**
     * Sets the listener for click events of the menu items.
     */
    public void setMenuClickListener(MenuClickListener menuClickListener) {
        mMenuClickListener = menuClickListener;
    }

    /**
     * Updates the visibility state of debug-only UI elements.
     */
    public void updateDebugSection() {
        // Runs from init and, through MenuDrawerDelegate, each time the drawer opens, so a toggled
        // preference takes effect on the next opening.
        QuizplattformApplication application = QuizplattformApplication.getApplication(
                getContext());

        // The debug section should only be visible if debug features have been
        // enabled in the app preferences.

        boolean areDebugFeaturesEnabled = application.getAppPreferences()
                .getDebugAppPreferences().areDebugFeaturesEnabled().get();
        if (areDebugFeaturesEnabled) {
            mBinding.debugSpacing.setVisibility(VISIBLE);
            mBinding.debug.setVisibility(VISIBLE);
            // The listener is only attached when the entry is shown; hiding it later leaves the
            // listener in place while the view is gone.
            mBinding.debug.setOnClickListener(this::dispatchDebugClick);
        } else {
            mBinding.debugSpacing.setVisibility(GONE);
            mBinding.debug.setVisibility(GONE);
        }
    }

    /**
     * A dynamically added item in the lower half of the {@link MenuDrawer}.
     */
    public static class DynamicMenuItem {
        /**
         * Handed back unchanged through getCallback; this class never reads it.
         */
        private final String mCallback;
        private final String mText;
        private final String mIconUrl;

        public DynamicMenuItem(String callback, String text, String iconUrl) {
            mCallback = callback;
            mText = text;
            mIconUrl = iconUrl;
        }

        public String getCallback() {
            return mCallback;
        }
        public String getIconUrl() {
            return mIconUrl;
        }

        public String getText() {
            return mText;
        }
    }

    /**
     * A listener interface that is called when a click on a menu item was issued.
     */
    public interface MenuClickListener {

        /**
         * Each method maps to one fixed entry; onDynamicMenuClick receives the clicked item and
         * onMenuTitleClick the dynamic section header.
         */
        void onAGBClick();
        void onDebugClick();
        void onDynamicMenuClick(DynamicMenuItem item);
        void onFaqClick();
        void onFriendListClick();
        void onHomeClick();
        void onImprintClick();
        void onLogoutClicked();
        void onMenuTitleClick();
        void onPrivacyClick();
        void onProfileClick();
        void onSettingsClick();
    }
}
