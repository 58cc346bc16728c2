/*
 * Meal slots for recipes, each with its displayed Chinese label.
 */
package com.ellemex.lnshenyang.diet.bean

/**
 * 食谱分类
 */
enum class RecipeCategory(val displayName: String) {
    BREAKFAST("早餐"),
    LUNCH("午餐"),
    DINNER("晚餐")
}
