/*
 * Builds the binding and the ViewModel for a subclass, and hides the keyboard when a touch lands
 * outside the focused text field.
 */
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stand-in for MVVMHabit's BaseActivity, not served by any registry. onCreate runs initParam,
 * binds the layout of initContentView, makes the ViewModel of the second type argument, sets it as
 * variable initVariableId, then initData and initViewObservable.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        if (viewModel == null) {
            viewModel = createViewModel(getClass(), new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())));
        }
        viewModel.attach(this);
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        getLifecycle().addObserver(viewModel);
        initData();
        initViewObservable();
    }

    @SuppressWarnings("unchecked")
    static <T extends BaseViewModel> T createViewModel(Class<?> type, ViewModelProvider provider) {
        Type superclass = type.getGenericSuperclass();
        while (!(superclass instanceof ParameterizedType)) {
            superclass = ((Class<?>) superclass).getGenericSuperclass();
        }
        Type arg = ((ParameterizedType) superclass).getActualTypeArguments()[1];
        // When the second type argument is not a plain class, such as a type variable, a bare
        // BaseViewModel is made instead.
        Class<? extends BaseViewModel> modelClass = arg instanceof Class ? (Class<? extends BaseViewModel>) arg : BaseViewModel.class;
        return (T) provider.get(modelClass);
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public VM initViewModel() {
        return null;
    }

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    /** Hides the soft keyboard of the given window token. */
    public void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText) {
                int[] at = new int[2];
                focus.getLocationInWindow(at);
                boolean inside = ev.getX() > at[0] && ev.getX() < at[0] + focus.getWidth()
                        && ev.getY() > at[1] && ev.getY() < at[1] + focus.getHeight();
                if (!inside) {
                    hideSoftInput(focus.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The fork's onResume hook of the edit pages (what it did is not known; it does nothing here). */
    public void C() {
    }
}
