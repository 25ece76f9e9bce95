/*
 * Click handler that dispatches on kind to one of seven actions: showing a share-link popup menu,
 * firing a survey submit callback, switching a home tab, dismissing a dialog, opening the gallery
 * or the profile camera after a permission check, or saving the viewed image and offering it
 * through a share chooser. The single target is cast to the type each branch expects. Kind 3, and
 * any value not listed, falls through to the settings camera branch. The two fragment branches
 * report to analytics only after launching the screen they open.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupMenu;

import androidx.activity.h_2;

import chatsettings.ShareLinkMenuListener;
import app.conversations.HomeSpaceFragment;
import app.sync.PermissionRequester;

import com.garnoro.close.R;
import com.garnoro.close.ui.chat.detail.view.SurveyActionView;
import com.garnoro.close.ui.chat.settings.ChatUsersInfoView;
import com.garnoro.close.ui.settings.ProfileCameraActivity;

import kotlin.Unit;

import kotlin.collections.ArraysKt;

import androidx.appcompat.app.AlertDialog;

import imageviewer.ImageViewerFragment;

import java.io.File;

import app.analytics.AnalyticsEvent;

import app.player.Registry;

import settings.ProfileCameraFragment;
import settings.ProfileViewModel;
import settings.SettingsFragment;
import settings.SettingsViewModel;

import app.camera.CameraUtils;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/* Runs one of several click actions, chosen by kind, on the captured target. */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Arguments come target-first, the reverse of field order. The target must match the type for
     * the branch that kind selects, or onClick throws a ClassCastException.
     */
    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Stays null unless the image branch saves a file, so that branch records a null pending
        // URI when the activity or the image URL is missing.
        Uri uri = null;
        switch (this.kind) {
            case 1:
                ChatUsersInfoView chatUsersInfoView = (ChatUsersInfoView) this.target;
                int chatUsersDefaultValue = ChatUsersInfoView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(chatUsersInfoView, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                // The menu is anchored to the clicked view, and its item listener is attached
                // before the menu is shown.
                final PopupMenu popupMenu = new PopupMenu(chatUsersInfoView.getContext(), view);
                popupMenu.setOnMenuItemClickListener(new ShareLinkMenuListener(chatUsersInfoView));
                popupMenu.inflate(R.menu.chat_group_settings_share_link_menu);
                popupMenu.show();
                return;
            case 0:
                SurveyActionView surveyActionView = (SurveyActionView) this.target;
                int surveyDefaultValue = SurveyActionView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(surveyActionView, "this$0");
                // The submit listener is optional; without one, the click does nothing.
                Function0<Unit> nullaryCallback = surveyActionView.onSubmitListener;
                if (nullaryCallback != null) {
                    nullaryCallback.invoke();
                    return;
                }
                return;
            case 4:
                HomeSpaceFragment homeSpaceFragment = (HomeSpaceFragment) this.target;
                int defaultState = HomeSpaceFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(homeSpaceFragment, "this$0");
                homeSpaceFragment.setSelectedTab(1);
                return;
            case 5:
                AlertDialog alertDialog = (AlertDialog) this.target;
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                alertDialog.dismiss();
                return;
            case 6:
                ProfileCameraFragment profileCameraFragment = (ProfileCameraFragment) this.target;
                int defaultMode = ProfileCameraFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(profileCameraFragment, "this$0");
                ProfileViewModel profileViewModel = profileCameraFragment.viewModel;
                // A missing view model ends the click silently here, whereas the settings branch
                // throws.
                if (profileViewModel != null) {
                    PermissionRequester permissionRequester = profileViewModel.permissionService;
                    if (permissionRequester == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("permissionService");
                        throw null;
                    } else if (permissionRequester.requestStoragePermission(profileCameraFragment)) {
                        CameraUtils.openGallery(profileCameraFragment, 1);
                        profileCameraFragment.analytics().track(AnalyticsEvent.PROFILE_GALLERY_OPEN, new Registry(7));
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            // Reached for kind 3 and for every value not listed, even though case 2 follows it in
            // source order.
            default:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                int noRequestCode = SettingsFragment.NO_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                SettingsViewModel settingsViewModel = settingsFragment.viewModel;
                if (settingsViewModel != null) {
                    PermissionRequester permissionRequester2 = settingsViewModel.permissionService;
                    if (permissionRequester2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("permissionService");
                        throw null;
                    } else if (permissionRequester2.requestCameraPermission(settingsFragment)) {
                        settingsFragment.startActivityForResult(new Intent(settingsFragment.getContext(), ProfileCameraActivity.class), 2);
                        settingsFragment.analytics().track(AnalyticsEvent.PROFILE_CAMERA_OPEN, new Registry(7));
                        return;
                    } else {
                        return;
                    }
                } else {
                    // Here a missing view model throws an UninitializedPropertyAccessException
                    // instead of returning.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            case 2:
                ImageViewerFragment imageViewerFragment = (ImageViewerFragment) this.target;
                int initialPage = ImageViewerFragment.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(imageViewerFragment, "this$0");
                // Both the storage permission and an attached activity are required. Otherwise
                // nothing is saved and the pending URI is left as it was.
                if (imageViewerFragment.ensureStoragePermission() && imageViewerFragment.getActivity() != null) {
                    String currentImageUrl = imageViewerFragment.getCurrentImageUrl();
                    Context context = imageViewerFragment.getActivity();
                    if (!(context == null || currentImageUrl == null)) {
                        File[] externalFilesDirs = context.getExternalFilesDirs(Environment.DIRECTORY_PICTURES);
                        Intrinsics.checkNotNullExpressionValue(externalFilesDirs, "internalPicDirs");
                        // getOrNull yields null for an empty directory array, and the first entry
                        // itself may be null when that storage is unavailable.
                        File file = (File) ArraysKt.getOrNull(externalFilesDirs, 0);
                        String absolutePath;
                        if (file != null) {
                            // File resolves the slash-prefixed child name under the first pictures
                            // directory. The result of mkdirs, whether the folder was created or
                            // already existed, is not checked.
                            File sharedDir = new File(file.getAbsolutePath(), "/Close Shared");
                            sharedDir.mkdirs();
                            absolutePath = sharedDir.getAbsolutePath();
                        } else {
                            h_2.w("getInternalPicturesDirPath not possible. No external files dir.", null);
                            absolutePath = null;
                        }
                        // With no directory, saveImage receives a null path, and the URI it
                        // returns decides whether sharing follows.
                        uri = CameraUtils.saveImage(context, currentImageUrl, absolutePath, null);
                    }
                    // The URI is stored before sharing, even when it is null.
                    imageViewerFragment.setPendingUri(uri);
                    if (uri != null) {
                        // A JPEG send intent carrying the URI as its stream extra is wrapped in a
                        // chooser titled Share Image and started with request code 1.
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/jpeg");
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        intent.addFlags(1);
                        imageViewerFragment.startActivityForResult(Intent.createChooser(intent, "Share Image"), 1);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
