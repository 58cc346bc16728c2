/*
 * Holds the diet encyclopedia's in-memory data, seeded from the fixed FOODS, RECIPES, TIPS and
 * PLANS lists, and exposes each list as LiveData that screens observe. Food and tip selections
 * re-filter the full seed list and post the result. Recipes keep a working copy in allRecipes so
 * favorites survive category switches, and the current recipe category is remembered so a toggle
 * can re-filter the same tab. Plans instead live in one companion LiveData, so joinPlan on any
 * instance reaches the observers of every other instance until the process ends.
 */
package com.ellemex.lnshenyang.diet.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.ellemex.lnshenyang.diet.bean.DailyPlan
import com.ellemex.lnshenyang.diet.bean.Food
import com.ellemex.lnshenyang.diet.bean.FoodCategory
import com.ellemex.lnshenyang.diet.bean.HealthTip
import com.ellemex.lnshenyang.diet.bean.LightMealPlan
import com.ellemex.lnshenyang.diet.bean.Meal
import com.ellemex.lnshenyang.diet.bean.Recipe
import com.ellemex.lnshenyang.diet.bean.RecipeCategory
import com.ellemex.lnshenyang.diet.bean.TipCategory

/**
 * 饮食百科数据：食物、食谱、轻食计划和健康知识
 */
class DietEncyclopediaViewModel : ViewModel() {

    /**
     * Starts with every food, unfiltered, until selectCategory narrows it.
     */
    private val _foodList = MutableLiveData(FOODS)
    val foodList: LiveData<List<Food>> = _foodList

    /**
     * Has no value until a food category is picked.
     */
    private val _currentCategory = MutableLiveData<FoodCategory>()
    val currentCategory: LiveData<FoodCategory> = _currentCategory

    // The recipe tabs start on the first category, so the list does too.
    private var recipeCategory = RecipeCategory.values().first()
    private var allRecipes = RECIPES
    /**
     * With BREAKFAST first, this starts as r1 and r2.
     */
    private val recipes = MutableLiveData(allRecipes.filter { it.category == recipeCategory })

    private val _tipList = MutableLiveData(TIPS)
    val tipList: LiveData<List<HealthTip>> = _tipList

    fun selectCategory(category: FoodCategory) {
        _currentCategory.value = category
        // Filters the full FOODS list each time, so picking VEGETABLE after STAPLE yields the
        // three vegetables, not an empty list.
        _foodList.value = FOODS.filter { it.category == category }
    }

    fun getRecipes(): LiveData<List<Recipe>> = recipes

    /**
     * Overloads the food version by parameter type; it also records the category so toggleFavorite
     * can redraw the same tab.
     */
    fun selectCategory(category: RecipeCategory) {
        recipeCategory = category
        recipes.value = allRecipes.filter { it.category == category }
    }

    fun toggleFavorite(recipeId: String) {
        // Replaces the matching recipe with a flipped copy instead of mutating it, so the diff
        // sees changed contents; an unknown id leaves the list as it was but still re-posts it.
        allRecipes = allRecipes.map { if (it.id == recipeId) it.copy(isFavorite = !it.isFavorite) else it }
        selectCategory(recipeCategory)
    }

    fun getLightMealPlans(): LiveData<List<LightMealPlan>> = plans

    /**
     * Each call returns a new derived LiveData, which re-filters plans on every change but only
     * while it is observed.
     */
    fun getJoinedPlans(): LiveData<List<LightMealPlan>> =
        Transformations.map(plans) { list -> list.filter { it.isJoined } }

    /**
     * Searches the shared list as it is now; an unknown id gives null.
     */
    fun getPlanById(id: String): LightMealPlan? = plans.value?.find { it.id == id }

    fun joinPlan(id: String) = setJoined(id, true)

    fun quitPlan(id: String) = setJoined(id, false)

    private fun setJoined(id: String, joined: Boolean) {
        // Copies only the matching plan with the new flag; joining an already joined plan posts an
        // equal list, which the adapters' diff treats as no change.
        plans.value = plans.value?.map { if (it.id == id) it.copy(isJoined = joined) else it }
    }

    fun loadAllTips() {
        _tipList.value = TIPS
    }

    fun selectTipCategory(category: TipCategory) {
        // Like the food filter, this starts from all TIPS each time; loadAllTips restores the
        // unfiltered list.
        _tipList.value = TIPS.filter { it.category == category }
    }

    companion object {
        // Screens use different instances (the encyclopedia's and the activity's), so the joined
        // state lives here, one for the process.
        private val plans = MutableLiveData(PLANS)
    }
}

private val FOODS = listOf(
    Food("米饭", FoodCategory.STAPLE, 116),
    Food("燕麦", FoodCategory.STAPLE, 338),
    Food("红薯", FoodCategory.STAPLE, 86),
    Food("西兰花", FoodCategory.VEGETABLE, 36),
    Food("菠菜", FoodCategory.VEGETABLE, 28),
    Food("黄瓜", FoodCategory.VEGETABLE, 16),
    Food("苹果", FoodCategory.FRUIT, 53),
    Food("香蕉", FoodCategory.FRUIT, 93),
    Food("蓝莓", FoodCategory.FRUIT, 57),
    Food("鸡胸肉", FoodCategory.PROTEIN, 133),
    Food("鸡蛋", FoodCategory.PROTEIN, 144),
    Food("牛奶", FoodCategory.PROTEIN, 65)
)

private val RECIPES = listOf(
    Recipe("r1", "燕麦牛奶粥", RecipeCategory.BREAKFAST, 280),
    Recipe("r2", "全麦鸡蛋三明治", RecipeCategory.BREAKFAST, 320),
    Recipe("r3", "鸡胸肉藜麦沙拉", RecipeCategory.LUNCH, 420),
    Recipe("r4", "糙米饭配清炒西兰花", RecipeCategory.LUNCH, 450),
    Recipe("r5", "清蒸鲈鱼", RecipeCategory.DINNER, 260),
    Recipe("r6", "番茄豆腐汤", RecipeCategory.DINNER, 150)
)

private val TIPS = listOf(
    HealthTip("蛋白质每天吃多少", "成年人每千克体重约需1克蛋白质，鱼、蛋、奶、豆类都是好来源。", TipCategory.NUTRITION),
    HealthTip("膳食纤维的作用", "蔬菜、水果和全谷物中的膳食纤维能增加饱腹感，帮助肠道健康。", TipCategory.NUTRITION),
    HealthTip("控制热量缺口", "每天比消耗少吃300到500千卡，体重下降更稳定。", TipCategory.WEIGHT_LOSS),
    HealthTip("先吃蔬菜再吃主食", "按蔬菜、肉类、主食的顺序进餐，有助于控制血糖和食量。", TipCategory.WEIGHT_LOSS),
    HealthTip("不吃主食就能瘦", "长期不吃主食会导致乏力和反弹，应选择粗粮代替精米白面。", TipCategory.MYTH),
    HealthTip("水果可以代替正餐", "水果缺少蛋白质和脂肪，代替正餐容易营养不均衡。", TipCategory.MYTH)
)

/**
 * Each plan's dailyPlans count equals its duration, and days are numbered from 1.
 */
private val PLANS = listOf(
    LightMealPlan(
        "plan_3day", "三天轻食入门", "用三天时间熟悉低油低盐的轻食搭配，适合刚开始控制饮食的人。",
        3, 1400,
        listOf(
            DailyPlan(1, listOf(Meal("早餐", "燕麦牛奶粥", 280), Meal("午餐", "鸡胸肉藜麦沙拉", 420), Meal("晚餐", "番茄豆腐汤", 150))),
            DailyPlan(2, listOf(Meal("早餐", "全麦鸡蛋三明治", 320), Meal("午餐", "糙米饭配清炒西兰花", 450), Meal("晚餐", "清蒸鲈鱼", 260))),
            DailyPlan(3, listOf(Meal("早餐", "蓝莓酸奶杯", 220), Meal("午餐", "牛肉荞麦面", 480), Meal("晚餐", "凉拌菠菜与鸡蛋", 210)))
        )
    ),
    LightMealPlan(
        "plan_weekend", "周末低卡计划", "周末两天的低卡饮食，帮助平衡工作日的饮食。",
        2, 1200,
        listOf(
            DailyPlan(1, listOf(Meal("早餐", "香蕉燕麦杯", 260), Meal("午餐", "虾仁蔬菜卷", 380), Meal("晚餐", "黄瓜鸡丝", 200))),
            DailyPlan(2, listOf(Meal("早餐", "水煮蛋配牛奶", 230), Meal("午餐", "红薯鸡胸肉便当", 430), Meal("晚餐", "冬瓜虾皮汤", 120)))
        )
    )
)
