/*
 * Lists the light-meal plans: tapping a row calls onPlanClick, tapping its action control calls
 * onPlanDetailClick. Row building and binding live in the nested ViewHolder, which inflates
 * item_plan itself and takes the status and action labels plus both callbacks from its adapter, so
 * MyPlanAdapter can reuse it and PLAN_DIFF with other texts and handlers. Plans are matched by id,
 * and because joining produces a changed copy, the same row is rebound with its new status.
 */
package com.ellemex.lnshenyang.diet.adapter

import android.view.LayoutInflater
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

    /**
     * A plan row (item_plan), shared with MyPlanAdapter: name, days and calories, a status and an
     * action control.
     */
    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_plan, parent, false)
    ) {
        private val name: TextView = itemView.findViewById(R.id.tv_plan_name)!!
        private val info: TextView = itemView.findViewById(R.id.tv_plan_info)!!
        private val status: TextView = itemView.findViewById(R.id.tv_plan_status)!!
        private val action: TextView = itemView.findViewById(R.id.tv_plan_action)!!

        fun bind(
            plan: LightMealPlan,
            statusText: String,
            actionText: String,
            onPlanClick: (LightMealPlan) -> Unit,
            onActionClick: (LightMealPlan) -> Unit
        ) {
            name.text = plan.name
            // For a plan with duration 3 and targetCalories 1400 this shows "3天 · 1400千卡/天".
            info.text = "${plan.duration}天 · ${plan.targetCalories}千卡/天"
            status.text = statusText
            action.text = actionText
            action.setOnClickListener { onActionClick(plan) }
            itemView.setOnClickListener { onPlanClick(plan) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val plan = getItem(position)
        // The status label follows isJoined; here the action control always opens the detail.
        holder.bind(plan, if (plan.isJoined) "已加入" else "点击加入", "详情", onPlanClick, onPlanDetailClick)
    }

    companion object {
        val PLAN_DIFF = object : DiffUtil.ItemCallback<LightMealPlan>() {
            override fun areItemsTheSame(oldItem: LightMealPlan, newItem: LightMealPlan) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: LightMealPlan, newItem: LightMealPlan) = oldItem == newItem
        }
    }
}
