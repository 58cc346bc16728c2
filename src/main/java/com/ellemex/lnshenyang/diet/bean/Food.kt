package com.ellemex.lnshenyang.diet.bean

/**
 * 食物，calories 为每100克的热量（千卡）
 */
data class Food(
    val name: String,
    val category: FoodCategory,
    val calories: Int
)
