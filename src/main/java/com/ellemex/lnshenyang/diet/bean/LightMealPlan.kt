package com.ellemex.lnshenyang.diet.bean

/**
 * 轻食计划，duration 为天数，targetCalories 为每天的目标热量（千卡）
 */
data class LightMealPlan(
    val id: String,
    val name: String,
    val description: String,
    val duration: Int,
    val targetCalories: Int,
    val dailyPlans: List<DailyPlan>,
    val isJoined: Boolean = false
)

/**
 * 计划中的一天，day 从1开始
 */
data class DailyPlan(
    val day: Int,
    val meals: List<Meal>
)

/**
 * 一餐
 */
data class Meal(
    val time: String,
    val name: String,
    val calories: Int
)
