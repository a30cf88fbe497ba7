/*
 * Row data for IndexAdapter; a non-null icon moves the unit onto it.
 */
package app.adapters

import android.graphics.drawable.Drawable

class IndexItem(
    val iconRes: Int,
    val name: String,
    val value: String,
    val unit: String, val icon: Drawable?
)
