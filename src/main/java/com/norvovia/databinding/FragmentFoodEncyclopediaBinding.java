/*
 * Binds the fragment_food_encyclopedia layout, exposing an EditText with id et_search and two
 * RecyclerViews, rv_category and rv_foods, under a LinearLayout root. Both inflate overloads
 * produce the view and hand it to bind. bind checks the three ids in order and throws on the first
 * one missing, so a binding only exists when every field is non-null. The two RecyclerView
 * parameters share a type, so their constructor positions must match the lookups.
 */
package com.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvovia.R;

public final class FragmentFoodEncyclopediaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvFoods;

  /**
   * rvCategory comes before rvFoods; both are RecyclerView, so swapping arguments compiles but
   * binds the wrong lists.
   */
  public FragmentFoodEncyclopediaBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvFoods) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvCategory = rvCategory;
    this.rvFoods = rvFoods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoodEncyclopediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and its root layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodEncyclopediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the view is added afterward, which
    // needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_food_encyclopedia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoodEncyclopediaBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its id.
    int id;
    // Order of checks is et_search, rv_category, rv_foods. For example, with only rv_foods
    // missing, the first two pass and id ends as rv_foods.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_foods;
      RecyclerView rvFoods = ViewBindings.findChildViewById(rootView, id);
      if (rvFoods == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout; anything else throws
      // ClassCastException.
      return new FragmentFoodEncyclopediaBinding((LinearLayout) rootView, etSearch, rvCategory,
          rvFoods);
    }
    // Reports the id held when the block was left, which is always the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
