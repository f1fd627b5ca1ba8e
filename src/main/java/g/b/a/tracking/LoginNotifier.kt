/*
 * Broadcasts the selected country to java.util.Observable observers. setChanged must come before
 * notifyObservers, or nothing is delivered.
 */
package g.b.a.tracking

import app.account.log.CountryCodeHelper
import java.util.Observable

/**
 * 登录页面国家切换响应
 */
object LoginNotifier : Observable() {
    /**
     * 发布当前选中国家信息
     */
    fun publish(countryModel: CountryCodeHelper.CountryModel) {
        setChanged()
        notifyObservers(countryModel)
    }
}
