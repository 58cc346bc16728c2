/*
 * Shows a horizontal row of food categories above a two-column grid of foods, both driven by
 * DietEncyclopediaViewModel. Tapping a category calls selectCategory, and the grid then redraws
 * from whatever foodList emits. The view model is taken from the parent fragment's store when
 * there is a parent and from the activity otherwise, so sibling tabs that resolve it the same way
 * share one instance and one selection.
 */
package com.ellemex.lnshenyang.diet.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellemex.lnshenyang.diet.adapter.FoodCategoryAdapter
import com.ellemex.lnshenyang.diet.adapter.FoodEncyclopediaAdapter
import com.ellemex.lnshenyang.diet.bean.FoodCategory
import com.ellemex.lnshenyang.diet.viewmodel.DietEncyclopediaViewModel
import com.vellevik.lib_base.base.BaseFragment
import com.norvovia.databinding.FragmentFoodEncyclopediaBinding

/**
 * 食物百科Fragment
 * 展示食物列表和分类浏览
 */
class FoodEncyclopediaFragment : BaseFragment<DietEncyclopediaViewModel, FragmentFoodEncyclopediaBinding>() {

    /**
     * Both adapters are assigned in initView; anything that touches them before then throws.
     */
    private lateinit var categoryAdapter: FoodCategoryAdapter
    private lateinit var foodAdapter: FoodEncyclopediaAdapter

    override fun getViewModelClass(): Class<DietEncyclopediaViewModel> {
        return DietEncyclopediaViewModel::class.java
    }

    /**
     * requireParentFragment throws IllegalStateException when this fragment is not nested in
     * another one, and the catch then falls back to the activity's store.
     */
    override fun getViewModelStoreOwner(): ViewModelStoreOwner {
        // 使用父Fragment作为ViewModelStoreOwner，以便共享ViewModel
        return try {
            requireParentFragment()
        } catch (e: IllegalStateException) {
            requireActivity()
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFoodEncyclopediaBinding {
        return FragmentFoodEncyclopediaBinding.inflate(inflater, container, false)
    }

    /**
     * The observers use viewLifecycleOwner, so they stop when the view is destroyed. They also
     * need foodAdapter to already exist, because a LiveData that already holds a value delivers it
     * as soon as it becomes active.
     */
    override fun observeData() {
        // 观察食物列表数据变化
        viewModel.foodList.observe(viewLifecycleOwner, Observer { foods ->
            foodAdapter.submitList(foods)
        })

        // 观察当前分类变化，暂不处理
        viewModel.currentCategory.observe(viewLifecycleOwner, Observer { category ->
        })
    }

    override fun initView() {
        setupCategoryList()
        setupFoodList()
    }

    /**
     * 初始化分类列表（横向滚动）
     */
    private fun setupCategoryList() {
        // A click only changes the selection in the view model; the grid is updated later through
        // the foodList observer, not here.
        categoryAdapter = FoodCategoryAdapter { category ->
            // 选择分类
            viewModel.selectCategory(category)
        }

        binding.rvCategory.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = categoryAdapter
        }

        // 设置分类数据
        categoryAdapter.submitList(FoodCategory.values().toList())
    }

    /**
     * 初始化食物列表（两列网格）
     */
    private fun setupFoodList() {
        foodAdapter = FoodEncyclopediaAdapter { food ->
            // 点击食物，暂不处理
        }

        binding.rvFoods.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = foodAdapter
        }
    }

    companion object {
        fun create() = FoodEncyclopediaFragment()
    }
}
