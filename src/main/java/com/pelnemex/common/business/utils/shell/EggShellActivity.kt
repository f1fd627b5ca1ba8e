/*
 * Debug settings screen with four checkboxes. The test-environment and payment sandbox boxes start
 * from AppConfig.meta().isDebug, the account test box starts off and the CN box starts on. Any
 * change rebuilds two Bundles from the current state of all four boxes and posts them on
 * LiveEventBus. Listeners therefore always receive a full snapshot rather than only the toggled
 * value.
 */
package com.pelnemex.common.business.utils.shell

import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.pelnemex.common.business.R
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.event.LiveEventBus

class EggShellActivity : ComponentActivity() {

    private fun initView() {
        val backView = findViewById<TextView>(R.id.tv_back)
        val tv_test_env = findViewById<CheckBox>(R.id.cb_test_env)
        val cb_account_test = findViewById<CheckBox>(R.id.cb_account_test_model)
        val cb_account_cn = findViewById<CheckBox>(R.id.cb_account_cn)
        val cb_payment_sandbox = findViewById<CheckBox>(R.id.cb_payment_sandbox)

        backView.setOnClickListener {
            finish()
        }
        // Initial states are set before the listeners are attached, so no events are posted while
        // the screen opens.
        tv_test_env.isChecked = AppConfig.meta().isDebug
        cb_account_test.isChecked = false
        cb_account_cn.isChecked = true
        cb_payment_sandbox.isChecked = AppConfig.meta().isDebug


        // Only the test-environment box also writes ShellEggConfig.isDebugModel.
        tv_test_env.setOnCheckedChangeListener { buttonView, isChecked ->
            ShellEggConfig.isDebugModel = isChecked
            sendEvent(tv_test_env, cb_account_test, cb_account_cn, cb_payment_sandbox)
        }
        cb_account_test.setOnCheckedChangeListener { buttonView, isChecked ->
            sendEvent(tv_test_env, cb_account_test, cb_account_cn, cb_payment_sandbox)
        }

        cb_account_cn.setOnCheckedChangeListener { buttonView, isChecked ->
            sendEvent(tv_test_env, cb_account_test, cb_account_cn, cb_payment_sandbox)
        }

        cb_payment_sandbox.setOnCheckedChangeListener { buttonView, isChecked ->
            sendEvent(tv_test_env, cb_account_test, cb_account_cn, cb_payment_sandbox)
        }
    }

    private fun sendEvent(cbTestEnv: CheckBox, cbAccountTestModel: CheckBox, cbAccountCn: CheckBox, cbPaymentSandbox: CheckBox) {
        val accountBundle = Bundle()
        // isTest is copied into both bundles, so account and payment receivers see the same
        // environment flag.
        accountBundle.putBoolean("isTest", cbTestEnv.isChecked)
        accountBundle.putBoolean("isEggControl", cbAccountTestModel.isChecked)
        accountBundle.putBoolean("isCN", cbAccountCn.isChecked)
        val paymentBundle = Bundle()
        paymentBundle.putBoolean("isTest", cbTestEnv.isChecked)
        paymentBundle.putBoolean("isSandBox", cbPaymentSandbox.isChecked)
        // Posted under the channel keys PrinoTiaEgg and PaymentShellEgg; receivers must observe
        // those exact keys.
        LiveEventBus.get().with("PrinoTiaEgg").postValue(accountBundle)
        LiveEventBus.get().with("PaymentShellEgg").postValue(paymentBundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_business__activity_shell_egg)
        initView()
    }
}
