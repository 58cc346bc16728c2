/*
 * Fragments extending this get binding set in onCreateView and viewModel set in onViewCreated, so
 * both are null in onCreate and in field initializers but ready in every init and observe hook.
 * Because the hooks run inside onViewCreated, they run again each time the view is recreated, on a
 * new binding. Returning the activity or a parent fragment from getViewModelStoreOwner makes those
 * fragments share one ViewModel instance of that class.
 */
package com.vellevik.lib_base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the screens: builds the view binding, gets the ViewModel from
 * {@link #getViewModelStoreOwner()}, then calls initView, initData and the observe hooks.
 * Subclasses override either createViewBinding or createBinding.
 */
public abstract class BaseFragment<VM extends ViewModel, VB extends ViewBinding> extends Fragment {
    protected VB binding;
    protected VM viewModel;

    public VB getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    protected abstract Class<VM> getViewModelClass();

    /**
     * The owner whose ViewModel this fragment uses; the fragment itself by default.
     */
    protected ViewModelStoreOwner getViewModelStoreOwner() {
        return this;
    }

    /**
     * The default reaches createBinding, whose default throws, so a subclass that overrides
     * neither fails at onCreateView.
     */
    protected VB createViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return createBinding(inflater, container);
    }

    protected VB createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        throw new UnsupportedOperationException("Override createViewBinding or createBinding");
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void observeData() {
    }

    protected void initObserve() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = createViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The provider returns the existing instance for this owner and class when there is one,
        // so a recreated view gets the same ViewModel.
        viewModel = new ViewModelProvider(getViewModelStoreOwner()).get(getViewModelClass());
        initView();
        initData();
        observeData();
        initObserve();
    }
}
