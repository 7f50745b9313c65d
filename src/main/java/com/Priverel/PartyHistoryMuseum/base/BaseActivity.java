/*
 * Base for the app's screens: onCreate inflates the subclass layout, lays a translucent status bar
 * over it, binds views with ButterKnife, builds the permission helper and then calls initViews, so
 * a subclass only supplies a layout id and its view setup.
 */
package com.Priverel.PartyHistoryMuseum.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.Priverel.PartyHistoryMuseum.util.PermissionHelper;
import com.Priverel.PartyHistoryMuseum.util.StatusBarUtils;

/**
 * 创建子类继承BaseActivity
 * 重写getLayoutId()初始化布局
 * 重写initViews()初始化控件
 *
 * 不重写Oncreate()时按顺序自动执行getLayoutId(),init(),initViews()
 */

public abstract class BaseActivity extends AppCompatActivity {
    public Activity activity = this;
    public PermissionHelper permissionHelper;


    /**
     *
     * @return 待加载xml
     */
    protected abstract  int getLayoutId();

    /**
     *初始化控件
     */
    protected abstract void initViews();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set first because the status bar code reads the content frame's first
        // child and ButterKnife needs the inflated views.
        setContentView(getLayoutId());
        StatusBarUtils.setStatusBarAlpha(this, 50);
        ButterKnife.bind(this);
        init();
        initViews();
    }

    /**
     * 创建权限工具
     */
    public void init() {
        // A subclass that overrides init must call super, or permissionHelper stays null.
        permissionHelper = new PermissionHelper(activity);
    }
}
