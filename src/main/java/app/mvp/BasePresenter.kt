package app.mvp

import java.lang.ref.WeakReference

open class BasePresenter<V : BaseView> {

    /**
     * Weak, so the presenter does not keep a destroyed view alive.
     */
    private var view: WeakReference<V>? = null

    fun attachView(view: V) {
        this.view = WeakReference(view)
    }

    fun detachView() {
        view?.clear()
        view = null
    }

    /**
     * Null after detachView or collection; callers must check.
     */
    fun getView(): V? {
        return view?.get()
    }

    open fun onDestroy() {
        // Optional cleanup hook for subclasses.
    }
}
