/*
 * Loads a saved image file into the controller's preview ImageView with Glide. Once the image is
 * ready, it moves the controller to camera state 4 and refreshes its views. Load failures are only
 * logged.
 */
package app.camera;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

import app.util.AppLog;

public final class ImageLoadTask implements Runnable {
    public final CameraController fragment;
    public final File imageFile;

    public ImageLoadTask(CameraController fragment, File imageFile) {
        this.fragment = fragment;
        this.imageFile = imageFile;
    }

    @Override
    public final void run() {
        AppLog.checkFunctionName(new CameraLifecycleLogMessages(11));

        FragmentActivity activity1 = fragment.getActivity();
        Glide.with(activity1)
                .load(imageFile)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        AppLog.logErrorLazy("CameraFragment", e, new StillCaptureLogMessages(10));
                        // Returning false lets Glide go on with its normal failure handling for
                        // the target.
                        return false;
                    }

                    @Override
                    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        AppLog.checkFunctionName(new CameraFocusLogMessages(11));
                        // State 4 is the value that onConfigured in CameraCaptureSessionCallback
                        // leaves unchanged instead of resetting to 2 when the preview session is
                        // configured again.
                        fragment.cameraState = 4;
                        fragment.updateViewState();
                        // Returning false lets Glide still set the drawable into previewImageView
                        // after this listener runs.
                        return false;
                    }
                })
                .signature(new ObjectKey(System.currentTimeMillis()))
                .into(fragment.previewImageView);

    }
}
