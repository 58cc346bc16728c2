package com.ellemex.lnshenyang.diet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.ellemex.lnshenyang.diet.bean.LightMealPlan
import com.norvovia.R

/**
 * 我的计划列表，每行带退出按钮
 */
class MyPlanAdapter(
    private val onPlanClick: (LightMealPlan) -> Unit,
    private val onExitClick: (LightMealPlan) -> Unit
) : ListAdapter<LightMealPlan, LightMealPlanAdapter.ViewHolder>(LightMealPlanAdapter.PLAN_DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LightMealPlanAdapter.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_plan, parent, false)
    )

    override fun onBindViewHolder(holder: LightMealPlanAdapter.ViewHolder, position: Int) {
        val plan = getItem(position)
        holder.name.text = plan.name
        holder.info.text = "${plan.duration}天 · ${plan.targetCalories}千卡/天"
        holder.status.text = "进行中"
        holder.action.text = "退出"
        holder.action.setOnClickListener { onExitClick(plan) }
        holder.itemView.setOnClickListener { onPlanClick(plan) }
    }
}
