/*
 * Binds the fragment_diet_encyclopedia layout: a LinearLayout root holding a FrameLayout with id
 * fragment_container and a TabLayout with id tab_layout. The two inflate overloads funnel into
 * bind. bind resolves both children in a fixed order and yields either a complete binding or a
 * NullPointerException naming the first absent id, so no field is ever left null.
 */
package com.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.norvovia.R;

public final class FragmentDietEncyclopediaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Assigns the views as passed with no validation; bind is the path that guarantees they come
   * from one inflated tree.
   */
  public FragmentDietEncyclopediaBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDietEncyclopediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so nothing is attached and the root's layout params stay
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDietEncyclopediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false here even when the caller wants attaching, so addView below does the
    // attaching. A true flag with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.fragment_diet_encyclopedia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDietEncyclopediaBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its id.
    int id;
    // First failing lookup wins: if fragment_container is present but tab_layout is not, id ends
    // as tab_layout and that name is reported.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element is another type fails with
      // ClassCastException.
      return new FragmentDietEncyclopediaBinding((LinearLayout) rootView, fragmentContainer,
          tabLayout);
    }
    // Converts the numeric id left from the failed lookup into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
