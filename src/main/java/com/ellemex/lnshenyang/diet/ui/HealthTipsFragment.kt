/*
 * Lists health tips vertically under a tab strip that filters them by category, using the same
 * DietEncyclopediaViewModel as its parent fragment, or the activity when there is no parent. The
 * tab titles are one leading entry followed by each TipCategory's displayName, so tab position n
 * (where n > 0) stands for the enum entry at index n-1. Tab 0 calls loadAllTips, and every other
 * tab calls selectTipCategory. The list redraws whenever tipList emits.
 */
package com.ellemex.lnshenyang.diet.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.ellemex.lnshenyang.diet.adapter.HealthTipAdapter
import com.ellemex.lnshenyang.diet.bean.TipCategory
import com.ellemex.lnshenyang.diet.viewmodel.DietEncyclopediaViewModel
import com.vellevik.lib_base.base.BaseFragment
import com.norvovia.databinding.FragmentHealthTipsBinding

/**
 * 健康知识Fragment
 * 按分类展示健康饮食知识
 */
class HealthTipsFragment : BaseFragment<DietEncyclopediaViewModel, FragmentHealthTipsBinding>() {

    private lateinit var tipAdapter: HealthTipAdapter

    override fun getViewModelClass(): Class<DietEncyclopediaViewModel> {
        return DietEncyclopediaViewModel::class.java
    }

    /**
     * Same fallback as the food screen: with no parent fragment, the activity's store is used.
     */
    override fun getViewModelStoreOwner(): ViewModelStoreOwner {
        return try {
            requireParentFragment()
        } catch (e: IllegalStateException) {
            requireActivity()
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHealthTipsBinding {
        return FragmentHealthTipsBinding.inflate(inflater, container, false)
    }

    /**
     * tipAdapter must already be assigned by setupTipList before tipList can deliver a value here.
     */
    override fun observeData() {
        viewModel.tipList.observe(viewLifecycleOwner, Observer { tips ->
            tipAdapter.submitList(tips)
        })
    }

    override fun initView() {
        setupTabs()
        setupTipList()
    }

    /**
     * 初始化分类标签
     */
    private fun setupTabs() {
        // With three TipCategory values this makes four tabs, and tab 2 maps to TipCategory index
        // 1.
        val categories = listOf("全部") + TipCategory.values().map { it.displayName }
        categories.forEach { title ->
            binding.categoryTabs.addTab(binding.categoryTabs.newTab().setText(title))
        }

        binding.categoryTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: 0
                // Only a change of selection reaches this point; reselecting the current tab does
                // nothing, so tapping it again does not reload the tips.
                if (position == 0) {
                    viewModel.loadAllTips()
                } else {
                    // getOrNull turns an index past the end of the enum into null, and then no
                    // call is made, so the list keeps its previous contents.
                    val category = TipCategory.values().getOrNull(position - 1)
                    category?.let { viewModel.selectTipCategory(it) }
                }
            }
            // Reselect and unselect events are ignored.
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * 初始化知识列表
     */
    private fun setupTipList() {
        tipAdapter = HealthTipAdapter { tip ->
            // 点击知识卡片，暂不处理
        }

        binding.tipsList.apply {
            // A LinearLayoutManager without an orientation argument lays the cards out vertically.
            layoutManager = LinearLayoutManager(requireContext())
            adapter = tipAdapter
        }
    }

    companion object {
        fun create() = HealthTipsFragment()
    }
}
