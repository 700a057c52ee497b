package de.renvivex.quizplattform.ui.views;

import java.util.List;

/**
 * Defines methods for controlling the menu drawer in the application.
 */
public interface MenuDrawerController {

    /**
     * Adds a new listener to fire whenever a dynamic entry click occurs.
     *
     * @param listener The listener to add.
     */
    void addDynamicEntryClickListener(DynamicEntryClickListener listener);

    /**
     * Opens the drawer panel.
     */
    void open();

    /**
     * Removes a dynamic entry click listener that will be notified on a dynamic
     * entry click event.
     *
     * @param listener The listener to remove.
     */
    void removeDynamicEntryClickListener(DynamicEntryClickListener listener);

    /**
     * Sets the list of the dynamic entries and the title of the dynamic section.
     *
     * @param entries The list of entries that should be in the dynamic entry list.
     */
    void setDynamicMenuEntries(List<MenuDrawer.DynamicMenuItem> entries, String menuTitle);

    /**
     * A listener interface for the event if one of the dynamic entries in the drawer was
     * clicked by the user.
     */
    interface DynamicEntryClickListener {

        /**
         * Is to be called when a dynamic entry was clicked.
         *
         * @param clickedItem The menu entry item that was clicked.
         */
        void onClick(MenuDrawer.DynamicMenuItem clickedItem);

        /**
         * Is to be called when the title of the dynamic section is clicked. In MenuDrawer that
         * title is the section header, which only takes clicks after a non-empty list of dynamic
         * entries has been inserted.
         */
        void onMenuTitleClick();
    }
}
