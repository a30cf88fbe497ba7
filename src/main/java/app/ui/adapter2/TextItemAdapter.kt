package app.ui.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.H0_2
import app.binding.ItemUnitTypeBinding
import app.settings2.SettingsClickHandler
import app.settings2.UnitTypeItem
import app.ui2.BaseListAdapter
import com.google.firebase.sessions.a_2

/**
 * There is no payload override, so every change rebinds the whole row.
 */
class TextItemAdapter(val click: SettingsClickHandler) : BaseListAdapter() {

    init {
        onItemClickListener = a_2(this, 17)
    }

    override fun onBindViewHolder(holder: H0_2, position: Int, data: Any?) {
        val textHolder = holder as TextViewHolder
        (data as UnitTypeItem?)?.also {
            textHolder.binding.unitText.text = it.name
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): H0_2 {
        val inflater = LayoutInflater.from(context)
        val binding = ItemUnitTypeBinding.inflate(inflater, parent)
        return TextViewHolder(binding)
    }
}
