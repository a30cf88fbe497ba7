/*
 * Callback for a click on a list item, given the adapter, the clicked view and its position.
 */
package app.ui2;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(BaseListAdapter baseListAdapter, View view, int position);
}
