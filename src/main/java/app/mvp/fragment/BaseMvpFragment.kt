package app.mvp.fragment

import androidx.fragment.app.Fragment
import app.mvp.BasePresenter
import app.mvp.BaseView

/**
 * The fragment form of app.mvp.activity.BaseMvpActivity. The presenter is made on first use, so a
 * subclass can inject what createPresenter needs in onCreate.
 */
abstract class BaseMvpFragment<V : BaseView, P : BasePresenter<V>> : Fragment() {

    private val presenterDelegate = lazy { createPresenter().also { it.attachView(createView()) } }

    protected val presenter: P by presenterDelegate

    override fun onDestroy() {
        super.onDestroy()
        if (presenterDelegate.isInitialized()) {
            presenter.detachView()
            presenter.onDestroy()
        }
    }

    abstract fun createPresenter(): P

    /**
     * The fragment itself, unless a subclass hands another view to the presenter.
     */
    @Suppress("UNCHECKED_CAST")
    open fun createView(): V = this as V
}
