/*
 * Presenter base that holds its view weakly; view is null before attachView, after detachView, or
 * once the view is collected.
 */
package app.mvp

import java.lang.ref.WeakReference

open class BasePresenter<V : BaseView> {

    private var viewRef: WeakReference<V>? = null

    fun attachView(view: V) {
        this.viewRef = WeakReference(view)
    }

    fun detachView() {
        viewRef?.clear()
        viewRef = null
    }

    val view: V?
        get() = viewRef?.get()

    open fun onDestroy() {
        // Optional cleanup hook for subclasses.
    }
}
