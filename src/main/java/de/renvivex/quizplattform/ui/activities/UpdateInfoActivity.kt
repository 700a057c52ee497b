/*
 * Shows update information by giving an UpdateInfoPresenter to the layout as its presenter
 * variable. All further behaviour comes from the layout's data binding to that presenter.
 */
package de.renvivex.quizplattform.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import de.renvivex.quizplattform.R
import de.renvivex.quizplattform.databinding.ActivityUpdateInfoBinding
import de.renvivex.quizplattform.presenter.UpdateInfoPresenter

/**
 * Activity that deals with the update process. It will show and handle the update information.
 */
class UpdateInfoActivity : BaseActivity<UpdateInfoPresenter>() {

    /**
     * Nullable and set once, in onCreate.
     */
    private var binding: ActivityUpdateInfoBinding? = null

    companion object {
        @JvmStatic
        fun createLaunchIntent(context: Context) =
                Intent(context, UpdateInfoActivity::class.java)
    }

    override fun createPresenter() = UpdateInfoPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_info)
        // The layout's expressions then read and call the presenter held in mPresenter.
        binding?.presenter = mPresenter
    }

}
