/*
 * Reacts to loaded show content on the onboarding screen. It enables the next button, loads the
 * show cover into two circular image views and draws the thumbnail as a centre-cropped,
 * round-cornered background.
 */
package app.onboarding

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.garnoro.close.R
import com.garnoro.close.ui.view.LoadingButton
import app.chat.ui.ChatShowContent
import app.util.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.math.roundToInt

internal class CoverImageObserver(private val fragment: OnboardingFragment) :
    Function1<ChatShowContent?, Unit> {
    override fun invoke(showContent: ChatShowContent?) {
        // Null content changes nothing on screen.
        if (showContent == null) {
            return
        }

        fragment.requireView()
            .findViewById<LoadingButton>(R.id.nextButton).setButtonEnabled(true)

        // A missing context stops here after the button was already enabled, so no images load.
        val context = fragment.context ?: return
        val showCover =
            fragment.requireView().findViewById<CircleImageView>(R.id.showCover)
        val privacyCover =
            fragment.requireView().findViewById<CircleImageView>(R.id.specifyGroupVisualCover)
        ImageLoader.loadCover(context, showContent, showCover)
        ImageLoader.loadCover(context, showContent, privacyCover)

        // getDimension gives pixels as a float, and RoundedCorners needs an integer radius, so the
        // value is rounded: for example, 12.6 becomes 13.
        val cornerRadiusPx =
            context.resources.getDimension(R.dimen.onboarding_add_show_background_corner_radius)
                .roundToInt()

        val showBackground = fragment.requireView().findViewById<ImageView>(R.id.showBackground)
        // Without thumbnail metadata, the background keeps whatever it showed before.
        showContent.thumbnailMeta?.let { thumbnail ->
            Glide.with(context).load(thumbnail.imagePath)
                .priority(Priority.NORMAL).centerCrop()
                .transforms(RoundedCorners(cornerRadiusPx)).into(showBackground)
        }
    }
}
