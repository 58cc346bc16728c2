/*
 * Binds the fragment_recipe layout: a LinearLayout root containing a LinearLayout
 * category_container and a RecyclerView rv_recipes. The inflate overloads create the view, and
 * bind checks both ids in order, returning the binding or throwing on the first one missing.
 */
package com.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvovia.R;

public final class FragmentRecipeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout categoryContainer;

  @NonNull
  public final RecyclerView rvRecipes;

  /**
   * rootView and categoryContainer are both LinearLayout, so swapping those two arguments compiles
   * but inverts the binding.
   */
  public FragmentRecipeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout categoryContainer, @NonNull RecyclerView rvRecipes) {
    this.rootView = rootView;
    this.categoryContainer = categoryContainer;
    this.rvRecipes = rvRecipes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the returned view is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipeBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its id.
    int id;
    // category_container is checked before rv_recipes, so if both are absent the message names
    // category_container.
    missingId: {
      id = R.id.category_container;
      LinearLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.rv_recipes;
      RecyclerView rvRecipes = ViewBindings.findChildViewById(rootView, id);
      if (rvRecipes == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout; otherwise
      // ClassCastException is thrown.
      return new FragmentRecipeBinding((LinearLayout) rootView, categoryContainer, rvRecipes);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
