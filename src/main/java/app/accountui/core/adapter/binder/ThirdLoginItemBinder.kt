/*
 * Binds third-party login entries for a MultiType list: each row inflates
 * WxaccountThirdLoginItemBinding and shows the item's imageResId in ivImg.
 */
package app.accountui.core.adapter.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.dratalor.accountui.databinding.WxaccountThirdLoginItemBinding
import com.dratalor.accountui.model.ThirdLoginItem

/**
 * Shows a [ThirdLoginItem]'s icon and reports taps on it.
 */
class ThirdLoginItemBinder(private val listener: OnItemClickListener?) :
    ItemViewBinder<ThirdLoginItem, ThirdLoginItemBinder.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: ThirdLoginItem, view: View)
    }

    class ViewHolder(val binding: WxaccountThirdLoginItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        /**
         * attachToParent is false because RecyclerView adds the row itself.
         */
        return ViewHolder(WxaccountThirdLoginItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ThirdLoginItem) {
        holder.binding.ivImg.setImageResource(item.imageResId)
        // Set on every bind and replacing the last listener, so a recycled row reports its current
        // item; with a null listener, taps do nothing.
        holder.binding.root.setOnClickListener {
            listener?.onItemClick(item, it)
        }
    }
}
