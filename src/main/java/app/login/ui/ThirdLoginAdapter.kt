/*
 * Binds each third-party login item to a row that shows its image. A tap on a row is forwarded,
 * together with the tapped view, to the optional listener given at construction. With a null
 * listener, rows still render but taps do nothing.
 */
package app.login.ui

import android.view.View
import com.pelnemex.mvvmframework.adapter.BaseBindingAdapter
import com.pelnemex.mvvmframework.adapter.BindingViewHolder
import com.dratalor.accountui.databinding.WxaccountThirdLoginItemBinding
import com.dratalor.accountui.model.ThirdLoginItem

class ThirdLoginAdapter(private val listener: ItemClickListener?) :
    BaseBindingAdapter<ThirdLoginItem, WxaccountThirdLoginItemBinding>() {


    override fun bindItem(holder: BindingViewHolder<WxaccountThirdLoginItemBinding>, item: ThirdLoginItem) {
        holder.binding.run {
            ivImg.setImageResource(item.imageResId)
            root.setOnClickListener {
                handleItemClick(item, it)
            }
        }
    }


    private fun handleItemClick(thirdLoginItem: ThirdLoginItem, view: View) {
        listener?.onItemClick(thirdLoginItem, view)
    }

    interface ItemClickListener {
        fun onItemClick(thirdLoginItem: ThirdLoginItem, view: View)
    }
}
