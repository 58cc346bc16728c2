/*
 * Food groups, each with the Chinese label shown on its chip.
 */
package com.ellemex.lnshenyang.diet.bean

/**
 * 食物分类
 */
enum class FoodCategory(val displayName: String) {
    STAPLE("主食"),
    VEGETABLE("蔬菜"),
    FRUIT("水果"),
    PROTEIN("肉蛋奶")
}
