/*
 * Binds the fragment_health_tips layout: a LinearLayout root containing a RecyclerView with id
 * rv_tips and a TabLayout with id tab_category. The inflate overloads create the view and pass it
 * to bind. bind resolves the list first, then the tabs, and either builds the binding or throws
 * naming the first missing id.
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

import com.google.android.material.tabs.TabLayout;
import com.norvovia.R;

public final class FragmentHealthTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout categoryTabs;

  @NonNull
  public final RecyclerView tipsList;

  /**
   * Takes the list before the tabs, matching the lookup order in bind rather than the field order.
   * The two types differ, so swapped arguments fail to compile.
   */
  public FragmentHealthTipsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView tipsList, @NonNull TabLayout categoryTabs) {
    this.rootView = rootView;
    this.categoryTabs = categoryTabs;
    this.tipsList = tipsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false during inflation, and attaching is done by addView, which throws
    // NullPointerException if the flag is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_health_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthTipsBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its id.
    int id;
    // rv_tips is checked before tab_category, so if both are absent the message names rv_tips.
    missingId: {
      id = R.id.rv_tips;
      RecyclerView tipsList = ViewBindings.findChildViewById(rootView, id);
      if (tipsList == null) {
        break missingId;
      }

      id = R.id.tab_category;
      TabLayout categoryTabs = ViewBindings.findChildViewById(rootView, id);
      if (categoryTabs == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown.
      return new FragmentHealthTipsBinding((LinearLayout) rootView, tipsList, categoryTabs);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
