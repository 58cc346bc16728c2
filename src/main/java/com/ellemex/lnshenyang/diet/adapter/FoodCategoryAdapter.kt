/*
 * Shows the food categories as tappable text chips and highlights the one last tapped. The
 * selection lives only in this adapter's selected field: a tap stores the category, redraws every
 * row so the old chip loses its highlight and the new one gains it, and then passes the category
 * to onClick. Nothing is selected until the first tap, so every chip starts in the normal style.
 */
package com.ellemex.lnshenyang.diet.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ellemex.lnshenyang.diet.bean.FoodCategory
import com.norvovia.R

/**
 * 食物分类（横向），选中的分类高亮
 */
class FoodCategoryAdapter(
    private val onClick: (FoodCategory) -> Unit
) : ListAdapter<FoodCategory, FoodCategoryAdapter.ViewHolder>(DIFF) {

    private var selected: FoodCategory? = null

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_food_category, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = getItem(position)
        holder.textView.text = category.displayName
        val isSelected = category == selected
        holder.textView.setBackgroundResource(
            if (isSelected) R.drawable.diet_category_selected else R.drawable.diet_category_normal
        )
        holder.textView.setTextColor(if (isSelected) Color.WHITE else Color.parseColor("#666666"))
        holder.textView.setOnClickListener {
            selected = category
            // Every row is rebound because the previously selected chip, at a position not tracked
            // here, must switch back to the normal background.
            notifyDataSetChanged()
            onClick(category)
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<FoodCategory>() {
            override fun areItemsTheSame(oldItem: FoodCategory, newItem: FoodCategory) = oldItem == newItem
            override fun areContentsTheSame(oldItem: FoodCategory, newItem: FoodCategory) = oldItem == newItem
        }
    }
}
