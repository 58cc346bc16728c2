/*
 * Shows the light meal plans from the view model and lets the user join a plan or open its detail.
 * initView builds the adapter and RecyclerView, then initObserve feeds each list from
 * getLightMealPlans into that adapter. Tapping a plan joins it through the view model, or opens
 * PlanDetailFragment over the activity content if it is already joined.
 */
package com.ellemex.lnshenyang.diet.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellemex.lnshenyang.diet.adapter.LightMealPlanAdapter
import com.ellemex.lnshenyang.diet.viewmodel.DietEncyclopediaViewModel
import com.vellevik.lib_base.base.BaseFragment
import com.norvovia.databinding.FragmentLightMealBinding

class LightMealFragment : BaseFragment<DietEncyclopediaViewModel, FragmentLightMealBinding>() {
    /**
     * Assigned only in setupRecyclerView, and the observer in initObserve reads it, so a list
     * delivered before setupRecyclerView runs would throw for an uninitialized lateinit.
     */
    private lateinit var planAdapter: LightMealPlanAdapter
    
    companion object {
        fun newInstance(): LightMealFragment {
            return LightMealFragment()
        }
    }

    /**
     * requireParentFragment throws IllegalStateException when this fragment has no parent
     * fragment, and that exception is what selects the activity here.
     */
    override fun getViewModelStoreOwner(): ViewModelStoreOwner {
        // 优先使用父Fragment的ViewModel，如果父Fragment存在
        return try {
            requireParentFragment()
        } catch (e: IllegalStateException) {
            // 如果父Fragment不存在，使用Activity的ViewModel
            requireActivity()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLightMealBinding {
        return FragmentLightMealBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<DietEncyclopediaViewModel> = DietEncyclopediaViewModel::class.java

    /**
     * Observing with viewLifecycleOwner ties the subscription to the view, so it stops when the
     * view is destroyed.
     */
    override fun initObserve() {
        // 观察轻食计划列表
        getViewModel().getLightMealPlans().observe(viewLifecycleOwner) { plans ->
            planAdapter.submitList(plans)
        }
    }

    override fun initView() {
        setupRecyclerView()
    }

    fun setupRecyclerView() {
        planAdapter = LightMealPlanAdapter(
            onPlanClick = { plan ->
                if (plan.isJoined) {
                    // 已加入的计划，跳转到详情页
                    showPlanDetail(plan.id)
                } else {
                    // 未加入的计划，直接加入
                    getViewModel().joinPlan(plan.id)
                    // The toast appears right after joinPlan is called, before any updated list
                    // comes back through the observer.
                    Toast.makeText(
                        requireContext(),
                        "成功加入：${plan.name}",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            },
            onPlanDetailClick = { plan ->
                showPlanDetail(plan.id)
            }
        )

        getBinding().rvPlans.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = planAdapter
        }
    }
    
    /**
     * Added over android.R.id.content instead of replacing it, so this list stays underneath and
     * Back removes only the detail.
     */
    fun showPlanDetail(planId: String) {
        val planDetailFragment = PlanDetailFragment.newInstance(planId)
        // 使用Activity的FragmentManager，将详情页覆盖在内容区域之上
        requireActivity().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, planDetailFragment)
            .addToBackStack(null)
            .commit()
    }
}
