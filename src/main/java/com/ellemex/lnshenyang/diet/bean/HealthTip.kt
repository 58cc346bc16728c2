package com.ellemex.lnshenyang.diet.bean

/**
 * 健康知识
 */
data class HealthTip(
    val title: String,
    val content: String,
    val category: TipCategory
)
