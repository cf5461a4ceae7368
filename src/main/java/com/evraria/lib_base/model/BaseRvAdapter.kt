/*
 * Generic RecyclerView adapter whose rows are view bindings. onCreateViewHolder inflates each row
 * through the supplied function, and the holder keeps the binding. onBindViewHolder passes the
 * binding, the item, its position and its view type to the block registered with onBindView.
 * bindAdapter builds that inflate function by reflection on VB, runs the setup block, and then
 * installs the layout manager and the adapter on the RecyclerView.
 */
package com.evraria.lib_base.model

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list of T, each row bound through a VB. The adapter keeps its own copy of the items, so the
 * list handed to refreshData stays the caller's.
 */
class BaseRvAdapter<T, VB : ViewBinding>(
    private val adapterContext: Context,
    private val inflateRow: (LayoutInflater, ViewGroup, Boolean) -> VB
) : RecyclerView.Adapter<BaseRvAdapter.Holder<VB>>() {

    class Holder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    private val items = mutableListOf<T>()
    /**
     * Null until onBindView is called; before that, rows are inflated but left as the layout made
     * them.
     */
    private var binder: ((VB, T, Int, Int) -> Unit)? = null

    /**
     * Set inside bindAdapter's block; a vertical list unless the block says otherwise.
     */
    var layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(adapterContext)

    fun onBindView(block: (binding: VB, item: T, position: Int, viewType: Int) -> Unit) {
        binder = block
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshData(list: List<T>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Every row is bound again, so no row keeps the position it had before the removal.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<VB> {
        // attach is false because RecyclerView adds the row itself; the parent only supplies the
        // layout params.
        return Holder(inflateRow(LayoutInflater.from(adapterContext), parent, false))
    }

    override fun onBindViewHolder(holder: Holder<VB>, position: Int) {
        // viewType is always 0 here, because this final class keeps RecyclerView's default
        // getItemViewType.
        binder?.invoke(holder.binding, items[position], position, getItemViewType(position))
    }
}

/**
 * Attaches a BaseRvAdapter whose rows are inflated through VB's static inflate(LayoutInflater,
 * ViewGroup, boolean), after block has set it up.
 */
inline fun <T, reified VB : ViewBinding> RecyclerView.bindAdapter(
    context: Context,
    block: BaseRvAdapter<T, VB>.() -> Unit
): BaseRvAdapter<T, VB> {
    // Boolean::class.javaPrimitiveType matches the primitive boolean parameter. A VB without this
    // static method makes bindAdapter throw NoSuchMethodException before anything is attached.
    val inflate = VB::class.java.getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    )
    // invoke gets null as its receiver because inflate is static; the reified VB is what lets its
    // class be read here.
    val rvAdapter = BaseRvAdapter<T, VB>(context) { inflater, parent, attach ->
        inflate.invoke(null, inflater, parent, attach) as VB
    }
    rvAdapter.block()
    // Runs after block, so a layout manager chosen inside the block replaces the default vertical
    // one.
    layoutManager = rvAdapter.layoutManager
    adapter = rvAdapter
    return rvAdapter
}
