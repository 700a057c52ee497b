/*
 * Declares the binding type for the menu drawer layout: it carries no variables, only public
 * references to the drawer's views, such as the menu entries, the footer text links and the debug
 * entry with its spacer, so calling code can wire them up itself. The constructor just stores the
 * views it is handed, and the static inflate and bind helpers resolve R.layout.view_menu_drawer,
 * using the default binding component when none is given.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;

public abstract class ViewMenuDrawerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView agb;
    @NonNull
    public final android.widget.TextView debug;
    /**
     * debugSpacing is typed as a plain View, so only View methods such as setVisibility are
     * available on it without a cast.
     */
    @NonNull
    public final android.view.View debugSpacing;
    @NonNull
    public final android.widget.TextView dynamicMenuHeader;
    @NonNull
    public final de.renvivex.quizplattform.ui.views.MenuEntry faq;
    @NonNull
    public final de.renvivex.quizplattform.ui.views.MenuEntry friendlist;
    @NonNull
    public final android.widget.TextView imprint;
    @NonNull
    public final de.renvivex.quizplattform.ui.views.MenuEntry logout;
    @NonNull
    public final android.widget.LinearLayout menuItemsContainer;
    @NonNull
    public final android.widget.TextView privacy;
    @NonNull
    public final de.renvivex.quizplattform.ui.views.MenuEntry profile;
    @NonNull
    public final de.renvivex.quizplattform.ui.views.MenuEntry settings;
    @NonNull
    public final de.renvivex.quizplattform.ui.views.MenuEntry shows;

    // constructor
    public ViewMenuDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView agb
        , android.widget.TextView debug
        , android.view.View debugSpacing
        , android.widget.TextView dynamicMenuHeader
        , de.renvivex.quizplattform.ui.views.MenuEntry faq
        , de.renvivex.quizplattform.ui.views.MenuEntry friendlist
        , android.widget.TextView imprint
        , de.renvivex.quizplattform.ui.views.MenuEntry logout
        , android.widget.LinearLayout menuItemsContainer
        , android.widget.TextView privacy
        , de.renvivex.quizplattform.ui.views.MenuEntry profile
        , de.renvivex.quizplattform.ui.views.MenuEntry settings
        , de.renvivex.quizplattform.ui.views.MenuEntry shows
    ) {
        // Each view argument is stored as given; the subclass takes them from its bindings array,
        // so each must already be of the declared type.
        super(_bindingComponent, _root, _localFieldCount);
        this.agb = agb;
        this.debug = debug;
        this.debugSpacing = debugSpacing;
        this.dynamicMenuHeader = dynamicMenuHeader;
        this.faq = faq;
        this.friendlist = friendlist;
        this.imprint = imprint;
        this.logout = logout;
        this.menuItemsContainer = menuItemsContainer;
        this.privacy = privacy;
        this.profile = profile;
        this.settings = settings;
        this.shows = shows;
    }

    // binding inflation
    @NonNull
    public static ViewMenuDrawerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes the default binding component to the deprecated overload.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewMenuDrawerBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the drawer is not attached to any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMenuDrawerBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // inflateInternal inflates and creates the binding in one step; the cast relies on
        // view_menu_drawer binding to this type.
        return (ViewMenuDrawerBinding)ViewDataBinding.inflateInternal(inflater,
            R.layout.view_menu_drawer, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ViewMenuDrawerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
        Object bindingComponent) {
        return (ViewMenuDrawerBinding)ViewDataBinding.inflateInternal(inflater,
            R.layout.view_menu_drawer, parent, attachToParent, bindingComponent);
    }

    // binding bind
    @NonNull
    public static ViewMenuDrawerBinding bind(View view) {
        // Binds views that are already inflated instead of creating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMenuDrawerBinding bind(View view, Object bindingComponent) {
        // The cast relies on view having been inflated from view_menu_drawer.
        return (ViewMenuDrawerBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.view_menu_drawer);
    }

}
