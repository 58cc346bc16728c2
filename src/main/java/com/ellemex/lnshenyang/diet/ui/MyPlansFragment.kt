/*
 * Lists the plans the user has joined and lets them open a plan's detail or quit it. initObserve
 * passes every list from getJoinedPlans to updatePlanList, which fills the adapter and switches
 * between the list and an empty view with a matching count text. Quitting calls quitPlan on the
 * view model, and the visible list changes only when getJoinedPlans emits again.
 */
package com.ellemex.lnshenyang.diet.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellemex.lnshenyang.diet.adapter.MyPlanAdapter
import com.ellemex.lnshenyang.diet.bean.LightMealPlan
import com.ellemex.lnshenyang.diet.viewmodel.DietEncyclopediaViewModel
import com.vellevik.lib_base.base.BaseFragment
import com.norvovia.databinding.FragmentMyPlansBinding

class MyPlansFragment : BaseFragment<DietEncyclopediaViewModel, FragmentMyPlansBinding>() {
    private lateinit var myPlanAdapter: MyPlanAdapter
    
    companion object {
        fun newInstance(): MyPlansFragment {
            return MyPlansFragment()
        }
    }

    /**
     * Uses the parent fragment when there is one and otherwise the activity, so the joined list
     * comes from the view model held by that owner.
     */
    override fun getViewModelStoreOwner(): ViewModelStoreOwner {
        return try {
            requireParentFragment()
        } catch (e: IllegalStateException) {
            requireActivity()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMyPlansBinding {
        return FragmentMyPlansBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<DietEncyclopediaViewModel> = DietEncyclopediaViewModel::class.java

    override fun initObserve() {
        // 观察已加入的计划列表
        getViewModel().getJoinedPlans().observe(viewLifecycleOwner) { plans ->
            updatePlanList(plans)
        }
    }

    override fun initView() {
        setupRecyclerView()
    }

    fun setupRecyclerView() {
        // The exit callback quits without confirmation and shows its toast before the new joined
        // list arrives.
        myPlanAdapter = MyPlanAdapter(
            onPlanClick = { plan ->
                showPlanDetail(plan.id)
            },
            onExitClick = { plan ->
                // 退出计划
                getViewModel().quitPlan(plan.id)
                Toast.makeText(
                    requireContext(),
                    "已退出 ${plan.name}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        )

        getBinding().rvMyPlans.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = myPlanAdapter
        }
    }

    /**
     * With 2 plans, the empty view is hidden, the RecyclerView is shown and the count text reports
     * 2. With 0 plans, the visibilities are reversed and a no-plans message is shown.
     */
    private fun updatePlanList(plans: List<LightMealPlan>) {
        myPlanAdapter.submitList(plans)
        
        // 更新空状态显示
        if (plans.isEmpty()) {
            getBinding().emptyView.visibility = View.VISIBLE
            getBinding().rvMyPlans.visibility = View.GONE
            getBinding().tvPlanCount.text = "还没有加入任何计划"
        } else {
            getBinding().emptyView.visibility = View.GONE
            getBinding().rvMyPlans.visibility = View.VISIBLE
            getBinding().tvPlanCount.text = "已加入 ${plans.size} 个计划"
        }
    }
    
    /**
     * Added over android.R.id.content rather than replacing it, so this list stays beneath and the
     * back stack entry lets Back remove only the detail.
     */
    private fun showPlanDetail(planId: String) {
        val planDetailFragment = PlanDetailFragment.newInstance(planId)
        // 使用Activity的FragmentManager，将详情页覆盖在内容区域之上
        requireActivity().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, planDetailFragment)
            .addToBackStack(null)
            .commit()
    }
}
