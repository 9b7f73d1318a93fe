/*
 * Activity base that creates the presenter and attaches the view in onCreate, then tears both down
 * in onDestroy. Subclasses can't use presenter before this onCreate runs, because it is lateinit.
 */
package app.mvp.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.mvp.BasePresenter
import app.mvp.BaseView

abstract class BaseMvpActivity<V : BaseView, P : BasePresenter<V>> : AppCompatActivity() {

    protected lateinit var presenter: P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
        presenter.attachView(createView())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is detached before the presenter's onDestroy hook runs, so the hook sees a null
        // view.
        presenter.detachView()
        presenter.onDestroy()
    }

    abstract fun createPresenter(): P

    abstract fun createView(): V
}
