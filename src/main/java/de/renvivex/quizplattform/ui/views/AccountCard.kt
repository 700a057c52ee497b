/*
 * Renders one account as a card with name, email, avatar, info text and a formatted creation date.
 * setData stores the record, and setState later restyles the info label from it. setState
 * therefore needs setData first to restore the undecided info text. The card has three states:
 * neutral, red with the delete call-to-action and the background selected, or green with the keep
 * call-to-action.
 */
package de.renvivex.quizplattform.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import de.renvivex.quizplattform.R
import de.renvivex.quizplattform.databinding.ViewAccountCardBinding
import de.renvivex.quizplattform.ui.utils.RoundedCornerOutlineProvider
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

class AccountCard(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private var binding: ViewAccountCardBinding

    /**
     * Kept so that setState(Undecided) can restore the original info text after a Delete or Keep
     * label replaced it.
     */
    private var data: Data? = null

    data class Data(
        val name: String,
        val email: String?,
        val url: String?,
        val infoText: String?,
        val creationDate: String?
    )

    enum class State {
        Undecided,
        Delete,
        Keep
    }

    init {
        binding = ViewAccountCardBinding.inflate(LayoutInflater.from(context), this, true)
        // Clips the info label to rounded corners of radius 5.
        binding.info.outlineProvider = RoundedCornerOutlineProvider(CORNER_RADIUS)
        binding.info.clipToOutline = true
    }

    fun setData(data: Data) {
        this.data = data
        binding.name.text = data.name
        binding.info.text = data.infoText
        binding.email.text = data.email

        // No URL means no image load is started.
        data.url?.let {
            Glide.with(binding.avatarImage.context)
                .load(it)
                .into(binding.avatarImage)
        }

        data.creationDate?.let {
            binding.date.text = formattedCreationDate(it)
        }
    }

    fun setState(state: State) {
        when (state) {
            State.Undecided -> binding.run {
                background.isSelected = false
                info.text = data?.infoText
                info.setTextColor(context.getColor(R.color.colorBlue))
                info.setBackgroundResource(R.color.info_text_background)
                // In the undecided state the label is hidden when the account has no info text;
                // the other two states always show it.
                info.isVisible = data?.infoText != null
            }

            State.Delete -> binding.run {
                background.isSelected = true
                info.text = context.getString(R.string.admin_delete_profile_cta_title)
                info.setTextColor(context.getColor(android.R.color.white))
                info.setBackgroundResource(R.color.info_text_background_red)
                info.isVisible = true
            }

            State.Keep -> binding.run {
                background.isSelected = false
                info.text = context.getString(R.string.admin_keep_profile_cta_title)
                info.setTextColor(context.getColor(android.R.color.white))
                info.setBackgroundResource(R.color.info_text_background_green)
                info.isVisible = true
            }
        }
    }

    /**
     * Returns null when the date cannot be parsed, and the date view then receives null text.
     */
    private fun formattedCreationDate(dateStr: String): String? {
        val googleFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSX", Locale.getDefault())
        // Fractional seconds longer than three digits are cut to three before parsing. For
        // example, "2020-01-02T03:04:05.1234567Z" becomes "...05.123Z", so the millisecond field
        // reads 123 and not 1234567.
        val date = googleFormat.parse(dateStr.replace(Regex("(\\.\\d{3})\\d+"), "\$1"), ParsePosition(0))
        return date?.let {
            val displayFormat = context.getString(R.string.account_deletion_creation_date_format)
            val outputFormat = SimpleDateFormat(displayFormat, Locale.getDefault())
            outputFormat.format(it)
        }
    }

    companion object {
        private const val CORNER_RADIUS = 5F
    }
}
