/*
 * A LiveData observer shared by two settings streams, chosen by the action code. A non-zero action
 * expects a String and shows it as a message on the fragment. Action 0 expects an ImageMeta, loads
 * the profile picture into the circular view with Glide, shows that view and hides the camera
 * placeholder.
 */
package settings;

import android.content.Context;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import com.bumptech.glide.Glide;

import app.model.ImageMeta;
import app.util.ViewVisibility;

import com.bumptech.glide.Priority;
import com.garnoro.close.R;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.signature.ObjectKey;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileObserver implements Observer {
    public final int action;
    public final SettingsFragment host;

    public ProfileObserver(SettingsFragment owner, int action) {
        super();
        this.action = action;
        this.host = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        if (action != 0) {
            SettingsFragment fragment = this.host;
            // The cast relies on this observer being registered on a String stream; pairing it
            // with another data type throws ClassCastException.
            String str = (String) obj;
            int noRequestCode = SettingsFragment.NO_REQUEST_CODE;
            Intrinsics.checkNotNullParameter(fragment, "this$0");

            // A null message fails this check and throws instead of showing an empty message.
            Intrinsics.checkNotNullExpressionValue(str, "it");
            ViewVisibility.showMessage(fragment, str);
        } else {
            SettingsFragment fragment = this.host;
            ImageMeta imageMeta = (ImageMeta) obj;
            int noRequestCode = SettingsFragment.NO_REQUEST_CODE;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // A null ImageMeta leaves both views as they were. Otherwise visibility 0 (VISIBLE)
            // and 8 (GONE) swap the picture in for the camera placeholder.
            if (imageMeta != null) {
                Context context = fragment.getContext();
                CircleImageView settingsProfileImageView = (CircleImageView) fragment.findCachedViewById(R.id.settingsProfileImageView);
                Intrinsics.checkNotNullExpressionValue(settingsProfileImageView, "settingsProfileImageView");
                Priority normal = Priority.NORMAL;
                // Without a context no image is loaded, but the visibility swap below still runs.
                if (context != null) {
                    // Glide keys its cache on the signature. Using updatedAt makes a new update
                    // time load fresh pixels even when imagePath is unchanged.
                    Glide.with(context)
                            .load(imageMeta.imagePath)
                            .signature(new ObjectKey(imageMeta.updatedAt))
                            .priority(normal)
                            .into(settingsProfileImageView);
                }
                ((CircleImageView) fragment.findCachedViewById(R.id.settingsProfileImageView))
                        .setVisibility(0);
                ((ImageView) fragment.findCachedViewById(R.id.settingsProfileImageCameraView))
                        .setVisibility(8);
            }
        }
    }
}
