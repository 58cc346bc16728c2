package com.ellemex.lnshenyang.diet.bean

/**
 * 食谱，calories 为一份的热量（千卡）
 */
data class Recipe(
    val id: String,
    val name: String,
    val category: RecipeCategory,
    val calories: Int,
    val isFavorite: Boolean = false
)
