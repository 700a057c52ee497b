/*
 * Shows a promo screen whose layout is data-bound to its presenter, so actions declared in the
 * layout reach AMSPromoPresenter. It needs no launch extras.
 */
package de.renvivex.quizplattform.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import de.renvivex.quizplattform.R
import de.renvivex.quizplattform.databinding.ActivityAmsPromoBinding
import de.renvivex.quizplattform.presenter.AMSPromoPresenter

class AMSPromoActivity : BaseActivity<AMSPromoPresenter>() {

    private var binding: ActivityAmsPromoBinding? = null

    override fun createPresenter(): AMSPromoPresenter {
        return AMSPromoPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_ams_promo)

        // Stores the presenter in the layout's binding variable so layout expressions can call it.
        binding?.presenter = mPresenter
    }

    companion object {
        @JvmStatic
        fun createLaunchIntent(context: Context?): Intent {
            return Intent(context, AMSPromoActivity::class.java)
        }
    }
}
