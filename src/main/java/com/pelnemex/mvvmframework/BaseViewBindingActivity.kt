/*
 * Activity base that builds its ViewBinding by reflection from the class's type argument. onCreate
 * reads the intent, applies the status bar settings and inflates the binding, then calls
 * initViewModel, initView and initData in that order. If inflation fails, the activity finishes
 * and none of these three run.
 */
package com.pelnemex.mvvmframework

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.pelnemex.mvvmframework.util.StatusBarUtil
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

abstract class BaseViewBindingActivity<T : ViewBinding> : BaseActivity() {
    protected lateinit var viewBinding: T

    /**
     * 初始化[com.pelnemex.mvvmframework.viewmodel.BaseViewModel]的值
     */
    abstract fun initViewModel()

    /**
     * 初始化布局
     */
    abstract fun initView()

    /**
     * 初始化数据
     */
    abstract fun initData()
    /**
     * Driven by the three open flags below. initStatusBar runs last, so subclasses can add their
     * own settings there.
     */
    open fun setStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, isFitSystem)
        if (isStatusBarTranslucent) {
            StatusBarUtil.setTranslucentStatus(this)
        }
        //设置半透明status_bar_color #55000000
        if (!StatusBarUtil.setStatusBarDarkTheme(this, isStatusBarDark)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000)
        }
        initStatusBar()
    }

    /**
     * 是否需要改变 status bar 的明暗样式，true则为dark，false为light
     */
    open val isStatusBarDark = true

    /**
     * 透明状态栏
     */
    open val isStatusBarTranslucent = false

    /**
     * 是否填充满状态栏
     */
    open val isFitSystem = false
    open fun initStatusBar() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // BaseActivity.onCreate also calls initVariables, so it runs twice on creation, and
        // overrides must give the same result when repeated.
        if (intent != null) initVariables(intent)
        super.onCreate(savedInstanceState)
        setStatusBar()
        // Walks up to the nearest parameterized superclass and takes its first type argument. For
        // Sub : Main and Main : BaseViewBindingActivity<FooBinding>, Sub's superclass is a plain
        // Class, so the loop steps up and finds FooBinding.
        var type = javaClass.genericSuperclass
        var cla = type as? ParameterizedType
        while (cla == null) {
            type = (type as Class<*>).genericSuperclass
            cla = type as? ParameterizedType
        }
        val actualTypeArguments = cla!!.actualTypeArguments
        var clazz: Class<T>? = null
        if (actualTypeArguments != null && actualTypeArguments.isNotEmpty()) {
            clazz = actualTypeArguments[0] as Class<T>
        }
        var binding: T? = null
        try {
            // Calls the static inflate(LayoutInflater) that generated ViewBinding classes provide.
            val inflate = clazz?.getDeclaredMethod("inflate", LayoutInflater::class.java)
            binding = inflate?.invoke(null, layoutInflater) as T
            setContentView(binding.root)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        if (binding == null) {
            finish()
            return
        }
        viewBinding = binding
        initViewModel()
        initView()
        initData()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null) initVariables(intent)
        // Neither the binding nor initViewModel is rerun here, so initView and initData must work
        // when called again on the same views.
        initView()
        initData()
    }
}
