/*
 * Shows the tutorial screen in one of three layouts (tablet landscape, tablet portrait or phone),
 * chosen from GlobalApplication's large-screen flag and orientation. BaseActivity inflates the
 * layout id returned by initContentView into binding. initViewObservable then casts binding to the
 * matching generated class and makes its back icon finish the activity.
 */
package com.pelnemex.works.page.tutorial;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.works.BindingLayoutIds;
import com.pelnemex.works.databinding.ActivityTabletLandTutorialBinding;
import com.pelnemex.works.databinding.ActivityTabletTutorialBinding;
import com.pelnemex.works.databinding.ActivityTutorialBinding;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * ARouter maps this path string to the activity, so other modules can start it by path alone.
 */
@Route(path = "/works/tutorialPage")
public class TutorialActivity extends BaseActivity<ViewDataBinding, BaseViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        if (GlobalApplication.isLargeScreen) {
            if (GlobalApplication.isLandscape()) {
                return BindingLayoutIds.activityTabletLandTutorial;
            } else {
                return BindingLayoutIds.activityTabletTutorial;
            }
        } else {
            return BindingLayoutIds.activityTutorial;
        }
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // These checks repeat those in initContentView so that each cast matches the binding class
        // of the inflated layout. If the two checks ever disagree, the cast throws
        // ClassCastException.
        if (GlobalApplication.isLargeScreen) {
            if (GlobalApplication.isLandscape()) {
                ActivityTabletLandTutorialBinding binding = (ActivityTabletLandTutorialBinding) this.binding;
                binding.ivBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else {
                ActivityTabletTutorialBinding binding = (ActivityTabletTutorialBinding) this.binding;
                binding.ivBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }

        } else {
            ActivityTutorialBinding binding = (ActivityTutorialBinding) this.binding;
            binding.ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
