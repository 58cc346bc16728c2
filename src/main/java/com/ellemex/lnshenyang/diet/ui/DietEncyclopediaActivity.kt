/*
 * Hosts the two top tabs and swaps a fresh fragment into fragment_container for whichever tab is
 * selected. The tabs are added before the listener is registered, so adding them, which selects
 * the first, calls no showTab; the first screen comes from the explicit showTab(0) on a new start.
 */
package com.ellemex.lnshenyang.diet.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout
import com.norvovia.R
import com.norvovia.databinding.ActivityDietEncyclopediaBinding

/**
 * 饮食百科首页：饮食百科和我的计划两个标签页
 */
class DietEncyclopediaActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDietEncyclopediaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDietEncyclopediaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        listOf("饮食百科", "我的计划").forEach { title ->
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(title))
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to position 0, the encyclopedia.
                showTab(tab?.position ?: 0)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
        // On recreation the fragment manager restores the shown tab itself.
        if (savedInstanceState == null) {
            showTab(0)
        }
    }

    private fun showTab(position: Int) {
        // Each switch builds a new fragment and replace drops the old one, so a tab's fragment is
        // not kept when the other tab is shown and then chosen again.
        val fragment = if (position == 0) DietEncyclopediaFragment.create() else MyPlansFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }
}
