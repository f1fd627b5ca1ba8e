/*
 * Keeps two nullable string values in a view model, with no other logic.
 */
package app.account.viewmodel

import android.app.Application
import com.pelnemex.mvvmframework.viewmodel.BaseViewModel

class PendingAccountViewModel(app: Application) : BaseViewModel(app) {

    var primaryValue: String? = null
    var secondaryValue: String? = null
}
