/*
 * A base Fragment that inflates the layout resource given by the subclass constructor, binds its
 * ButterKnife fields, then runs initViews and onViewsReady in that order. Visibility hint changes
 * become onShow or onHide calls, and detaching clears the support Fragment's internal child
 * manager field through reflection.
 */
package com.quavivan.sheng.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment {
    protected View rootView;

    private int layoutRes;

    public BaseFragment(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root gets no parent layout params; the container
        // argument is not used.
        rootView = View.inflate(getActivity(), layoutRes, null);
        ButterKnife.bind(this, rootView);//绑定初始化
        // Binding must come first, since initViews and onViewsReady read @Bind fields that are
        // null until then.
        initViews();
        onViewsReady();
        return rootView;
    }

    protected abstract void initViews();

    protected abstract void onViewsReady();

    protected abstract void onShow();

    protected abstract void onHide();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onShow();
        } else {
            onHide();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 通过反射将 Fragment 内部字段 mChildFragmentManager 置空
        try {
            // Reflection failures are only printed, so detach still completes if the field is
            // missing or inaccessible.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
