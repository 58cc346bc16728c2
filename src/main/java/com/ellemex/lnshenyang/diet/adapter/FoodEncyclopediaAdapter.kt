/*
 * Shows foods as name and calorie cells and passes the tapped Food to onClick. DIFF uses name as
 * the key, so a Food whose calories change under the same name is rebound in place rather than
 * removed and reinserted.
 */
package com.ellemex.lnshenyang.diet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ellemex.lnshenyang.diet.bean.Food
import com.norvovia.R

/**
 * 食物网格
 */
class FoodEncyclopediaAdapter(
    private val onClick: (Food) -> Unit
) : ListAdapter<Food, FoodEncyclopediaAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_food_name)!!
        val calories: TextView = view.findViewById(R.id.tv_food_calories)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_food, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val food = getItem(position)
        holder.name.text = food.name
        // The value is per 100 g, the unit Food's calories use, so a food of 116 shows as
        // "116千卡/100克".
        holder.calories.text = "${food.calories}千卡/100克"
        holder.itemView.setOnClickListener { onClick(food) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Food>() {
            override fun areItemsTheSame(oldItem: Food, newItem: Food) = oldItem.name == newItem.name
            override fun areContentsTheSame(oldItem: Food, newItem: Food) = oldItem == newItem
        }
    }
}
