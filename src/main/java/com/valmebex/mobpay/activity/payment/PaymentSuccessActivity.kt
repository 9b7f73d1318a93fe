/*
 * Shows the payment-success screen and has no presenter logic of its own. A blank view object and
 * a plain BasePresenter satisfy BaseMvpActivity, and the history button opens payment history.
 */
package com.valmebex.mobpay.activity.payment

import android.os.Bundle
import app.mvp.BaseView
import app.mvp.BasePresenter
import app.navigation.startActivity
import com.valmebex.mobpay.activity.BaseMvpActivity
import com.valmebex.mobpay.activity.history.PaymentHistoryActivity
import com.valmebex.mobpay.binding.ActivityPaymentSuccessBinding

class PaymentSuccessActivity : BaseMvpActivity<BaseView, BasePresenter<BaseView>>() {

    override fun createView(): BaseView = object : BaseView {}
    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter()

    override fun injectDependencies() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.historyButton.setOnClickListener {
            startActivity(PaymentHistoryActivity::class)
            // Finishing removes this screen, so pressing back from history does not return to it.
            finish()
        }
    }

    /**
     * Set in onCreate before the click listener can read it.
     */
    lateinit var binding: ActivityPaymentSuccessBinding
}
