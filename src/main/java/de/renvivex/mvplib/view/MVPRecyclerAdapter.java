/*
 * Inflates the data-bound item layout for each view holder, sets each item on the given binding
 * variable and turns list change events into RecyclerView notifications. setItems moves the single
 * change callback between lists, so only the current list drives updates. A click or long click is
 * resolved to the holder's current adapter position. It is then handed to up to two listeners of
 * each kind, one that gets the item view and one that does not.
 */
package de.renvivex.mvplib.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.IRecyclerViewItemLongClickListener;
import de.renvivex.mvplib.util.OnRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.OnRecyclerViewItemLongClickListener;

/**
 * Shows the items of an {@link ObservableList}, each bound to the binding variable of a data-bound
 * item layout, and follows the changes of the list.
 */
public class MVPRecyclerAdapter<T> extends RecyclerView.Adapter<MVPRecyclerAdapter.MVPViewHolder> {

    /**
     * The binding is kept so onBindViewHolder can set the variable without looking it up again.
     */
    public static class MVPViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding mBinding;

        public MVPViewHolder(final ViewDataBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    private final int mBindingVariableId;
    private final int mLayoutId;
    private ObservableList<T> mItems;

    /**
     * There are two separate slots for each gesture. Setting one kind does not clear the other,
     * and both are called when both are set.
     */
    private OnRecyclerViewItemClickListener<T> mOnItemClickListener;
    private IRecyclerViewItemClickListener<T> mItemClickListener;
    private OnRecyclerViewItemLongClickListener<T> mOnItemLongClickListener;
    private IRecyclerViewItemLongClickListener<T> mItemLongClickListener;

    /**
     * There is a single instance, so setItems removes exactly the callback it added.
     */
    private final ObservableList.OnListChangedCallback<ObservableList<T>> mListChangedCallback =
            new ObservableList.OnListChangedCallback<ObservableList<T>>() {
                @Override
                public void onChanged(ObservableList<T> sender) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
                    // Range events are passed straight through, so RecyclerView animates only the
                    // affected rows. For example, inserting 2 items at position 3 becomes
                    // notifyItemRangeInserted(3, 2).
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
                    // notifyItemMoved moves a single item and has no count, so a move of several
                    // items redraws the whole list instead.
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }
            };

    /**
     * @param bindingVariableId The BR id of the item layout's variable that gets the item.
     * @param layoutId          The data-bound item layout.
     */
    public MVPRecyclerAdapter(final int bindingVariableId, final int layoutId) {
        mBindingVariableId = bindingVariableId;
        mLayoutId = layoutId;
    }

    public void setItems(final ObservableList<T> items) {
        // Detaching from the old list stops its changes from reaching this adapter. A null list
        // shows as empty.
        if (mItems != null) {
            mItems.removeOnListChangedCallback(mListChangedCallback);
        }
        mItems = items;
        if (mItems != null) {
            mItems.addOnListChangedCallback(mListChangedCallback);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(final OnRecyclerViewItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemClickListener(final IRecyclerViewItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(final OnRecyclerViewItemLongClickListener<T> listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemLongClickListener(final IRecyclerViewItemLongClickListener<T> listener) {
        mItemLongClickListener = listener;
    }

    @Override
    public MVPViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        final ViewDataBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
        final MVPViewHolder holder = new MVPViewHolder(binding);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not captured at creation, because holders
                // are reused for other items and rows move. NO_POSITION means the holder has no
                // current adapter position, so the click is ignored.
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The item is fetched once and passed to both listeners, so both see the same
                // item.
                final T item = mItems.get(position);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, position, MVPRecyclerAdapter.this);
                }
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(item, view, position, MVPRecyclerAdapter.this);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // As with clicks, the position is read now, and a holder without a position does
                // not consume the long click.
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return false;
                }
                final T item = mItems.get(position);
                boolean consumed = false;
                if (mOnItemLongClickListener != null) {
                    consumed = mOnItemLongClickListener.onItemLongClick(item, position, MVPRecyclerAdapter.this);
                }
                if (mItemLongClickListener != null) {
                    // The long click counts as consumed if either listener returns true. Because
                    // |= evaluates its right side, the second listener is called even when the
                    // first has already consumed the long click.
                    consumed |= mItemLongClickListener.onItemLongClick(item, view, position, MVPRecyclerAdapter.this);
                }
                return consumed;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final MVPViewHolder holder, final int position) {
        // Sets the item on the layout variable and runs the bindings at once instead of on the
        // next frame, so the row shows its content before RecyclerView measures it.
        holder.mBinding.setVariable(mBindingVariableId, mItems.get(position));
        holder.mBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // This is 0 while no list is set, so RecyclerView creates and binds no rows then.
        return mItems != null ? mItems.size() : 0;
    }
}
