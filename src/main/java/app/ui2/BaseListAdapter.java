/*
 * Base of the list adapters. It keeps a copied item list, or whatever a subclass returns from
 * getItems. It can replace an empty list with one full-width empty-view row. It wires item and
 * child-view clicks to listeners when each holder is created, and passes creation and binding down
 * chains of overridable methods. Each chain ends in a method that throws IllegalStateException, so
 * a subclass must override at least one link of both the create chain and the bind chain. Partial
 * binds fall back to a full bind unless a subclass handles the payloads.
 */
package app.ui2;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base: holds the items, creates the holders through the subclass and sends item and
 * child clicks to their listeners. The subclasses name the create and bind steps differently; each
 * name here falls through to the next one, so a subclass overrides whichever name it uses.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // View type of the single row that shows the empty view while the list is empty
    public static final int EMPTY_VIEW_TYPE = -0xFF;
    private List<Object> list = new ArrayList<>();
    public ItemClickListener itemListener;
    /**
     * Keyed by child view id, so adding a second listener for the same id replaces the first.
     */
    private final SparseArray<ItemClickListener> childListeners = new SparseArray<>();
    private View emptyView;

    public List<Object> getItems() {
        return list;
    }

    public List<Object> getCurrentList() {
        return getItems();
    }

    /** Replaces the whole list; null clears it. */
    public void submitList(List<?> items) {
        // The list is copied, so later changes to the caller's list do not reach the adapter until
        // it is submitted again.
        list = items == null ? new ArrayList<>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void setData(List<?> items) {
        submitList(items);
    }

    public void setItems(List<?> items) {
        submitList(items);
    }

    public Object getItemOrNull(int position) {
        List<Object> items = getItems();
        // Out-of-range positions, including negative ones, yield null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public ItemClickListener getItemClickListener() { return itemListener; }
    public void setItemClickListener(ItemClickListener l) { itemListener = l; }
    public ItemClickListener getOnItemClickListener() { return itemListener; }
    public void setOnItemClickListener(ItemClickListener l) { itemListener = l; }

    /** A click on the child view with this id reports the adapter, the view and the position. */
    public void addChildClickListener(int viewId, ItemClickListener listener) {
        childListeners.put(viewId, listener);
    }

    /** Shown as the only row while the list is empty. */
    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    private boolean emptyViewEnabled = true;

    /** Whether the empty view may show at all (it shows only while the list is empty). */
    public void setEmptyViewEnabled(boolean enabled) {
        emptyViewEnabled = enabled;
        notifyDataSetChanged();
    }

    public void setEmpty(boolean enabled) {
        setEmptyViewEnabled(enabled);
    }

    /**
     * The empty row needs all three conditions. For example, an empty view is set and enabled, but
     * one item is present: the item shows and the empty view does not.
     */
    private boolean showsEmptyView() {
        return emptyView != null && emptyViewEnabled && getItems().isEmpty();
    }

    @Override
    public int getItemCount() {
        // An empty list with a showing empty view counts as one row; otherwise the count is the
        // item count, which can be 0.
        return showsEmptyView() ? 1 : getItems().size();
    }

    @Override
    public final int getItemViewType(int position) {
        return showsEmptyView() ? EMPTY_VIEW_TYPE : getItemViewType(position, getItems());
    }

    public int getItemViewType(int position, List<Object> list) {
        return 0;
    }

    /** Grid span of the item at position; used when the list sits in a GridLayoutManager. */
    public int spanSize(int position, List<Object> list) {
        return 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            // Installed only if the layout manager is set before the adapter attaches. The empty
            // row takes every column: with a span count of 3 it gets span 3.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return showsEmptyView() ? grid.getSpanCount() : spanSize(position, getItems());
                }
            });
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW_TYPE) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            // A view can have only one parent, so the empty view is detached from the frame of any
            // earlier empty holder before it is added again.
            if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            frame.addView(emptyView);
            return new RecyclerView.ViewHolder(frame) { };
        }
        RecyclerView.ViewHolder holder = createViewHolder(parent.getContext(), parent, viewType);
        // Whether a row reacts to clicks is decided when its holder is created. The field is read
        // again at click time, so a later change of listener applies to holders that already
        // exist.
        if (itemListener != null) {
            holder.itemView.setOnClickListener(v -> dispatchClick(itemListener, holder, v));
        }
        // Child listeners are fixed per holder at creation time. Listeners added afterwards reach
        // only holders created after them, and ids not found in the row are skipped.
        for (int i = 0; i < childListeners.size(); i++) {
            View child = holder.itemView.findViewById(childListeners.keyAt(i));
            ItemClickListener listener = childListeners.valueAt(i);
            if (child != null) child.setOnClickListener(v -> dispatchClick(listener, holder, v));
        }
        return holder;
    }

    private void dispatchClick(ItemClickListener listener, RecyclerView.ViewHolder holder, View view) {
        // A holder that is being removed or not yet laid out has no position, so its click is
        // dropped.
        int position = holder.getBindingAdapterPosition();
        if (position != RecyclerView.NO_POSITION) listener.onItemClick(this, view, position);
    }

    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        return onCreate(context, parent, viewType);
    }

    public RecyclerView.ViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
        return onCreateViewHolder(context, parent, viewType);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return onCreateHolder(context, parent, viewType);
    }

    public RecyclerView.ViewHolder onCreateHolder(Context context, ViewGroup parent, int viewType) {
        throw new IllegalStateException(getClass().getName() + " creates no view holder");
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty row has no item to bind.
        if (getItemViewType(position) != EMPTY_VIEW_TYPE) bindItem(holder, position, getItemOrNull(position));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Without payloads this is a full bind. With payloads, the item goes to
        // bindItemWithPayloads.
        if (payloads.isEmpty()) onBindViewHolder(holder, position);
        else if (getItemViewType(position) != EMPTY_VIEW_TYPE) bindItemWithPayloads(holder, position, getItemOrNull(position), payloads);
    }

    public void bindItem(RecyclerView.ViewHolder holder, int position, Object item) {
        onBind(holder, position, item);
    }

    public void onBind(RecyclerView.ViewHolder holder, int position, Object item) {
        onBindViewHolder(holder, position, item);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindViewHolder(holder, position, item);
    }

    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        onBindItem(holder, position, item);
    }

    public void onBindItem(RecyclerView.ViewHolder holder, int position, Object item) {
        throw new IllegalStateException(getClass().getName() + " binds no items");
    }

    /** Partial bind; without an override it rebinds the whole row. */
    public void bindItemWithPayloads(RecyclerView.ViewHolder holder, int position, Object item, List<?> payloads) {
        // Without an override, this ends in bindItem, which discards the payloads and rebinds the
        // whole row.
        onBindViewHolder(holder, position, item, payloads);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item, List<?> payloads) {
        bindItem(holder, position, item);
    }
}
