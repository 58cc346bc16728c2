package com.ellemex.lnshenyang.diet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ellemex.lnshenyang.diet.bean.LightMealPlan
import com.norvovia.R

/**
 * 轻食计划列表，每行带详情按钮
 */
class LightMealPlanAdapter(
    private val onPlanClick: (LightMealPlan) -> Unit,
    private val onPlanDetailClick: (LightMealPlan) -> Unit
) : ListAdapter<LightMealPlan, LightMealPlanAdapter.ViewHolder>(PLAN_DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_plan_name)!!
        val info: TextView = view.findViewById(R.id.tv_plan_info)!!
        val status: TextView = view.findViewById(R.id.tv_plan_status)!!
        val action: TextView = view.findViewById(R.id.tv_plan_action)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_plan, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val plan = getItem(position)
        holder.name.text = plan.name
        holder.info.text = "${plan.duration}天 · ${plan.targetCalories}千卡/天"
        holder.status.text = if (plan.isJoined) "已加入" else "点击加入"
        holder.action.text = "详情"
        holder.action.setOnClickListener { onPlanDetailClick(plan) }
        holder.itemView.setOnClickListener { onPlanClick(plan) }
    }

    companion object {
        val PLAN_DIFF = object : DiffUtil.ItemCallback<LightMealPlan>() {
            override fun areItemsTheSame(oldItem: LightMealPlan, newItem: LightMealPlan) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: LightMealPlan, newItem: LightMealPlan) = oldItem == newItem
        }
    }
}
