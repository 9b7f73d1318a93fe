/*
 * Hosts a CardPaymentFragment in a secure window, passing on the caller's payment_form extra and
 * marking the fragment's type as a direct payment. The activity's own view and presenter are empty
 * BaseView and BasePresenter instances, so the payment flow itself lives in the fragment.
 */
package com.valmebex.mobpay.activity.payment

import android.os.Bundle
import android.view.WindowManager
import app.mvp.BaseView
import app.mvp.BasePresenter
import com.valmebex.mobile.market.activity.BaseMarketActivity
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.balance.topup.CardPaymentFragment
import com.valmebex.mobpay.binding.DirectPaymentBinding

class DirectPaymentActivity : BaseMarketActivity<BaseView, BasePresenter<BaseView>>() {
    lateinit var binding: DirectPaymentBinding

    override fun createView() = object : BaseView {}

    override fun createPresenter() = BasePresenter<BaseView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays
        // while card details are shown.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        binding = DirectPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarLayout.toolbar)

        enableHomeUp()

        // Null when the extra is absent; the null is passed on unchanged as the fragment argument.
        val paymentForm: String? = intent.getStringExtra("payment_form")

        // This runs on every onCreate, including recreation, and replace swaps out whatever
        // fragment the container already holds.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragmentContainer,
                CardPaymentFragment().apply {
                    arguments = Bundle().apply {
                        putString("payment_form", paymentForm)
                        putString("type", "type_direct_payment")
                    }
                }
            )
            .commit()
    }

    override fun injectDependencies() {

    }
}
