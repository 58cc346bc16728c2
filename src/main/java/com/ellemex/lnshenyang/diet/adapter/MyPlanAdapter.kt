/*
 * Lists plans with LightMealPlanAdapter's row holder and PLAN_DIFF; the status is fixed to "进行中"
 * whatever isJoined holds, and the action control calls onExitClick rather than opening the
 * detail.
 */
package com.ellemex.lnshenyang.diet.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.ellemex.lnshenyang.diet.bean.LightMealPlan

/**
 * 我的计划列表，每行带退出按钮
 */
class MyPlanAdapter(
    private val onPlanClick: (LightMealPlan) -> Unit,
    private val onExitClick: (LightMealPlan) -> Unit
) : ListAdapter<LightMealPlan, LightMealPlanAdapter.ViewHolder>(LightMealPlanAdapter.PLAN_DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LightMealPlanAdapter.ViewHolder(parent)

    override fun onBindViewHolder(holder: LightMealPlanAdapter.ViewHolder, position: Int) {
        holder.bind(getItem(position), "进行中", "退出", onPlanClick, onExitClick)
    }
}
