/*
 * Hosts four child screens under a tab bar and switches between them by hiding every child and
 * then showing the chosen one, or adding it if it is new, so a child keeps its state once it has
 * been created. setupTabs adds the tab titles and a listener that passes each new position to
 * showTab. initView posts the first showTab(0) so that it runs after the current view setup.
 * selectedTab holds the last position shown, and the listener ignores a selection of that same
 * position. Each child is stored under a fixed tag, so showTab reuses the instance it finds
 * instead of creating a second one.
 */
package com.ellemex.lnshenyang.diet.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.ellemex.lnshenyang.diet.viewmodel.DietEncyclopediaViewModel
import com.vellevik.lib_base.base.BaseFragment
import com.norvovia.R
import com.norvovia.databinding.FragmentDietEncyclopediaBinding

/**
 * 饮食百科容器Fragment
 * 包含四个子Fragment的切换管理，手动管理子Fragment的显示/隐藏
 */
class DietEncyclopediaFragment : BaseFragment<DietEncyclopediaViewModel, FragmentDietEncyclopediaBinding>() {

    // 当前选中的标签页
    private var selectedTab = 0

    /**
     * These tags are the only way showTab finds an existing child, so each position must keep its
     * own distinct tag.
     */
    companion object {
        // 子Fragment标签常量
        const val TAG_FOOD = "food"
        const val TAG_RECIPE = "recipe"
        const val TAG_PLAN = "plan"
        const val TAG_TIPS = "tips"

        fun create() = DietEncyclopediaFragment()
    }

    override fun getViewModelClass(): Class<DietEncyclopediaViewModel> {
        return DietEncyclopediaViewModel::class.java
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDietEncyclopediaBinding {
        return FragmentDietEncyclopediaBinding.inflate(inflater, container, false)
    }

    override fun observeData() {
        // 无需观察特殊数据
    }

    override fun initView() {
        setupTabs()
        // 初始化时显示默认标签页（食物百科），确保 Fragment 已经附加
        binding.root.post {
            if (isAdded && !isDetached) {
                // This call is what shows the first child: selecting the first tab with position 0
                // is skipped by the listener, because selectedTab already starts at 0.
                showTab(0)
            }
        }
    }

    /**
     * 初始化标签页
     */
    private fun setupTabs() {
        // 手动添加所有Tab
        listOf("食物百科", "食谱推荐", "轻食计划", "健康知识").forEach { title ->
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(title))
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab is treated as position 0.
                val position = tab?.position ?: 0
                // This guard stops a repeated event for the same position from running a
                // transaction that would leave the screen unchanged.
                if (position != selectedTab) {
                    selectedTab = position
                    showTab(position)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // 重新选择当前标签页时不做处理
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // 标签页取消选择时不做处理
            }
        })
    }

    /**
     * 显示指定标签页的Fragment
     */
    private fun showTab(position: Int) {
        // 检查 Fragment 是否已经附加到 Activity
        if (!isAdded || isDetached) {
            return
        }

        // The target child is hidden as well if it is already added, and ft.show turns it back on
        // in the same transaction, so nothing flickers in between.
        val fm = childFragmentManager
        val ft = fm.beginTransaction()

        // 隐藏所有已添加的子Fragment
        fm.fragments.forEach { fragment ->
            ft.hide(fragment)
        }

        // 获取或创建目标Fragment
        val (tag, fragment) = when (position) {
            0 -> TAG_FOOD to (fm.findFragmentByTag(TAG_FOOD)
                ?: FoodEncyclopediaFragment.create())
            1 -> TAG_RECIPE to (fm.findFragmentByTag(TAG_RECIPE)
                ?: RecipeFragment.newInstance())
            2 -> TAG_PLAN to (fm.findFragmentByTag(TAG_PLAN)
                ?: LightMealFragment.newInstance())
            3 -> TAG_TIPS to (fm.findFragmentByTag(TAG_TIPS)
                ?: HealthTipsFragment.create())
            else -> TAG_FOOD to (fm.findFragmentByTag(TAG_FOOD)
                ?: FoodEncyclopediaFragment.create())
        }

        // 如果Fragment尚未添加，则添加；如果已添加，则显示
        if (!fragment.isAdded) {
            // A new child is added under its tag. The transaction is committed synchronously, so
            // the next showTab already finds it through findFragmentByTag and fm.fragments.
            ft.add(R.id.fragment_container, fragment, tag)
        } else {
            ft.show(fragment)
        }

        // 立即提交事务，允许状态丢失
        ft.commitNowAllowingStateLoss()
    }

    /**
     * Children are removed before the view is torn down, so a recreated view starts from an empty
     * child manager and initView adds tab 0 fresh, with selectedTab back on 0.
     */
    override fun onDestroyView() {
        selectedTab = 0
        // 清理所有子Fragment
        childFragmentManager.fragments.forEach { fragment ->
            childFragmentManager.beginTransaction()
                .remove(fragment)
                .commitNowAllowingStateLoss()
        }
        super.onDestroyView()
    }
}
