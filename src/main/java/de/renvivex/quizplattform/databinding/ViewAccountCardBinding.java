/*
 * Holds final references to the seven views of the account card layout (avatar, background,
 * container, date, email, info and name) and offers static factories that inflate or bind that
 * layout. No variable or presenter is declared, so callers fill the views themselves through these
 * fields. Factories without a component argument delegate to the deprecated overloads with
 * DataBindingUtil.getDefaultComponent().
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import de.renvivex.quizplattform.R;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewAccountCardBinding extends ViewDataBinding {

    /**
     * users avatar image
     */
    @NonNull
    public final CircleImageView avatarImage;

    /**
     * Backdrop image of the card.
     */
    @NonNull
    public final ImageView background;

    /**
     * Layout that groups the card's content.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView date;

    /**
     * The users email address
     */
    @NonNull
    public final TextView email;

    @NonNull
    public final TextView info;

    @NonNull
    public final TextView name;

    /**
     * The view arguments come in alphabetical order; localFieldCount goes to the base class
     * unchanged.
     */
    public ViewAccountCardBinding(Object bindingComponent, View root, int localFieldCount, CircleImageView avatarImage,
            ImageView background, ConstraintLayout container, TextView date, TextView email, TextView info,
            TextView name) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.background = background;
        this.container = container;
        this.date = date;
        this.email = email;
        this.info = info;
        this.name = name;
    }

/**
 * With attachToRoot true the inflated card is added to root.
 */
@Deprecated
public static ViewAccountCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewAccountCardBinding>inflateInternal(inflater, R.layout.view_account_card, root, attachToRoot, component);
        }

/**
 * Inflates with no parent and does not attach the result.
 */
@Deprecated
public static ViewAccountCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewAccountCardBinding>inflateInternal(inflater, R.layout.view_account_card, null, false, component);
        }

/**
 * The cast holds only if view was inflated from this same layout.
 */
@Deprecated
public static ViewAccountCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewAccountCardBinding)ViewDataBinding.bind(component, view, R.layout.view_account_card);
        }

/**
 * Same as the deprecated overload, with the default component.
 */
public static ViewAccountCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }

public static ViewAccountCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }

/**
 * Binds an existing view using the default component.
 */
public static ViewAccountCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
