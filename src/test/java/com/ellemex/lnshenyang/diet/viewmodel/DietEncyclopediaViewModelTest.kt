/*
 * Checks two rules of DietEncyclopediaViewModel: a favourite toggled twice leaves the recipe list
 * as it was, and a plan joined or quit through one instance shows the same state through any other
 * instance. Because a separately constructed instance sees the change, join state cannot live only
 * inside the instance that made it.
 */
package com.ellemex.lnshenyang.diet.viewmodel

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules the screens rest on. LiveData needs the main thread, which Robolectric gives.
 */
@RunWith(RobolectricTestRunner::class)
class DietEncyclopediaViewModelTest {

    @Test
    fun togglingAFavoriteTwiceRestoresIt() {
        val viewModel = DietEncyclopediaViewModel()
        val before = viewModel.getRecipes().value!!
        viewModel.toggleFavorite(before[0].id)
        assertTrue(viewModel.getRecipes().value!![0].isFavorite)
        viewModel.toggleFavorite(before[0].id)
        // Comparing the whole list, not just the first recipe, also proves that no other recipe
        // changed and the order held. It assumes the first recipe starts unfavourited.
        assertEquals(before, viewModel.getRecipes().value)
    }

    @Test
    fun aPlanJoinedThroughOneInstanceIsJoinedForAnotherUntilQuit() {
        val list = DietEncyclopediaViewModel()
        val detail = DietEncyclopediaViewModel()
        val joined = detail.getJoinedPlans()
        // A mapped LiveData only computes while observed.
        joined.observeForever {}
        list.joinPlan("plan_weekend")
        // This is a different instance from the one that joined.
        assertTrue(detail.getPlanById("plan_weekend")!!.isJoined)
        assertTrue(joined.value!!.any { it.id == "plan_weekend" })
        detail.quitPlan("plan_weekend")
        assertFalse(list.getPlanById("plan_weekend")!!.isJoined)
        assertFalse(joined.value!!.any { it.id == "plan_weekend" })
        // An unknown id must give null, not throw.
        assertNull(list.getPlanById("no_such_plan"))
    }
}
