/*
 * Wraps one LiveEventBus channel keyed "LoginStateEvent", so any code can post login state and
 * observe it either permanently or bound to a LifecycleOwner.
 */
package g.b.a.tracking

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import g.b.a.model.LoginStateEvent
import com.pelnemex.common.event.LiveEventBus

object LoginEventBus {
    private val loginStateBus = LiveEventBus.get().with(
        "LoginStateEvent",
        LoginStateEvent::class.java
    )

    /**
     * 注册登录状态事件，不随生命周期销毁
     */
    fun observeForever(observer: Observer<LoginStateEvent>) {
        // No lifecycle removes this observer, so it stays registered until the bus drops it.
        loginStateBus.myObserveForever(observer)
    }

    /**
     * 登录状态更新
     */
    fun postState(event: LoginStateEvent) {
        loginStateBus.postValue(event)
    }

    /**
     * 注册带生命周期的登录经过事件
     * @param owner 宿主生命周期对象
     * @param observer 事件回调
     */
    fun observeState(owner: LifecycleOwner, observer: Observer<LoginStateEvent>) {
        loginStateBus.myObserve(owner, observer)
    }
}
