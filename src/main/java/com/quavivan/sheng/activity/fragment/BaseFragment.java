package com.quavivan.sheng.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.lang.reflect.Field;

/**
 * Base for the tab fragments. It inflates the given layout, binds its views, then calls initViews
 * and onViewsReady.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;

    private int layoutRes;

    public BaseFragment(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params that a container would supply are not applied
        // to the root.
        rootView = View.inflate(d(), layoutRes, null);
        ButterKnife.bind(this, rootView);//绑定初始化
        // Binding must come first because initViews reads the bound fields; onViewsReady runs only
        // after initViews.
        initViews();
        onViewsReady();
        return rootView;
    }

    protected abstract void initViews();

    protected abstract void onViewsReady();

    protected abstract void onShow();

    protected abstract void onHide();

    @Override
    public void c(boolean isVisibleToUser) {
        super.c(isVisibleToUser);
        // Each call runs exactly one of onShow or onHide.
        if (isVisibleToUser) {
            onShow();
        } else {
            onHide();
        }
    }

    @Override
    public void q() {
        super.q();
    }

    @Override
    public void s() {
        super.s();
        // 通过反射将 Fragment 内部字段 s 置空
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("s");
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
