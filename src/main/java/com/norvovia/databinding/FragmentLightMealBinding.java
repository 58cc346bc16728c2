/*
 * Binds the fragment_light_meal layout: a LinearLayout root with one required RecyclerView,
 * rv_plans. The inflate overloads create the view, and bind either returns the binding or throws
 * when rv_plans is absent.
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

public final class FragmentLightMealBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPlans;

  /**
   * Assigns the root and list directly; only bind checks that the list belongs to the root.
   */
  public FragmentLightMealBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPlans) {
    this.rootView = rootView;
    this.rvPlans = rvPlans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLightMealBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated view is detached and its root layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches with addView only on request. A true flag with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_light_meal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightMealBinding bind(@NonNull View rootView) {
    // Breaks out when the required view is missing and reports its id.
    int id;
    // With a single required view, reaching the code after this block always means rv_plans was
    // missing.
    missingId: {
      id = R.id.rv_plans;
      RecyclerView rvPlans = ViewBindings.findChildViewById(rootView, id);
      if (rvPlans == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or ClassCastException is thrown.
      return new FragmentLightMealBinding((LinearLayout) rootView, rvPlans);
    }
    // Resolves the rv_plans id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
