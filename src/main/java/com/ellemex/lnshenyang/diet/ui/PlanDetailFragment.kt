/*
 * Shows one diet plan picked by the id in its arguments: the plan's name, description, length and
 * daily calories, a row of day buttons, the meals for the chosen day, and a join or quit button.
 * initView reads the id and builds the meal list and the day row. initData then fills the header,
 * loads day 1 and observes the plan list so the join state follows the view model. Every lookup
 * calls getPlanById with the stored id, and selectedDay links the day buttons, their highlight and
 * the day title.
 */
package com.ellemex.lnshenyang.diet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellemex.lnshenyang.diet.adapter.DailyMealAdapter
import com.ellemex.lnshenyang.diet.viewmodel.DietEncyclopediaViewModel
import com.vellevik.lib_base.base.BaseFragment
import com.norvovia.R
import com.norvovia.databinding.FragmentPlanDetailBinding

/**
 * 计划详情界面
 */
class PlanDetailFragment : BaseFragment<DietEncyclopediaViewModel, FragmentPlanDetailBinding>() {

    /**
     * Set only in initView when the argument is present; initData and every later lookup read it,
     * so they depend on that argument having been found.
     */
    private lateinit var planId: String
    private lateinit var mealAdapter: DailyMealAdapter
    /**
     * 1-based day whose button is highlighted; it starts at 1 to match the day that initData loads
     * first.
     */
    private var selectedDay = 1

    companion object {
        const val ARG_PLAN_ID = "plan_id"

        fun newInstance(planId: String): PlanDetailFragment {
            return PlanDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PLAN_ID, planId)
                }
            }
        }
    }

    override fun initView() {
        // Without an id argument nothing is built, and planId and mealAdapter stay uninitialized.
        arguments?.getString(ARG_PLAN_ID)?.let {
            planId = it
            setupDailyMealsList()
            setupDaySelector()
        }
    }

    /**
     * If a list emitted by the observer below lacks this id, the comparison with true gives false
     * and the join button is shown.
     */
    override fun initData() {
        // A null plan leaves the header and meals empty, but the observer is still registered.
        getViewModel().getPlanById(planId)?.let { plan ->
            getBinding().tvPlanName.text = plan.name
            getBinding().tvPlanDescription.text = plan.description
            getBinding().tvPlanDuration.text = "${plan.duration}天计划"
            getBinding().tvPlanCalories.text = "${plan.targetCalories}千卡/天"

            // 根据加入状态显示不同按钮
            updateJoinButtons(plan.isJoined)
            // 默认加载第1天的食谱
            loadDayMeals(1)
        }

        // 观察轻食计划变化，更新加入状态
        getViewModel().getLightMealPlans().observe(viewLifecycleOwner) { plans ->
            updateJoinButtons(plans.find { it.id == planId }?.isJoined == true)
        }
    }

    override fun getViewModelClass(): Class<DietEncyclopediaViewModel> {
        return DietEncyclopediaViewModel::class.java
    }

    /**
     * When this fragment is nested, the parent fragment is used; otherwise requireParentFragment
     * throws IllegalStateException and the activity is used instead.
     */
    override fun getViewModelStoreOwner(): ViewModelStoreOwner {
        return try {
            requireParentFragment()
        } catch (e: IllegalStateException) {
            requireActivity()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPlanDetailBinding {
        return FragmentPlanDetailBinding.inflate(inflater, container, false)
    }

    private fun setupDailyMealsList() {
        // Tapping a meal only shows a toast; nothing is recorded.
        mealAdapter = DailyMealAdapter { meal ->
            Toast.makeText(requireContext(), "${meal.name} 已完成！", Toast.LENGTH_SHORT).show()
        }

        getBinding().rvDailyMeals.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mealAdapter
        }
    }

    private fun setupDaySelector() {
        // 创建日期选择器按钮
        val plan = getViewModel().getPlanById(planId)
        // The container is cleared first so that updateDaySelection finds only day buttons, each
        // with an Int tag.
        plan?.let { dietPlan ->
            // 清空已有按钮
            getBinding().daySelectorContainer.removeAllViews()

            // One button is added per day: a duration of 3 gives 第1天, 第2天 and 第3天 with tags 1 to
            // 3, and a duration below 1 gives none.
            for (day in 1..dietPlan.duration) {
                val dayButton = LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_day_selector, getBinding().daySelectorContainer, false) as TextView

                dayButton.text = "第${day}天"
                dayButton.tag = day
                dayButton.setOnClickListener {
                    selectedDay = day
                    updateDaySelection()
                    loadDayMeals(day)
                }

                getBinding().daySelectorContainer.addView(dayButton)
            }

            updateDaySelection()
        }
    }

    private fun updateDaySelection() {
        // 更新按钮选中状态
        for (i in 0 until getBinding().daySelectorContainer.childCount) {
            val button = getBinding().daySelectorContainer.getChildAt(i) as TextView
            // The tag links each button to its day without relying on the child index.
            val day = button.tag as Int

            if (day == selectedDay) {
                button.setBackgroundResource(R.drawable.diet_category_selected)
                button.setTextColor(resources.getColor(android.R.color.white))
            } else {
                button.setBackgroundResource(R.drawable.diet_category_normal)
                button.setTextColor(resources.getColor(android.R.color.darker_gray))
            }
        }

        // 更新标题
        getBinding().tvCurrentDay.text = "第${selectedDay}天食谱安排"
    }

    private fun loadDayMeals(day: Int) {
        getViewModel().getPlanById(planId)?.let { plan ->
            val dailyPlan = plan.dailyPlans.find { it.day == day }
            // If the plan has no entry for this day, the adapter keeps showing the previous day's
            // meals.
            dailyPlan?.let {
                mealAdapter.submitList(it.meals)
            }
        }
    }

    /**
     * This runs for the first plan and again on every emission, and each call swaps which button
     * is visible and replaces that button's click listener.
     */
    private fun updateJoinButtons(isJoined: Boolean) {
        if (isJoined) {
            getBinding().btnJoinPlan.visibility = View.GONE
            getBinding().btnQuitPlan.visibility = View.VISIBLE
            getBinding().btnQuitPlan.setOnClickListener {
                // The toast shows right after the call. The button swap happens when
                // getLightMealPlans emits this plan as not joined.
                getViewModel().quitPlan(planId)
                Toast.makeText(requireContext(), "已退出计划", Toast.LENGTH_SHORT).show()
            }
        } else {
            getBinding().btnJoinPlan.visibility = View.VISIBLE
            getBinding().btnQuitPlan.visibility = View.GONE
            getBinding().btnJoinPlan.setOnClickListener {
                getViewModel().joinPlan(planId)
                Toast.makeText(requireContext(), "成功加入计划！", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
