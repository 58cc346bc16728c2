/*
 * Health tip topics, each carrying a Chinese displayName label.
 */
package com.ellemex.lnshenyang.diet.bean

/**
 * 健康知识分类
 */
enum class TipCategory(val displayName: String) {
    NUTRITION("营养知识"),
    WEIGHT_LOSS("减脂技巧"),
    MYTH("饮食误区")
}
