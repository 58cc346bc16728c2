/*
 * Lists one plan day's meals as rows of time, name and calories, and hands the tapped Meal to the
 * onClick callback given at construction. As a ListAdapter it takes new lists through submitList
 * and diffs them with DIFF, which treats two rows as the same item only when the whole Meal is
 * equal, so an edited meal is removed and reinserted rather than rebound in place.
 */
package com.ellemex.lnshenyang.diet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ellemex.lnshenyang.diet.bean.Meal
import com.norvovia.R

/**
 * 计划详情中一天的餐食
 */
class DailyMealAdapter(
    private val onClick: (Meal) -> Unit
) : ListAdapter<Meal, DailyMealAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val time: TextView = view.findViewById(R.id.tv_meal_time)!!
        val name: TextView = view.findViewById(R.id.tv_meal_name)!!
        val calories: TextView = view.findViewById(R.id.tv_meal_calories)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_daily_meal, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val meal = getItem(position)
        holder.time.text = meal.time
        holder.name.text = meal.name
        // Calories get the 千卡 suffix, so a Meal with calories 280 shows "280千卡".
        holder.calories.text = "${meal.calories}千卡"
        holder.itemView.setOnClickListener { onClick(meal) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Meal>() {
            override fun areItemsTheSame(oldItem: Meal, newItem: Meal) = oldItem == newItem
            override fun areContentsTheSame(oldItem: Meal, newItem: Meal) = oldItem == newItem
        }
    }
}
