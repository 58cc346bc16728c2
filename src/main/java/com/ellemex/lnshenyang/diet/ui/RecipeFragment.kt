/*
 * Shows recipes by category: a row of tabs built from every RecipeCategory value, and a list
 * filled from the view model's recipe data. Tapping a tab restyles it, clears the previous
 * highlight through selectedCategoryView and passes the category to selectCategory. The list
 * itself changes only through the getRecipes observer. initView must run before initData because
 * that observer uses recipeAdapter.
 */
package com.ellemex.lnshenyang.diet.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellemex.lnshenyang.diet.adapter.RecipeAdapter
import com.ellemex.lnshenyang.diet.bean.RecipeCategory
import com.ellemex.lnshenyang.diet.viewmodel.DietEncyclopediaViewModel
import com.vellevik.lib_base.base.BaseFragment
import com.norvovia.R
import com.norvovia.databinding.FragmentRecipeBinding

/**
 * 食谱界面
 */
class RecipeFragment : BaseFragment<DietEncyclopediaViewModel, FragmentRecipeBinding>() {

    private lateinit var recipeAdapter: RecipeAdapter
    /**
     * This is the one highlighted tab, so a tap can reset just the previous tab without looping
     * over all of them.
     */
    private var selectedCategoryView: TextView? = null

    companion object {
        fun newInstance(): RecipeFragment = RecipeFragment()
    }

    override fun initView() {
        setupCategoryTabs()
        setupRecipesList()
    }

    /**
     * Every list that getRecipes publishes is handed to the adapter whole, including after a
     * category change or a favorite toggle.
     */
    override fun initData() {
        // 观察食谱列表变化
        getViewModel().getRecipes().observe(viewLifecycleOwner) { recipes ->
            recipeAdapter.submitList(recipes)
        }
    }

    override fun getViewModelClass(): Class<DietEncyclopediaViewModel> {
        return DietEncyclopediaViewModel::class.java
    }

    override fun getViewModelStoreOwner(): ViewModelStoreOwner {
        return try {
            requireParentFragment()
        } catch (e: IllegalStateException) {
            requireActivity()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRecipeBinding {
        return FragmentRecipeBinding.inflate(inflater, container, false)
    }

    /**
     * 设置分类标签
     */
    private fun setupCategoryTabs() {
        val container = getBinding().categoryContainer

        // Tabs follow the declaration order of RecipeCategory, so the first declared category gets
        // the first highlight.
        RecipeCategory.values().forEachIndexed { index, category ->
            val tabView = TextView(requireContext()).apply {
                text = category.displayName
                // Text size is in sp, while the padding below and the margin are in pixels.
                textSize = 14f
                setPadding(24, 12, 24, 12)
                setBackgroundResource(R.drawable.diet_category_normal)
                setTextColor(Color.parseColor("#666666"))

                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginEnd = 16
                }

                // 默认选中第一个分类
                if (index == 0) {
                    // The first tab is only styled as selected here; selectCategory is not called
                    // until a tab is tapped.
                    setBackgroundResource(R.drawable.diet_category_selected)
                    setTextColor(Color.WHITE)
                    selectedCategoryView = this
                }

                // Tapping the tab that is already selected resets it and selects it again, and
                // still calls selectCategory.
                setOnClickListener {
                    // 取消之前选中的
                    selectedCategoryView?.apply {
                        setBackgroundResource(R.drawable.diet_category_normal)
                        setTextColor(Color.parseColor("#666666"))
                    }

                    // 选中当前点击的
                    setBackgroundResource(R.drawable.diet_category_selected)
                    setTextColor(Color.WHITE)
                    selectedCategoryView = this

                    getViewModel().selectCategory(category)
                }
            }

            container.addView(tabView)
        }
    }

    private fun setupRecipesList() {
        recipeAdapter = RecipeAdapter(
            onRecipeClick = { _ ->
                // 点击食谱不做处理
            },
            onFavoriteClick = { recipe ->
                // 食谱收藏
                getViewModel().toggleFavorite(recipe.id)
            }
        )

        getBinding().rvRecipes.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = recipeAdapter
        }
    }
}
