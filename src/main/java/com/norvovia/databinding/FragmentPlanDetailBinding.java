/*
 * Binds the fragment_plan_detail layout, exposing nine child views under a LinearLayout root.
 * Seven are TextViews: the btn_join_plan and btn_quit_plan views plus the current day, calories,
 * description, duration and name fields. The other two are a LinearLayout day_selector_container
 * and a RecyclerView rv_daily_meals. Both inflate overloads end in bind, which checks all nine ids
 * in a fixed order and either builds the binding or throws naming the first missing one. Because
 * seven constructor parameters share one type, argument order is the main thing to keep aligned
 * when editing.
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

public final class FragmentPlanDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout daySelectorContainer;

  @NonNull
  public final RecyclerView rvDailyMeals;

  @NonNull
  public final TextView tvCurrentDay;

  @NonNull
  public final TextView tvPlanCalories;

  @NonNull
  public final TextView tvPlanDescription;

  @NonNull
  public final TextView tvPlanDuration;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView btnJoinPlan;

  @NonNull
  public final TextView btnQuitPlan;

  /**
   * Parameters follow the lookup order in bind, not the field order. Seven are TextView, so any
   * swap among them compiles and silently points a field at the wrong view; for example,
   * exchanging tvPlanName and tvPlanDuration would make each show the other's text.
   */
  public FragmentPlanDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnJoinPlan,
      @NonNull TextView btnQuitPlan, @NonNull LinearLayout daySelectorContainer,
      @NonNull RecyclerView rvDailyMeals, @NonNull TextView tvCurrentDay,
      @NonNull TextView tvPlanCalories, @NonNull TextView tvPlanDescription,
      @NonNull TextView tvPlanDuration, @NonNull TextView tvPlanName) {
    this.rootView = rootView;
    this.daySelectorContainer = daySelectorContainer;
    this.rvDailyMeals = rvDailyMeals;
    this.tvCurrentDay = tvCurrentDay;
    this.tvPlanCalories = tvPlanCalories;
    this.tvPlanDescription = tvPlanDescription;
    this.tvPlanDuration = tvPlanDuration;
    this.tvPlanName = tvPlanName;
    this.btnJoinPlan = btnJoinPlan;
    this.btnQuitPlan = btnQuitPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is detached and its root layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true the view is added with addView,
    // which needs a non-null parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanDetailBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing and reports its id.
    int id;
    // Lookups run from btn_join_plan through tv_plan_name. For example, if tv_current_day is
    // missing, the join, quit, day selector and daily meal lookups succeed first, and the
    // exception names tv_current_day.
    missingId: {
      // The join and quit controls are typed TextView, so only TextView methods are available on
      // them through this binding.
      id = R.id.btn_join_plan;
      TextView btnJoinPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinPlan == null) {
        break missingId;
      }

      id = R.id.btn_quit_plan;
      TextView btnQuitPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnQuitPlan == null) {
        break missingId;
      }

      id = R.id.day_selector_container;
      LinearLayout daySelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (daySelectorContainer == null) {
        break missingId;
      }

      id = R.id.rv_daily_meals;
      RecyclerView rvDailyMeals = ViewBindings.findChildViewById(rootView, id);
      if (rvDailyMeals == null) {
        break missingId;
      }

      id = R.id.tv_current_day;
      TextView tvCurrentDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDay == null) {
        break missingId;
      }

      id = R.id.tv_plan_calories;
      TextView tvPlanCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanCalories == null) {
        break missingId;
      }

      id = R.id.tv_plan_description;
      TextView tvPlanDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDescription == null) {
        break missingId;
      }

      id = R.id.tv_plan_duration;
      TextView tvPlanDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDuration == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      // Arguments are passed in the same order the views were found; the root must be a
      // LinearLayout or the cast throws ClassCastException.
      return new FragmentPlanDetailBinding((LinearLayout) rootView, btnJoinPlan, btnQuitPlan,
          daySelectorContainer, rvDailyMeals, tvCurrentDay, tvPlanCalories, tvPlanDescription,
          tvPlanDuration, tvPlanName);
    }
    // The id left from the failed check is turned into its resource name, so the message says
    // which of the nine views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
