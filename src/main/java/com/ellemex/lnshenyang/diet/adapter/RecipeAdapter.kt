/*
 * Lists recipes with a favorite toggle on each row: tapping the row calls onRecipeClick and
 * tapping the toggle calls onFavoriteClick. The adapter keeps no favorite state of its own; the
 * toggle's label, background and color come only from the bound Recipe's isFavorite, so a change
 * shows only once a new list holding a changed copy is submitted. DIFF matches recipes by id and
 * compares whole contents, so that copy rebinds the same row.
 */
package com.ellemex.lnshenyang.diet.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ellemex.lnshenyang.diet.bean.Recipe
import com.norvovia.R

/**
 * 食谱列表，每行带收藏按钮
 */
class RecipeAdapter(
    private val onRecipeClick: (Recipe) -> Unit,
    private val onFavoriteClick: (Recipe) -> Unit
) : ListAdapter<Recipe, RecipeAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_recipe_name)!!
        val info: TextView = view.findViewById(R.id.tv_recipe_info)!!
        val favorite: TextView = view.findViewById(R.id.tv_favorite)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_recipe, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val recipe = getItem(position)
        holder.name.text = recipe.name
        // A lunch recipe of 420 calories shows as "午餐 · 420千卡", with the label taken from the
        // category's displayName.
        holder.info.text = "${recipe.category.displayName} · ${recipe.calories}千卡"
        holder.favorite.text = if (recipe.isFavorite) "已收藏" else "收藏"
        holder.favorite.setBackgroundResource(
            if (recipe.isFavorite) R.drawable.diet_category_selected else R.drawable.diet_category_normal
        )
        holder.favorite.setTextColor(if (recipe.isFavorite) Color.WHITE else Color.parseColor("#666666"))
        // The handler only reports the tap; it does not flip the label itself.
        holder.favorite.setOnClickListener { onFavoriteClick(recipe) }
        holder.itemView.setOnClickListener { onRecipeClick(recipe) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Recipe>() {
            override fun areItemsTheSame(oldItem: Recipe, newItem: Recipe) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Recipe, newItem: Recipe) = oldItem == newItem
        }
    }
}
