package app.ui2;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Two kinds of list in one base. Given a DiffUtil.ItemCallback, submitList diffs the new list
 * against the shown one off the main thread and sends only the changes (with the callback's
 * payloads). Without one, the adapter shows a single row bound to item (headers and footers).
 */
public abstract class BaseDelegateAdapter extends BaseListAdapter {
    private final AsyncListDiffer<Object> differ;
    private Object item;

    public BaseDelegateAdapter(DiffUtil.ItemCallback<?> diffCallback) {
        differ = new AsyncListDiffer<>(this, (DiffUtil.ItemCallback<Object>) diffCallback);
    }

    public BaseDelegateAdapter() {
        differ = null;
    }

    @Override
    public List<Object> getItems() {
        if (differ != null) return differ.getCurrentList();
        List<Object> single = new ArrayList<>();
        single.add(item);
        return single;
    }

    @Override
    public void submitList(List<?> items) {
        if (differ == null) super.submitList(items);
        else differ.submitList(items == null ? null : new ArrayList<>(items));
    }

    public Object getItem() {
        return item;
    }

    private RecyclerView attachedRecyclerView;

    /** The RecyclerView this adapter is attached to, or null before onAttachedToRecyclerView. */
    public RecyclerView getAttachedRecyclerView() {
        return attachedRecyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attachedRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        attachedRecyclerView = null;
    }

    /** The single row's data; the row is rebound at once. */
    public void setItem(Object value) {
        item = value;
        notifyItemChanged(0);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, Object value) {
        bindItem(holder, value);
    }

    public void bindItem(RecyclerView.ViewHolder holder, Object value) {
        bindViewHolder(holder, value);
    }

    public void bindViewHolder(RecyclerView.ViewHolder holder, Object value) {
        onBindViewHolder(holder, value);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object value) {
        throw new IllegalStateException(getClass().getName() + " binds no item");
    }
}
