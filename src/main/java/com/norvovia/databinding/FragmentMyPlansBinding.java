/*
 * Binds the fragment_my_plans layout: a LinearLayout root with a LinearLayout empty_view, a
 * RecyclerView rv_my_plans and a TextView tv_plan_count. The inflate overloads create the view and
 * pass it to bind. bind looks the three up in order and either returns a complete binding or
 * throws naming the first one absent. The root and emptyView are both LinearLayout, so constructor
 * callers must not mix them up.
 */
package com.norvovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvovia.R;

public final class FragmentMyPlansBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView rvMyPlans;

  @NonNull
  public final TextView tvPlanCount;

  /**
   * rootView and emptyView share the type LinearLayout, so passing them in swapped order compiles
   * silently.
   */
  public FragmentMyPlansBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView,
      @NonNull RecyclerView rvMyPlans, @NonNull TextView tvPlanCount) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.rvMyPlans = rvMyPlans;
    this.tvPlanCount = tvPlanCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done with attach=false so the parent only supplies layout params. Attaching
    // happens in addView below, which throws NullPointerException if requested with a null parent.
    View root = inflater.inflate(R.layout.fragment_my_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPlansBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its id.
    int id;
    // Checks go empty_view, rv_my_plans, tv_plan_count. If empty_view and tv_plan_count are both
    // missing, only empty_view is reported, because the block exits at the first failure.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rv_my_plans;
      RecyclerView rvMyPlans = ViewBindings.findChildViewById(rootView, id);
      if (rvMyPlans == null) {
        break missingId;
      }

      id = R.id.tv_plan_count;
      TextView tvPlanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a differently typed layout root throws
      // ClassCastException.
      return new FragmentMyPlansBinding((LinearLayout) rootView, emptyView, rvMyPlans, tvPlanCount);
    }
    // id holds the failed lookup's id, converted here to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
