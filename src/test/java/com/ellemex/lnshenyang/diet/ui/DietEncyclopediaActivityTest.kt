/*
 * Drives the diet screens end to end under Robolectric: each test builds a fresh
 * DietEncyclopediaActivity, clicks real views and reads back adapter lists, visible texts and
 * toasts. Because the plans LiveData is shared by the whole process, start quits every plan before
 * a test runs, and stop tears the activity down afterwards. The helpers find fragments by type
 * with single(), so a test fails at once if a screen is missing or present twice, and every click
 * is followed by idle so diffs and fragment transactions finish before asserting.
 */
package com.ellemex.lnshenyang.diet.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ellemex.lnshenyang.diet.bean.Food
import com.ellemex.lnshenyang.diet.bean.FoodCategory
import com.ellemex.lnshenyang.diet.bean.HealthTip
import com.ellemex.lnshenyang.diet.bean.LightMealPlan
import com.ellemex.lnshenyang.diet.bean.Meal
import com.ellemex.lnshenyang.diet.bean.Recipe
import com.ellemex.lnshenyang.diet.bean.RecipeCategory
import com.ellemex.lnshenyang.diet.bean.TipCategory
import com.google.android.material.tabs.TabLayout
import com.ellemex.lnshenyang.diet.viewmodel.DietEncyclopediaViewModel
import com.norvovia.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * The jobs as a user runs them, from DietEncyclopediaActivity.
 */
@RunWith(RobolectricTestRunner::class)
class DietEncyclopediaActivityTest {
    private lateinit var controller: ActivityController<DietEncyclopediaActivity>
    private val activity get() = controller.get()
    private val topTabs get() = activity.findViewById<TabLayout>(R.id.tab_layout)!!
    /**
     * Fails once the My Plans tab has replaced the encyclopedia, so tests use it only while the
     * first top tab is shown.
     */
    private val encyclopedia get() = activity.supportFragmentManager.fragments.filterIsInstance<DietEncyclopediaFragment>().single()

    @Before
    fun start() {
        controller = Robolectric.buildActivity(DietEncyclopediaActivity::class.java).setup()
        idle()
        // Joined state is one for the process: start every test with no plan joined.
        val viewModel = ViewModelProvider(activity).get(DietEncyclopediaViewModel::class.java)
        // Any instance reaches the shared plans, so the activity-scoped one is enough; quitting an
        // unjoined plan only re-posts an equal list, so quitting all of them works whatever
        // earlier tests did.
        viewModel.getLightMealPlans().value!!.forEach { viewModel.quitPlan(it.id) }
        idle()
    }

    @After
    fun stop() {
        controller.pause().stop().destroy()
    }

    /**
     * Runs the main looper until it stays quiet for 50 ms: ListAdapter diffs on a background
     * thread and posts the result back to it.
     */
    private fun idle() {
        val looper = shadowOf(Looper.getMainLooper())
        var quiet = 0
        // Five quiet rounds of 10 ms make the 50 ms; any round that finds pending work resets the
        // count to zero.
        while (quiet < 5) {
            quiet = if (looper.isIdle) quiet + 1 else 0
            looper.idle()
            Thread.sleep(10)
        }
    }

    private fun click(view: View) {
        // performClick returns false when the view has no click listener, so the assertion catches
        // taps on views nothing listens to.
        assertTrue(view.performClick())
        idle()
    }

    /**
     * Reads the adapter's submitted list rather than the views, so it also covers rows not laid
     * out on screen.
     */
    private fun <T> items(list: RecyclerView): List<T> {
        @Suppress("UNCHECKED_CAST")
        return (list.adapter as ListAdapter<T, *>).currentList
    }

    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun showEncyclopediaTab(position: Int) {
        encyclopedia.binding.tabLayout.getTabAt(position)!!.select()
        idle()
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

    private fun showMyPlans() {
        topTabs.getTabAt(1)!!.select()
        idle()
    }

    private inline fun <reified T> child(): T = encyclopedia.childFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * Plan detail is found in the activity's own fragment manager, not among the encyclopedia's
     * children.
     */
    private fun detail() = activity.supportFragmentManager.fragments.filterIsInstance<PlanDetailFragment>().single()

    @Test
    fun startShowsBothTopTabsAndTheFoodGrid() {
        assertEquals(listOf("饮食百科", "我的计划"), (0 until topTabs.tabCount).map { topTabs.getTabAt(it)!!.text })
        val tabs = encyclopedia.binding.tabLayout
        assertEquals(listOf("食物百科", "食谱推荐", "轻食计划", "健康知识"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        val foods = child<FoodEncyclopediaFragment>().binding.rvFoods
        // Every food category appears in the unfiltered grid, since no category is selected at
        // start.
        assertEquals(FoodCategory.values().size, items<Food>(foods).map { it.category }.distinct().size)
        assertEquals("米饭", text(row(foods, 0), R.id.tv_food_name))
    }

    @Test
    fun eachTabShowsItsOwnChildAndReusesIt() {
        showEncyclopediaTab(1)
        val recipes = child<RecipeFragment>()
        listOf(2 to LightMealFragment::class.java, 3 to HealthTipsFragment::class.java, 0 to FoodEncyclopediaFragment::class.java)
            .forEach { (position, type) ->
                showEncyclopediaTab(position)
                // Exactly one child is visible at a time, so the others are hidden rather than
                // removed.
                assertEquals(listOf(type), encyclopedia.childFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass })
            }
        showEncyclopediaTab(1)
        assertSame(recipes, child<RecipeFragment>())
        // Four children after visiting every tab shows each was created once and kept.
        assertEquals(4, encyclopedia.childFragmentManager.fragments.size)

        // A recreated view starts again on tab 0, so choosing tab 2 must switch to it.
        showEncyclopediaTab(2)
        val fragment = encyclopedia
        // Detach then attach tears down and rebuilds the encyclopedia's view while the same
        // fragment instance and its children stay.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        idle()
        showEncyclopediaTab(2)
        assertEquals(listOf(LightMealFragment::class.java), fragment.childFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass })
    }

    @Test
    fun foodCategoryClickNarrowsTheGrid() {
        val food = child<FoodEncyclopediaFragment>()
        // The test expects row 1 to be VEGETABLE, the second FoodCategory.
        click(row(food.binding.rvCategory, 1))
        assertEquals(setOf(FoodCategory.VEGETABLE), items<Food>(food.binding.rvFoods).map { it.category }.toSet())
    }

    @Test
    fun recipeCategoryTabChangesTheListAndFavoriteToggles() {
        showEncyclopediaTab(1)
        val binding = child<RecipeFragment>().getBinding()
        // Recipes start on BREAKFAST, the ViewModel's first recipe category.
        assertEquals(setOf(RecipeCategory.BREAKFAST), items<Recipe>(binding.rvRecipes).map { it.category }.toSet())
        // Child 2 of the category container is expected to pick DINNER, the third RecipeCategory.
        click(binding.categoryContainer.getChildAt(2))
        assertEquals(setOf(RecipeCategory.DINNER), items<Recipe>(binding.rvRecipes).map { it.category }.toSet())
        // Row 0 of dinner is r5; after the toggle the list is re-submitted with a flipped copy, so
        // the same row shows "已收藏".
        click(row(binding.rvRecipes, 0).findViewById(R.id.tv_favorite)!!)
        assertEquals("已收藏", text(row(binding.rvRecipes, 0), R.id.tv_favorite))
    }

    @Test
    fun tappingAPlanJoinsItAndTappingAgainOpensItsDetail() {
        showEncyclopediaTab(2)
        val plans = child<LightMealFragment>().getBinding().rvPlans
        // A row tap on an unjoined plan joins it, and the test expects a toast naming the plan.
        click(row(plans, 0))
        assertEquals("成功加入：三天轻食入门", ShadowToast.getTextOfLatestToast())
        assertTrue(items<LightMealPlan>(plans)[0].isJoined)
        // The same row tap on a now joined plan opens its detail instead.
        click(row(plans, 0))
        assertEquals("三天轻食入门", detail().getBinding().tvPlanName.text)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is PlanDetailFragment })
    }

    @Test
    fun planDetailShowsDaysMealsAndSwapsJoinButtons() {
        showEncyclopediaTab(2)
        // The action control on this tab opens the detail, as LightMealPlanAdapter wires it.
        click(row(child<LightMealFragment>().getBinding().rvPlans, 0).findViewById(R.id.tv_plan_action)!!)
        val binding = detail().getBinding()
        // The header texts come from plan_3day: duration 3 and 1400 per day.
        assertEquals("3天计划", binding.tvPlanDuration.text)
        assertEquals("1400千卡/天", binding.tvPlanCalories.text)
        assertEquals(View.VISIBLE, binding.btnJoinPlan.visibility)
        click(binding.btnJoinPlan)
        // Join and quit buttons swap visibility, so exactly one of them shows at a time.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(binding.btnJoinPlan.visibility, binding.btnQuitPlan.visibility))
        click(binding.btnQuitPlan)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(binding.btnJoinPlan.visibility, binding.btnQuitPlan.visibility))

        assertEquals(3, binding.daySelectorContainer.childCount)
        click(binding.daySelectorContainer.getChildAt(1))
        assertEquals("第2天食谱安排", binding.tvCurrentDay.text)
        assertEquals("全麦鸡蛋三明治", items<Meal>(binding.rvDailyMeals)[0].name)
        click(row(binding.rvDailyMeals, 0))
        assertEquals("全麦鸡蛋三明治 已完成！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun myPlansListsJoinedPlansAndQuitEmptiesIt() {
        showEncyclopediaTab(2)
        // Row 1 is plan_weekend; tapping an unjoined plan joins it.
        click(row(child<LightMealFragment>().getBinding().rvPlans, 1))
        showMyPlans()
        val binding = activity.supportFragmentManager.fragments.filterIsInstance<MyPlansFragment>().single().getBinding()
        assertEquals("已加入 1 个计划", binding.tvPlanCount.text)
        assertEquals("周末低卡计划", text(row(binding.rvMyPlans, 0), R.id.tv_plan_name))
        click(row(binding.rvMyPlans, 0))
        assertEquals("周末低卡计划", detail().getBinding().tvPlanName.text)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // The action control here exits the plan; the joined list then drops it and the empty view
        // shows.
        click(row(binding.rvMyPlans, 0).findViewById(R.id.tv_plan_action)!!)
        assertEquals("已退出 周末低卡计划", ShadowToast.getTextOfLatestToast())
        assertEquals("还没有加入任何计划", binding.tvPlanCount.text)
        assertEquals(View.VISIBLE, binding.emptyView.visibility)
    }

    @Test
    fun tipCategoryTabNarrowsTipsAndAllRestoresThem() {
        showEncyclopediaTab(3)
        val binding = child<HealthTipsFragment>().binding
        // Captured before filtering, while the list still holds all tips.
        val all = items<HealthTip>(binding.tipsList)
        // The test expects tab 0 to mean all tips, so tab 2 lands on WEIGHT_LOSS, the second
        // TipCategory.
        binding.categoryTabs.getTabAt(2)!!.select()
        idle()
        assertEquals(setOf(TipCategory.WEIGHT_LOSS), items<HealthTip>(binding.tipsList).map { it.category }.toSet())
        binding.categoryTabs.getTabAt(0)!!.select()
        idle()
        assertEquals(all, items<HealthTip>(binding.tipsList))
        assertEquals(TipCategory.values().size, all.map { it.category }.distinct().size)
    }
}
