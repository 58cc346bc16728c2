/*
 * Shows health tips as title and content cards and passes the tapped HealthTip to onClick. New
 * lists come in through submitList; DIFF keys tips on title, so a tip whose content or category
 * changes under the same title is rebound in place rather than removed and reinserted.
 */
package com.ellemex.lnshenyang.diet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ellemex.lnshenyang.diet.bean.HealthTip
import com.norvovia.R

/**
 * 健康知识卡片
 */
class HealthTipAdapter(
    private val onClick: (HealthTip) -> Unit
) : ListAdapter<HealthTip, HealthTipAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_tip_title)!!
        val content: TextView = view.findViewById(R.id.tv_tip_content)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_health_tip, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tip = getItem(position)
        holder.title.text = tip.title
        holder.content.text = tip.content
        holder.itemView.setOnClickListener { onClick(tip) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<HealthTip>() {
            // Title is the identity key, so rows are matched one to one only while titles are
            // distinct within a submitted list.
            override fun areItemsTheSame(oldItem: HealthTip, newItem: HealthTip) = oldItem.title == newItem.title
            override fun areContentsTheSame(oldItem: HealthTip, newItem: HealthTip) = oldItem == newItem
        }
    }
}
