/*
 * Runs a camera2 photo screen inside a fragment. onResume starts a background handler thread and
 * opens the chosen lens once the texture view has a surface, and onPause closes the camera before
 * stopping that thread. A tap on the capture button moves cameraState from 2 to 3 and, for the
 * flash path, steps captureState through focus and exposure in captureCallback before
 * captureStillPicture runs; the JPEG then arrives in imageAvailableListener and goes to
 * CameraImageSaver on the background handler. In parallel, onCreate loads the chat's photo
 * filters, and photoCallback keeps each fetched filter image in photoList, ordered by id, for the
 * filter pager and selector. updateViewState derives the buttons' visibility and enabled state
 * from cameraState and the flags and is re-run after they change; save, share and send act on
 * outputFile, and failures end the activity through showFailureAndFinish.
 */
package app.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.piasy.biv.BigImageViewer;
import com.garnoro.close.CloseApplication;
import com.garnoro.close.R;
import com.garnoro.close.ui.camera.AutoFitTextureView;
import com.garnoro.close.ui.library.CloseVerticalViewPager;
import com.garnoro.close.utils.ImageSelectorScrollView;
import com.garnoro.close.utils.LogForCrashlyticsException;


import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import app.model.Chat;
import app.model.ImageMeta;
import app.model.PhotoFilter;
import app.model.Show;

import app.sync.ChatSyncManager;
import app.sync.GetAllActiveByChatIdContinuation;
import app.sync.ImageSaveResultHandler;
import app.sync.NoOpFailureHandler;
import app.sync.PhotoFilterRepository;
import app.sync.ShowService;

import app.analytics.AnalyticsEvent;
import app.analytics.EventParams;
import app.analytics.Tracker;
import base.BaseActivity;
import app.callback.BaseFragment;
import app.context.ContextProvider;
import app.di.AppComponentImpl;
import app.hashing.IntHashes;
import app.camera.CameraUtils;
import app.player.Registry;
import app.triggers.ImageKey;
import app.triggers.ImageType;
import app.triggers.MediaDrmFactory;
import app.ui.PagingSelector;
import app.util.AppLog;
import app.util.Callback;

/**
 * Fragment that keeps all camera, filter and review state in public fields. The anonymous
 * callbacks below read and write these fields directly, some on the UI thread and some on the
 * background camera thread.
 */
public class CameraController extends BaseFragment {
    // Maps the display rotation to the JPEG orientation base angle.
    public static final SparseIntArray ORIENTATIONS = new SparseIntArray();
    // The log messages' class-initialisation reads of this class.
    public static final SparseIntArray logArray = ORIENTATIONS;
    /**
     * Built in stateCallback.onOpened from the preview template. The capture button, the flash
     * toggle and the post-capture reset all change this one builder and resend it, so trigger keys
     * written into it carry over into later requests until they are set again.
     */
    public CaptureRequest.Builder previewRequestBuilder;
    /**
     * Read from the fragment arguments in onCreate, defaulting to 0. It drives the filter query
     * and, in PhotoEventTask, the chat lookup for analytics.
     */
    public Long chatId;
    /**
     * Degrees from SENSOR_ORIENTATION of the last camera configured; captureStillPicture adds it
     * into the JPEG orientation.
     */
    public int sensorOrientation;
    /**
     * previewWidth and previewHeight hold the surface size passed to openCamera, swapped when the
     * sensor and display axes differ. They bound the preview size choice and are handed to
     * CameraImageSaver.
     */
    public int previewHeight;
    /**
     * Created lazily on the first photo that arrives while an activity and context exist, then
     * rebound to photoList on each later photo.
     */
    public PagingSelector filterSelector;
    public ImageView previewImageView;
    public CloseVerticalViewPager filterViewPager;
    public ImagePagerAdapter filterPagerAdapter;
    public ImageView flashButton;
    public ImageView closeButton;
    public ImageView backButton;
    public ImageView filterButton;
    public ImageView switchCameraButton;
    public ImageView shareButton;
    public ImageView saveButton;
    public ImageButton captureButton;
    public ImageButton sendButton;
    public TextView shareText;
    public TextView saveText;
    public TextView sendText;
    public ImageSelectorScrollView filterSelectorContainer;
    public FrameLayout textureFrameLayout;
    // The profile camera's hint panels, hidden while a photo is reviewed.
    public View topPanel;
    public View bottomPanel;
    public TextView titleView;
    public TextView subtitleView;
    public TextView captionView;
    public int previewWidth;
    /**
     * Built in onCreate. Its queueManager fetches filter images, and its photoFilterDao resolves
     * the selected filter for analytics.
     */
    public PhotoFilterRepository photoFilterUseCase;
    public ShowService userRepository;
    public ChatSyncManager conversationRepository;
    /**
     * Size of the last filter list delivered to filterListCallback; one image fetch is queued per
     * filter.
     */
    public int filterCount = 0;
    /**
     * Filter image currently selected in the pager. Its imagePath goes to the saver and its key id
     * names the filter in analytics; it stays null until the first filter image arrives.
     */
    public ImageMeta selectedPhoto = null;
    /**
     * Raw list of ImageMeta that photoCallback keeps in ascending order of imageKey.id. The pager
     * adapter and the selector are given this same list object.
     */
    public ArrayList photoList = new ArrayList();
    /**
     * Changed only through setFiltersVisible. It is passed to CameraImageSaver and picks the
     * wording of the failure toast.
     */
    public boolean filtersEnabled = false;
    public boolean flashOn = false;
    /**
     * Set when the first filter image arrives and never cleared in this class; it lets
     * updateViewState show the filter button.
     */
    public boolean hasPhotos = false;
    /**
     * Stops savePhoto from writing the same capture twice; cleared each time updateViewState shows
     * the review state 4.
     */
    public boolean photoSaved = false;
    /**
     * Request code that ties the storage request in checkStoragePermission to its result in
     * onRequestPermissionsResult.
     */
    public static final int PERMISSION_PHOTO = 99;
    /**
     * Screen state read by updateViewState. In state 2, capture and lens switching are allowed.
     * State 3 is set when a capture starts, and state 4 shows the review controls. State 1 is the
     * starting value and is also set while the camera reopens.
     */
    public int cameraState = 1;
    public boolean captureInProgress = false;
    /**
     * Receives the active filters for the chat and queues, for each one, a fetch of its latest
     * image keyed by PHOTO_FILTER and the filter id. Each fetched image reaches photoCallback on
     * its own. Results that arrive after the fragment has lost its activity are dropped.
     */
    public final Callback filterListCallback = new Callback() {
        @Override
        public final void onResult(Object value) {
            List list = (List) value;
            if (getActivity() != null) {
                CameraController cameraController = CameraController.this;
                cameraController.filterCount = list.size();
                for (int i = 0; i < cameraController.filterCount; i++) {
                    PhotoFilterRepository repository = cameraController.photoFilterUseCase;
                    PhotoFilter photoFilter = (PhotoFilter) list.get(i);
                    Callback callback = cameraController.photoCallback;
                    ImageSaveResultHandler imageSaveResultHandler = new ImageSaveResultHandler(callback);
                    NoOpFailureHandler noOpFailureHandler = NoOpFailureHandler.INSTANCE;
                    ImageKey imageKey = new ImageKey(ImageType.PHOTO_FILTER, photoFilter.photoFilterId);
                    repository.queueManager.fetchLatestImage(imageKey, photoFilter.images, imageSaveResultHandler, noOpFailureHandler);
                }
            }
        }
    };
    /**
     * Adds one fetched filter image and keeps photoList sorted. It then creates or refreshes the
     * pager adapter, binds the selector and jumps both to the last page. A null image, or a
     * fragment without an activity, is ignored.
     */
    public final Callback photoCallback = new Callback() {
        @Override
        public final void onResult(Object value) {
            int insertPosition;
            final ImageMeta imageMeta = (ImageMeta) value;
            if (getActivity() != null) {
                final CameraController cameraController = CameraController.this;
                if (imageMeta != null) {
                    // insertPosition ends one past the last element whose id is below the new id;
                    // a null id on either side never moves it. For ids [3, 7, 9] and a new id 8:
                    // i=0 gives 1, i=1 gives 2, and 9 is not below 8, so 8 goes in at 2, giving
                    // [3, 7, 8, 9]. An id below all others goes to index 0.
                    if (cameraController.photoList.size() > 0) {
                        insertPosition = 0;
                        for (int i = 0; i < cameraController.photoList.size(); i++) {
                            Long l = ((ImageMeta) cameraController.photoList.get(i)).imageKey.id;
                            Long l2 = imageMeta.imageKey.id;
                            if (!(l == null || l2 == null || l.longValue() >= l2.longValue())) {
                                insertPosition = i + 1;
                            }
                        }
                    } else {
                        insertPosition = 0;
                    }
                    cameraController.photoList.add(insertPosition, imageMeta);
                    // The list is non-empty right after the add, so this block runs for each
                    // accepted image.
                    if (cameraController.photoList.size() > 0) {
                        cameraController.hasPhotos = true;
                        cameraController.filterSelectorContainer.setVisibility(0);
                        cameraController.filterButton.setVisibility(0);
                        // Each arriving image sets filtersEnabled back to true and shows the pager
                        // and selector.
                        cameraController.setFiltersVisible(true);
                        ImagePagerAdapter pagerAdapter = cameraController.filterPagerAdapter;
                        // The adapter is created once, around photoList itself. Later arrivals
                        // reassign the same list and notify, so the pager picks up the insertion.
                        if (pagerAdapter == null) {
                            ArrayList photos = cameraController.photoList;
                            Context context = cameraController.getContext();
                            ImagePagerAdapter newAdapter = cameraController.filterPagerAdapter = new ImagePagerAdapter(context, photos);
                            cameraController.filterViewPager.setAdapter(newAdapter);
                            cameraController.filterViewPager.setOnPageChangeListener(new PageChangeListener(cameraController));
                        } else {
                            pagerAdapter.images = cameraController.photoList;
                            pagerAdapter.notifyDataSetChanged();
                        }
                        SetPageItemAction setPageItemAction = new SetPageItemAction(cameraController);
                        androidx.fragment.app.FragmentActivity activity = cameraController.getActivity();
                        Context context = cameraController.getContext();
                        // XOR with true is a plain negation: binding requires a non-empty list,
                        // which holds after the add.
                        if (activity != null && context != null && (cameraController.photoList.isEmpty() ^ true)) {
                            if (cameraController.filterSelector == null) {
                                cameraController.filterSelector = new PagingSelector(activity, context);
                            }
                            PagingSelector selector = cameraController.filterSelector;
                            ImageSelectorScrollView imageSelectorScrollView = cameraController.filterSelectorContainer;
                            selector.bind(imageSelectorScrollView, cameraController.photoList, setPageItemAction, 1);
                        }
                        // The last element in list order is selected, not necessarily the one just
                        // inserted. With [3, 7, 8, 9] and 8 just added, index 3 (id 9) is selected
                        // in the pager and the selector.
                        int lastIndex = cameraController.photoList.size() - 1;
                        cameraController.selectedPhoto = (ImageMeta) cameraController.photoList.get(lastIndex);
                        cameraController.filterViewPager.setCurrentItem(lastIndex);
                        cameraController.filterSelector.setCurrentPage(lastIndex);
                    }
                }
            }
        }
    };
    /**
     * Chosen in setUpCameraOutputs. It sizes the texture buffer in onOpened and feeds the aspect
     * ratio and transform; while it is null, configureTransform does nothing.
     */
    public Size previewSize;
    /**
     * Created in onResume and stopped in onPause. Device callbacks, preview capture results, JPEG
     * delivery and image saving all run through its handler.
     */
    public HandlerThread backgroundThread;
    /**
     * Installed by startCameraWhenReady only when the texture has no surface yet, because the
     * preview session in onOpened needs that surface.
     */
    public final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            openCamera(width, height);
        }

        @Override
        public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            configureTransform(width, height);
        }

        // Returning true lets the TextureView release the SurfaceTexture itself; the camera is
        // closed separately in onPause.
        @Override
        public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            return true;
        }

        @Override
        public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    };
    public AutoFitTextureView textureView;
    /**
     * Uses the LENS_FACING values: 1 is the back lens and 0 the front. The switch button flips
     * between them, and setUpCameraOutputs accepts cameras with this facing.
     */
    public int lensFacing = 1;
    /**
     * Carries all preview and still requests; capture taps are ignored while it is null.
     */
    public CameraCaptureSession captureSession;
    public CameraDevice cameraDevice;
    /**
     * JPEG reader sized to the largest output of the configured camera, with room for one image at
     * a time. Its surface is registered in the capture session so that still requests can target
     * it.
     */
    public ImageReader imageReader;
    /**
     * Created once in onCreate, so each capture reuses the same file. It is passed to
     * CameraImageSaver and read by save and share.
     */
    public File outputFile;
    /**
     * Camera id last accepted by setUpCameraOutputs and opened by openCamera. While it is null,
     * the first listed camera is accepted whatever its facing.
     */
    public String cameraId;
    public Handler backgroundHandler;
    /**
     * Step of the precapture sequence read by captureCallback.process: 0 idle, 1 waiting for
     * focus, 2 waiting for precapture to start, 3 waiting for precapture to end, and 4 still
     * picture requested.
     */
    public int captureState = 0;
    /**
     * A single permit, held from openCamera until a device callback fires and by closeCamera while
     * it tears down, so closing cannot interleave with an open in flight.
     */
    public Semaphore cameraOpenCloseLock = new Semaphore(1);
    public boolean flashSupported = false;
    /**
     * Set by setUpCameraOutputs; it gates both the visibility and the click of the switch button.
     */
    public boolean hasMultipleCameras = false;
    /**
     * Device callbacks arrive on backgroundHandler, and each of them releases the permit taken in
     * openCamera.
     */
    public final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public final void onOpened(CameraDevice cameraDevice) {
            // The permit is released before the setup below, so closeCamera can proceed even if
            // that setup throws.
            cameraOpenCloseLock.release();
            CameraController.this.cameraDevice = cameraDevice;
            AppLog.logLazyNoop("CameraFragment", new StillCaptureLogMessages(0));
            try {
                // Sizing the buffer to previewSize makes the preview frames use the size chosen in
                // setUpCameraOutputs; configureTransform then fits them to the view.
                SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
                surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
                Surface surface = new Surface(surfaceTexture);
                // Template 1 is the preview template. Only the texture surface is a target, so
                // preview frames never reach the image reader.
                previewRequestBuilder = CameraController.this.cameraDevice.createCaptureRequest(1);
                previewRequestBuilder.addTarget(surface);
                // A request can only target surfaces configured in its session, so the reader's
                // surface must be registered here alongside the preview. A null handler runs the
                // session callback on the calling thread's looper, which here is the background
                // thread.
                CameraController.this.cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()), new CameraCaptureSessionCallback(CameraController.this), null);
            } catch (Throwable e) {
                AppLog.logErrorLazy("CameraFragment", e, new CameraLifecycleLogMessages(0));
                onCameraError();
            }
        }

        @Override
        public final void onDisconnected(CameraDevice camera) {
            cameraOpenCloseLock.release();
            camera.close();
            CameraController.this.cameraDevice = null;
        }

        // Unlike a disconnect, a device error also finishes the hosting activity.
        @Override
        public final void onError(CameraDevice camera, int error) {
            cameraOpenCloseLock.release();
            camera.close();
            CameraController.this.cameraDevice = null;
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    };
    /**
     * Runs on backgroundHandler when a JPEG is ready. The saver is given the image, the selected
     * filter's path and the current preview size, and is queued on the same handler.
     */
    public final ImageReader.OnImageAvailableListener imageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public final void onImageAvailable(ImageReader imageReader) {
            AppLog.checkFunctionName(new CameraOpenLogMessages(13));
            try {
                Image image = imageReader.acquireNextImage();
                CameraController cameraController = CameraController.this;
                ImageMeta photo = cameraController.selectedPhoto;
                String imagePath = photo != null ? photo.imagePath : null;
                CameraImageSaver cameraImageSaver = new CameraImageSaver(cameraController, image, cameraController.outputFile, cameraController.lensFacing, cameraController.filtersEnabled, imagePath, cameraController.previewWidth, cameraController.previewHeight, false);
                CameraController.this.backgroundHandler.post(cameraImageSaver);
            } catch (IllegalStateException | NullPointerException e) {
                AppLog.logErrorLazy("CameraFragment", e, new CameraFocusLogMessages(12));
            }
        }
    };
    /**
     * Receives, on backgroundHandler, the results of the repeating preview and of the focus and
     * precapture requests. Partial and complete results feed the same state machine.
     */
    public CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        // Advances the focus / exposure state machine until the still picture can be taken.
        public final void process(CaptureResult result) {
            switch (captureState) {
                case 0:
                    return;
                // Case 1: AF state 4 (focused locked), 5 (not focused locked) or 1 (passive scan)
                // counts as focus settled; any other state waits for the next result. A camera
                // that reports no AF state captures at once.
                case 1:
                    Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
                    if (afState == null) {
                        captureStillPicture();
                        return;
                    } else if (4 == afState.intValue() || 5 == afState.intValue() || 1 == afState.intValue()) {
                        Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                        // AE already converged (2), or no AE state reported, needs no precapture,
                        // so the sequence jumps to state 4 and captures.
                        if (aeState == null || aeState.intValue() == 2) {
                            captureState = 4;
                            captureStillPicture();
                            return;
                        }
                        // Otherwise a one-shot request starts the AE precapture sequence, and the
                        // machine waits in state 2 for its results.
                        try {
                            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, 1);
                            captureState = 2;
                            captureSession.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler);
                        } catch (CameraAccessException e) {
                            AppLog.logErrorLazy("CameraFragment", e, new StillCaptureLogMessages(6));
                            onCameraError();
                        }
                    }
                    return;
                // Case 2: AE state 5 (precapture) or 4 (flash required) shows the precapture has
                // begun, so the machine moves on to wait for it to end.
                case 2:
                    Integer aeState2 = result.get(CaptureResult.CONTROL_AE_STATE);
                    if (aeState2 == null || aeState2.intValue() == 5 || aeState2.intValue() == 4) {
                        captureState = 3;
                        return;
                    }
                    return;
                // Case 3: once AE leaves state 5 the exposure has settled and the still picture is
                // taken. States 0 and 4 ignore results, so this path starts at most one capture
                // per sequence.
                case 3:
                    Integer aeState3 = result.get(CaptureResult.CONTROL_AE_STATE);
                    if (aeState3 == null || aeState3.intValue() != 5) {
                        captureState = 4;
                        captureStillPicture();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }

        @Override
        public final void onCaptureProgressed(CameraCaptureSession cameraCaptureSession, CaptureRequest request, CaptureResult result) {
            process(result);
        }

        @Override
        public final void onCaptureCompleted(CameraCaptureSession cameraCaptureSession, CaptureRequest request, TotalCaptureResult result) {
            process(result);
        }
    };

    static {
        // Display rotation 0 to 3 (Surface.ROTATION_0 to ROTATION_270) maps to 90, 0, 270 and 180
        // degrees; captureStillPicture adds the sensor orientation and 270 to these.
        ORIENTATIONS.append(0, 90);
        ORIENTATIONS.append(1, 0);
        ORIENTATIONS.append(2, 270);
        ORIENTATIONS.append(3, 180);
    }

    /**
     * Returns true when WRITE_EXTERNAL_STORAGE is granted (0 is PERMISSION_GRANTED). Otherwise it
     * requests the permission and returns false, and the save is retried from
     * onRequestPermissionsResult.
     */
    public static boolean checkStoragePermission(CameraController cameraController) {
        int permission = ContextCompat.checkSelfPermission(cameraController.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
        boolean granted = true;
        if (permission != 0) {
            ActivityCompat.requestPermissions(cameraController.getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, PERMISSION_PHOTO);
            granted = false;
        }
        return granted;
    }

    /**
     * Shares outputFile as image/jpeg through a content URI whose authority is the package name
     * plus .file_provider. Flag 1 grants the receiving app read access to that URI.
     */
    public static void sharePhoto(CameraController cameraController) {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/jpeg");
        androidx.fragment.app.FragmentActivity activity = cameraController.getActivity();
        String authority = cameraController.getActivity().getApplicationContext().getPackageName() + ".file_provider";
        Uri uri = CameraUtils.getShareUri(activity, cameraController.outputFile, authority);
        shareIntent.putExtra("android.intent.extra.STREAM", uri);
        shareIntent.addFlags(1);
        cameraController.getActivity().startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentImpl graph = (AppComponentImpl) CloseApplication.graph;
        // userRepository and conversationRepository are read only by PhotoEventTask.
        this.photoFilterUseCase = new PhotoFilterRepository(graph.surveyStore.get(), graph.photoFilterApi.get(), graph.imageService());
        this.userRepository = graph.showService();
        this.conversationRepository = graph.chatSyncManager();
        Context s = getContext();
        this.outputFile = CameraUtils.createImageFile(s);
        // A missing chatId argument becomes 0; this line requires getArguments to be non-null.
        this.chatId = getArguments().getLong("chatId", 0L);
        PhotoFilterRepository repository = this.photoFilterUseCase;
        long id = this.chatId;
        GetAllActiveByChatIdContinuation.launch(repository, id, this.filterListCallback);
    }

    /**
     * Recomputes the controls from cameraState and the flags. State 4 shows only the review
     * controls and resets photoSaved. Other states show the camera controls: state 3 keeps the
     * preview image INVISIBLE (4), which keeps its space, rather than GONE (8). Only state 2
     * enables the controls at full alpha; the rest are disabled and dimmed to 0.3.
     */
    public void updateViewState() {
        if (this.cameraState == 4) {
            this.previewImageView.setVisibility(0);
            this.captureButton.setVisibility(8);
            this.closeButton.setVisibility(8);
            this.flashButton.setVisibility(8);
            this.filterButton.setVisibility(8);
            this.switchCameraButton.setVisibility(8);
            this.filterSelectorContainer.setVisibility(8);
            this.sendButton.setVisibility(0);
            this.backButton.setVisibility(0);
            this.shareButton.setVisibility(0);
            this.saveButton.setVisibility(0);
            this.saveText.setText(R.string.save);
            this.shareText.setText(R.string.share);
            this.sendText.setText(R.string.send);
            this.photoSaved = false;
            return;
        }
        // The filters reappear only if filtersEnabled is still set; hasPhotos on its own only
        // shows the toggle.
        if (this.hasPhotos) {
            if (this.filtersEnabled) {
                this.filterViewPager.setVisibility(0);
                this.filterSelectorContainer.setVisibility(0);
            }
            this.filterButton.setVisibility(0);
        }
        this.textureFrameLayout.setVisibility(0);
        if (this.cameraState == 3) {
            this.previewImageView.setVisibility(4);
        } else {
            this.previewImageView.setVisibility(8);
        }
        this.captureButton.setVisibility(0);
        this.closeButton.setVisibility(0);
        // The flash button shows only for cameras with a flash, and its icon mirrors flashOn.
        if (this.flashSupported) {
            this.flashButton.setVisibility(0);
            if (this.flashOn) {
                this.flashButton.setImageResource(R.drawable.icon_flash_on);
            } else {
                this.flashButton.setImageResource(R.drawable.icon_flash_off);
            }
        } else {
            this.flashButton.setVisibility(8);
        }
        if (this.hasMultipleCameras) {
            this.switchCameraButton.setVisibility(0);
        } else {
            this.switchCameraButton.setVisibility(8);
        }
        this.sendButton.setVisibility(8);
        this.backButton.setVisibility(8);
        this.shareButton.setVisibility(8);
        this.saveButton.setVisibility(8);
        // Resets the save icon and clears the labels, so the next review starts without a saved
        // mark.
        this.saveButton.setImageResource(R.drawable.icon_download_camera);
        this.saveText.setText("");
        this.shareText.setText("");
        this.sendText.setText("");
        if (this.cameraState == 2) {
            this.captureButton.setEnabled(true);
            this.switchCameraButton.setEnabled(true);
            this.flashButton.setEnabled(true);
            this.filterButton.setEnabled(true);
            this.filterSelectorContainer.setEnabled(false);
            this.captureButton.setAlpha(1.0f);
            this.switchCameraButton.setAlpha(1.0f);
            this.flashButton.setAlpha(1.0f);
            this.filterButton.setAlpha(1.0f);
            this.filterSelectorContainer.setAlpha(1.0f);
            return;
        }
        this.captureButton.setEnabled(false);
        this.switchCameraButton.setEnabled(false);
        this.flashButton.setEnabled(false);
        this.filterButton.setEnabled(false);
        this.captureButton.setAlpha(0.3f);
        this.switchCameraButton.setAlpha(0.3f);
        this.flashButton.setAlpha(0.3f);
        this.filterButton.setAlpha(0.3f);
        this.filterSelectorContainer.setAlpha(0.3f);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getContext() != null) {
            Context s = getContext();
            BigImageViewer.initialize(new ContextProvider(s));
        }
        return inflater.inflate(R.layout.fragment_camera, container, false);
    }

    @Override
    public final void onPause() {
        closeCamera();
        stopBackgroundThread();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_PHOTO) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                savePhoto();
            } else {
                Toast.makeText(getActivity(), "Permission denied to read your External storage", 0).show();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        startBackgroundThread();
        startCameraWhenReady();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppLog.logLazyNoop("CameraFragment", new CameraOpenLogMessages(3));
        this.previewImageView = (ImageView) view.findViewById(R.id.previewImageView);
        this.filterViewPager = (CloseVerticalViewPager) view.findViewById(R.id.filterImageViewPager);
        this.flashButton = (ImageView) view.findViewById(R.id.flashButton);
        this.closeButton = (ImageView) view.findViewById(R.id.closeButton);
        this.backButton = (ImageView) view.findViewById(R.id.backButton);
        this.filterButton = (ImageView) view.findViewById(R.id.filterButton);
        this.switchCameraButton = (ImageView) view.findViewById(R.id.switchCameraButton);
        this.shareButton = (ImageView) view.findViewById(R.id.shareButton);
        this.saveButton = (ImageView) view.findViewById(R.id.saveButton);
        this.textureFrameLayout = (FrameLayout) view.findViewById(R.id.textureFrameLayout);
        this.shareText = (TextView) view.findViewById(R.id.shareText);
        this.sendText = (TextView) view.findViewById(R.id.sendText);
        this.saveText = (TextView) view.findViewById(R.id.saveText);
        this.captureButton = (ImageButton) view.findViewById(R.id.picture);
        this.sendButton = (ImageButton) view.findViewById(R.id.sendButton);
        this.filterSelectorContainer = (ImageSelectorScrollView) view.findViewById(R.id.filterPagingSelectorContainer);
        this.topPanel = view.findViewById(R.id.topPanel);
        this.bottomPanel = view.findViewById(R.id.bottomPanel);
        this.titleView = (TextView) view.findViewById(R.id.titleView);
        this.subtitleView = (TextView) view.findViewById(R.id.subtitleView);
        this.captionView = (TextView) view.findViewById(R.id.captionView);
        // Only state 2 with a live session starts a capture. Moving to state 3 first disables the
        // controls, so a second tap is ignored.
        this.captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (CameraController.this.cameraState == 2 && CameraController.this.captureSession != null) {
                    CameraController cameraController = CameraController.this;
                    CameraController.this.cameraState = 3;
                    cameraController.updateViewState();
                    AppLog.checkFunctionName(new StillCaptureLogMessages(7));
                    Integer trigger = 1;
                    // With the back lens and flash on, an AF trigger is sent and captureCallback
                    // waits for focus and exposure before capturing. Otherwise the trigger is only
                    // written into the builder and the still picture is taken at once.
                    if (cameraController.lensFacing == 1 && cameraController.flashOn) {
                        try {
                            cameraController.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, trigger);
                            cameraController.captureState = 1;
                            cameraController.captureSession.capture(cameraController.previewRequestBuilder.build(), cameraController.captureCallback, cameraController.backgroundHandler);
                        } catch (CameraAccessException e) {
                            AppLog.logErrorLazy("CameraFragment", e, new CameraOpenLogMessages(10));
                            cameraController.onCameraError();
                        }
                    } else {
                        cameraController.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, trigger);
                        cameraController.captureState = 1;
                        cameraController.captureStillPicture();
                    }
                }
            }
        });
        this.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                sendPhoto();
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                sharePhoto(CameraController.this);
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (checkStoragePermission(CameraController.this)) {
                    savePhoto();
                }
            }
        });
        this.flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Ignored until the preview builder exists, or when the camera has no flash. The
                // new flash mode reaches the running preview by replacing its repeating request.
                if (CameraController.this.previewRequestBuilder != null && CameraController.this.flashSupported) {
                    CameraController cameraController = CameraController.this;
                    cameraController.flashOn = cameraController.flashOn ? false : true;
                    cameraController.updateViewState();
                    cameraController.setAutoFlash(cameraController.previewRequestBuilder);
                    if (cameraController.captureSession != null) {
                        try {
                            cameraController.captureSession.setRepeatingRequest(cameraController.previewRequestBuilder.build(), cameraController.captureCallback, cameraController.backgroundHandler);
                        } catch (CameraAccessException e) {
                            AppLog.logErrorLazy("CameraFragment", e, new CameraOpenLogMessages(4));
                        }
                    }
                }
            }
        });
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                returnToPreview();
            }
        });
        // Flips between the two filter states through setFiltersVisible, which also updates the
        // icon.
        this.filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (CameraController.this.filtersEnabled) {
                    CameraController.this.setFiltersVisible(false);
                } else {
                    CameraController.this.setFiltersVisible(true);
                }
            }
        });
        this.switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Switching is allowed only from state 2. State 1 disables the controls until the
                // new camera is ready. The close-and-open cycle reuses the current texture
                // surface, and setUpCameraOutputs then accepts cameras with the new facing.
                if (CameraController.this.cameraState == 2 && CameraController.this.hasMultipleCameras) {
                    CameraController cameraController = CameraController.this;
                    CameraController.this.cameraState = 1;
                    cameraController.updateViewState();
                    if (CameraController.this.lensFacing == 1) {
                        CameraController.this.lensFacing = 0;
                        CameraController.this.closeCamera();
                        CameraController.this.startCameraWhenReady();
                    } else if (CameraController.this.lensFacing == 0) {
                        CameraController.this.lensFacing = 1;
                        CameraController.this.closeCamera();
                        CameraController.this.startCameraWhenReady();
                    }
                }
            }
        });
        // The labels are second tap targets with the same actions as their buttons.
        this.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (checkStoragePermission(CameraController.this)) {
                    savePhoto();
                }
            }
        });
        this.shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                sharePhoto(CameraController.this);
            }
        });
        this.sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                sendPhoto();
            }
        });
        this.textureView = (AutoFitTextureView) view.findViewById(R.id.texture);
        updateViewState();
    }

    /**
     * Copies outputFile into the gallery once per capture, and success marks the button and sets
     * photoSaved. A null URI or missing context is only reported to the crash log and leaves
     * photoSaved false, so another tap tries again.
     */
    public final void savePhoto() {
        AppLog.logLazyNoop("CameraFragment", new CameraLifecycleLogMessages(6));
        if (!photoSaved) {
            String imagePath = this.outputFile.getPath();
            Context context = getContext();
            if (context != null) {
                Uri imageSavedUri = CameraUtils.saveImageToGallery(context, imagePath);
                if (imageSavedUri != null) {
                    this.saveButton.setImageResource(R.drawable.icon_downloaded);
                    this.saveText.setText(getResources().getString(R.string.saved));
                    this.photoSaved = true;
                    return;
                }
                AppLog.logCrashlytics("CameraFragment", new LogForCrashlyticsException("No imageSavedUri, so no image could be saved."));
                return;
            }
            AppLog.logCrashlytics("CameraFragment", new LogForCrashlyticsException("No context, so no image could be saved."));
        }
    }

    /**
     * The result is set and the activity finished first; the analytics task then reads the chat
     * and the selected filter in the background.
     */
    public void sendPhoto() {
        finishWithResult();
        new PhotoEventTask().execute(new PhotoAction[]{PhotoAction.PHOTO_SEND});
    }

    /**
     * Returns the activity's own launch intent with RESULT_OK (-1) and closes it.
     */
    public final void finishWithResult() {
        Intent intent = getActivity().getIntent();
        getActivity().setResult(-1, intent);
        getActivity().finish();
    }

    /**
     * Returns true when the press is consumed: in states 3 and 4 it goes back to the live preview
     * instead of leaving.
     */
    public final boolean onBackPressed() {
        Log.d("CameraFragment", "Back pressed = true");
        if (this.cameraState == 3 || this.cameraState == 4) {
            Log.d("CameraFragment", new StringBuilder().append("fragment.cameraFragmentState = ").append(MediaDrmFactory.cameraStateNameOrNull(this.cameraState)).toString());
            returnToPreview();
            return true;
        }
        return false;
    }

    /**
     * Both matched ordinals lead to state 2; any other value leaves cameraState as it is. The view
     * is refreshed either way.
     */
    public void returnToPreview() {
        switch (IntHashes.ordinal(this.cameraState)) {
            case 2:
                this.cameraState = 2;
                break;
            case 3:
                this.cameraState = 2;
                break;
        }
        updateViewState();
    }

    /**
     * The ImageLoadTask is posted to the UI thread, so this method can be called from any thread;
     * the PHOTO_TAKEN analytics event runs in an AsyncTask.
     */
    public void onPhotoTaken(File file) {
        getActivity().runOnUiThread(new ImageLoadTask(this, file));
        new PhotoEventTask().execute(new PhotoAction[]{PhotoAction.PHOTO_TAKEN});
    }

    /**
     * If the texture is ready, the camera opens now with the texture view's current size.
     * Otherwise the listener opens it with the texture's own size once it
     * becomes available.
     */
    public final void startCameraWhenReady() {
        if (this.textureView.isAvailable()) {
            openCamera(this.textureView.getWidth(), this.textureView.getHeight());
        } else {
            this.textureView.setSurfaceTextureListener(this.surfaceTextureListener);
        }
    }

    /**
     * A fresh looper thread is created on each resume, and its handler receives the camera and
     * image reader callbacks.
     */
    private final void startBackgroundThread() {
        this.backgroundThread = new HandlerThread("CameraBackground");
        this.backgroundThread.start();
        this.backgroundHandler = new Handler(this.backgroundThread.getLooper());
    }

    /**
     * quitSafely lets already queued messages, such as a pending image save, run before join waits
     * for the thread to end. The fields are cleared only after a completed join, and a missing
     * thread is logged, not thrown.
     */
    private final void stopBackgroundThread() {
        if (this.backgroundThread != null) {
            this.backgroundThread.quitSafely();
            try {
                this.backgroundThread.join();
                this.backgroundThread = null;
                this.backgroundHandler = null;
            } catch (InterruptedException | NullPointerException e) {
                AppLog.logErrorLazy("CameraFragment", e, new CameraFocusLogMessages(6));
            }
        } else {
            AppLog.logErrorLazy("CameraFragment", new RuntimeException("stopBackgroundThread - mBackgroundThread = null"), new StillCaptureLogMessages(5));
        }
    }

    /**
     * Keeps sizes within the max bounds whose height equals width times the ratio, in integer
     * division. It returns the smallest that covers the texture, else the largest that does not,
     * else choices[0]. Example: choices 1920x1080, 1280x720 and 640x480, aspect 4000x2250, texture
     * 1280x720, max 1920x1080. 640x480 fails the ratio (640*2250/4000 = 360), the other two cover
     * the texture, and the smaller area, 1280x720, wins.
     */
    public static Size chooseOptimalSize(Size[] choices, int textureViewWidth, int textureViewHeight, int maxWidth, int maxHeight, Size aspectRatio) {
        List bigEnough = (List) new ArrayList();
        List notBigEnough = (List) new ArrayList();
        int w = aspectRatio.getWidth();
        int h = aspectRatio.getHeight();
        for (Size option2 : choices) {
            if (option2.getWidth() <= maxWidth && option2.getHeight() <= maxHeight && option2.getHeight() == (option2.getWidth() * h) / w) {
                if (option2.getWidth() >= textureViewWidth && option2.getHeight() >= textureViewHeight) {
                    bigEnough.add(option2);
                } else {
                    notBigEnough.add(option2);
                }
            }
        }
        if (bigEnough.size() > 0) {
            return (Size) Collections.min(bigEnough, new SizeComparator());
        }
        if (notBigEnough.size() > 0) {
            return (Size) Collections.max(notBigEnough, new SizeComparator());
        }
        return choices[0];
    }

    /**
     * Walks each camera id and configures the reader, preview size, aspect ratio and flash state
     * for each camera it accepts. The loop never breaks, so the last accepted camera's values
     * remain. Before cameraId is first set, any camera is accepted; after that, only cameras whose
     * facing equals lensFacing or is unknown.
     */
    public void setUpCameraOutputs(int width, int height) {
        Activity activity = getActivity();
        CameraManager manager = (CameraManager) activity.getSystemService("camera");
        try {
            String[] cameraIds = manager.getCameraIdList();
            int length = cameraIds.length;
            for (int i = 0; i < length; i++) {
                String cameraId = cameraIds[i];
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // Once a cameraId is known, any camera that reports a facing marks the device as
                // having multiple cameras and shows the switch button.
                if (!(facing == null || this.cameraId == null)) {
                    this.switchCameraButton.setVisibility(0);
                    this.hasMultipleCameras = true;
                }
                if (!(facing == null || facing.intValue() == this.lensFacing || this.cameraId == null)) {
                    continue;
                } else {
                    StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    if (map == null) {
                        continue;
                    } else {
                        // The largest JPEG size by area sets the still resolution and is also the
                        // aspect ratio that the preview size must match.
                        Size largest = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)), new SizeComparator());
                        // With maxImages 1, a JPEG must be released before the next one can be
                        // acquired.
                        this.imageReader = ImageReader.newInstance(largest.getWidth(), largest.getHeight(), ImageFormat.JPEG, 1);
                        this.imageReader.setOnImageAvailableListener(this.imageAvailableListener, this.backgroundHandler);
                        Integer displayRotation = Integer.valueOf(activity.getWindowManager().getDefaultDisplay().getRotation());
                        Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                        this.sensorOrientation = orientation.intValue();
                        boolean swappedDimensions = false;
                        // Dimensions are swapped when the sensor axis is perpendicular to the
                        // display: rotation 0 or 2 with a sensor at 90 or 270, or rotation 1 or 3
                        // with a sensor at 0 or 180. Example: portrait rotation 0, a 90 degree
                        // sensor and a 1080x1920 surface become 1920x1080.
                        switch (displayRotation.intValue()) {
                            case 0:
                            case 2:
                                if (orientation.intValue() == 90) {
                                    swappedDimensions = true;
                                    break;
                                } else if (orientation.intValue() == 270) {
                                    swappedDimensions = true;
                                    break;
                                }
                                break;
                            case 1:
                            case 3:
                                if (orientation.intValue() == 0) {
                                    swappedDimensions = true;
                                    break;
                                } else if (orientation.intValue() == 180) {
                                    swappedDimensions = true;
                                    break;
                                }
                                break;
                            default:
                                AppLog.logException(new LogForCrashlyticsException("Display rotation is invalid: " + displayRotation));
                                break;
                        }
                        Point dimensions = new Point();
                        activity.getWindowManager().getDefaultDisplay().getSize(dimensions);
                        int rotatedWidth = width;
                        int rotatedHeight = height;
                        this.previewWidth = width;
                        this.previewHeight = height;
                        if (swappedDimensions) {
                            rotatedWidth = height;
                            rotatedHeight = width;
                            this.previewWidth = height;
                            this.previewHeight = width;
                        }
                        // The max bounds passed here equal the rotated request, so a size counts
                        // as big enough only when it matches that request exactly; otherwise the
                        // largest smaller size with the ratio is taken.
                        this.previewSize = chooseOptimalSize(map.getOutputSizes(SurfaceTexture.class), rotatedWidth, rotatedHeight, this.previewWidth, this.previewHeight, largest);
                        // Configuration orientation 2 is landscape. In portrait, the aspect ratio
                        // is given height first, since the preview size follows the sensor's axes.
                        if (getResources().getConfiguration().orientation == 2) {
                            this.textureView.setAspectRatio(this.previewSize.getWidth(), this.previewSize.getHeight());
                        } else {
                            this.textureView.setAspectRatio(this.previewSize.getHeight(), this.previewSize.getWidth());
                        }
                        // A missing flash flag counts as no flash. The button update is posted to
                        // the UI thread.
                        Boolean available = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                        if (available == null) {
                            available = Boolean.valueOf(false);
                        }
                        this.flashSupported = available.booleanValue();
                        if (this.flashSupported) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    CameraController.this.flashButton.setVisibility(0);
                                    if (CameraController.this.flashOn) {
                                        CameraController.this.flashButton.setImageResource(R.drawable.icon_flash_on);
                                    } else {
                                        CameraController.this.flashButton.setImageResource(R.drawable.icon_flash_off);
                                    }
                                }
                            });
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    CameraController.this.flashButton.setVisibility(8);
                                }
                            });
                        }
                        this.cameraId = cameraId;
                        // With a single camera, lensFacing adopts that camera's facing, so later
                        // filtering by facing still accepts it.
                        if (cameraIds.length == 1) {
                            this.lensFacing = facing.intValue();
                        }
                    }
                }
            }
        } catch (CameraAccessException e) {
            AppLog.logErrorLazy("CameraFragment", e, new StillCaptureLogMessages(3));
        } catch (NullPointerException e2) {
            AppLog.logErrorLazy("CameraFragment", e2, new CameraLifecycleLogMessages(4));
            ErrorDialogFragment errorDialog = new ErrorDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("message", "No camera 2 API supported");
            errorDialog.setArguments(arguments);
            errorDialog.show(getChildFragmentManager(), "dialog");
        }
    }

    /**
     * Fits the preview buffer to the view. For rotation 1 or 3, the buffer rect (height by width)
     * is centred on the view, filled, scaled by the larger ratio and turned by 90*(rotation-2):
     * -90 for 1 and 90 for 3. Rotation 2 only turns 180, and rotation 0 keeps the identity.
     * Example: a 1920x1080 view with a 1920x1080 preview gives scale max(1080/1080, 1920/1920) =
     * 1.
     */
    public void configureTransform(int viewWidth, int viewHeight) {
        AppLog.logLazyNoop("CameraFragment", new ViewTransformLogMessage(viewWidth, viewHeight));
        Activity activity = getActivity();
        if (this.textureView != null && this.previewSize != null && activity != null) {
            Integer rotation = Integer.valueOf(activity.getWindowManager().getDefaultDisplay().getRotation());
            Matrix matrix = new Matrix();
            RectF activityRect = new RectF(0.0f, 0.0f, (float) viewWidth, (float) viewHeight);
            RectF previewRect = new RectF(0.0f, 0.0f, (float) this.previewSize.getHeight(), (float) this.previewSize.getWidth());
            float centerX = activityRect.centerX();
            float centerY = activityRect.centerY();
            if (1 == rotation.intValue() || 3 == rotation.intValue()) {
                previewRect.offset(centerX - previewRect.centerX(), centerY - previewRect.centerY());
                matrix.setRectToRect(activityRect, previewRect, Matrix.ScaleToFit.FILL);
                float scale = Math.max(((float) viewHeight) / ((float) this.previewSize.getHeight()), ((float) viewWidth) / ((float) this.previewSize.getWidth()));
                matrix.postScale(scale, scale, centerX, centerY);
                matrix.postRotate((float) (90 * (rotation.intValue() - 2)), centerX, centerY);
            } else if (2 == rotation.intValue()) {
                matrix.postRotate(180.0f, centerX, centerY);
            }
            this.textureView.setTransform(matrix);
        }
    }

    /**
     * Configures outputs and the transform for the given surface size, waits up to 2500 ms for the
     * open/close permit, then asks the camera service to open cameraId with callbacks on
     * backgroundHandler. stateCallback releases the permit. Any exception, including a missing
     * camera permission, shows the failure toast and finishes.
     */
    public void openCamera(int width, int height) {
        setUpCameraOutputs(width, height);
        configureTransform(width, height);
        CameraManager manager = (CameraManager) getActivity().getSystemService("camera");
        try {
            if (!this.cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                AppLog.logErrorLazy("CameraFragment", new LogForCrashlyticsException("Time out waiting to lock camera opening."), new CameraFocusLogMessages(0));
                showFailureAndFinish();
            }
            manager.openCamera(this.cameraId, this.stateCallback, this.backgroundHandler);
        } catch (SecurityException e) {
            AppLog.logException(e, new StillCaptureLogMessages(1));
            showFailureAndFinish();
        } catch (CameraAccessException e2) {
            AppLog.logException(e2, new CameraLifecycleLogMessages(1));
            showFailureAndFinish();
        } catch (InterruptedException e3) {
            AppLog.logException(e3, new CameraOpenLogMessages(1));
            showFailureAndFinish();
        } catch (NullPointerException e4) {
            AppLog.logException(e4, new CameraFocusLogMessages(1));
            showFailureAndFinish();
        } catch (Exception e5) {
            AppLog.logException(e5, new StillCaptureLogMessages(2));
            showFailureAndFinish();
        }
    }

    /**
     * Closes the session, the device and the reader, in that order, while holding the permit, so
     * it waits for a pending open to report back first. Each reference is nulled so that the next
     * open starts from scratch.
     */
    public final void closeCamera() {
        try {
            this.cameraOpenCloseLock.acquire();
            if (this.captureSession != null) {
                this.captureSession.close();
                this.captureSession = null;
            }
            if (this.cameraDevice != null) {
                this.cameraDevice.close();
                this.cameraDevice = null;
            }
            if (this.imageReader != null) {
                this.imageReader.close();
                this.imageReader = null;
            }
        } catch (IllegalStateException | InterruptedException e) {
            AppLog.logException(e, new CameraOpenLogMessages(7));
            getActivity().finish();
        } finally {
            this.cameraOpenCloseLock.release();
        }
    }

    /**
     * Takes effect only when the camera has a flash. CONTROL_MODE 1 is auto. AE mode 3 (on, always
     * flash) fires the flash on captures when flashOn, and AE mode 1 (on) leaves it off.
     * FLASH_MODE 0 (off) lets the AE mode control the flash.
     */
    public final void setAutoFlash(CaptureRequest.Builder requestBuilder) {
        AppLog.logLazyNoop("CameraFragment", new CaptureStateLogMessages(this, 2));
        if (this.flashSupported) {
            requestBuilder.set(CaptureRequest.CONTROL_MODE, 1);
            if (this.flashOn) {
                requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, 3);
                requestBuilder.set(CaptureRequest.FLASH_MODE, 0);
            } else {
                requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, 1);
                requestBuilder.set(CaptureRequest.FLASH_MODE, 0);
            }
        }
    }

    public final void captureStillPicture() {
        AppLog.logLazyNoop("CameraFragment", new CaptureStateLogMessages(this, 1));
        // captureInProgress stops the repeated results that process receives from starting a
        // second still capture before the first completes. The completion and failure callbacks
        // clear it.
        if (!this.captureInProgress) {
            this.captureInProgress = true;
            AppLog.checkFunctionName(new CameraLifecycleLogMessages(5));
            try {
                Activity activity = getActivity();
                if (activity != null) {
                    CameraDevice cameraDevice2 = this.cameraDevice;
                    if (cameraDevice2 != null && this.imageReader != null) {
                        // Template 2 is the still-capture template. The request targets only the
                        // image reader and uses continuous picture focus (AF mode 4) and the
                        // current flash mode.
                        CaptureRequest.Builder captureBuilder = cameraDevice2.createCaptureRequest(2);
                        captureBuilder.addTarget(this.imageReader.getSurface());
                        captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, 4);
                        setAutoFlash(captureBuilder);
                        // JPEG orientation is (ORIENTATIONS[display rotation] + sensorOrientation
                        // + 270) % 360. Example: rotation 0 maps to 90, and with a 90 degree
                        // sensor the result is (90 + 90 + 270) % 360 = 90.
                        int displayRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                        int rotation = ORIENTATIONS.get(displayRotation);
                        captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, Integer.valueOf(((rotation + this.sensorOrientation) + 270) % 360));
                        // A null handler delivers these callbacks on the calling thread's looper.
                        // That is the background thread when reached from captureCallback, and the
                        // UI thread when reached from a tap.
                        this.captureSession.capture(captureBuilder.build(), new CameraCaptureSession.CaptureCallback() {
                            @Override
                            public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
                                captureInProgress = false;
                                captureState = 0;
                                onCameraError();
                            }

                            @Override
                            public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
                                AppLog.checkFunctionName(new CameraOpenLogMessages(11));
                                captureInProgress = false;
                                try {
                                    previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, Integer.valueOf(2));
                                    previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, Integer.valueOf(0));
                                    setAutoFlash(previewRequestBuilder);
                                    captureSession.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler);
                                    captureState = 0;
                                    previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, Integer.valueOf(0));
                                    captureSession.setRepeatingRequest(previewRequestBuilder.build(), captureCallback, backgroundHandler);
                                } catch (Exception e) {
                                    AppLog.logErrorLazy("CameraFragment", e, new CameraOpenLogMessages(9));
                                    onCameraError();
                                }
                            }
                        }, null);
                    }
                }
            } catch (CameraAccessException | IllegalStateException | NullPointerException e) {
                AppLog.logErrorLazy("CameraFragment", e, new CameraOpenLogMessages(6));
                onCameraError();
            }
        } else {
            AppLog.logLazy("CameraFragment", new CameraFocusLogMessages(5));
        }
    }

    /**
     * Shows a long toast whose wording depends on filtersEnabled, then finishes with RESULT_OK.
     * The catch extra set to "true" on the launch intent is the only difference from
     * finishWithResult.
     */
    public final void showFailureAndFinish() {
        String prefix = this.filtersEnabled ? "Unfortunately taking a photo with filters failed." : "Unfortunately taking a photo failed.";
        Toast.makeText(getActivity(), prefix + " Please hold in there, we're working on it.", 1).show();
        Intent intent = getActivity().getIntent();
        intent.putExtra("catch", "true");
        getActivity().setResult(-1, intent);
        getActivity().finish();
    }

    /**
     * Back to the live preview after a failed save: the camera is closed and opened again, on the
     * UI thread.
     */
    public void restartCamera() {
        // State 1 disables the controls before the reopen. closeCamera blocks on the open/close
        // permit, here on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                cameraState = 1;
                updateViewState();
                closeCamera();
                startCameraWhenReady();
            }
        });
    }

    /**
     * Camera callbacks run on the background thread, so the toast and the finish are posted to the
     * UI thread.
     */
    public final void onCameraError() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                showFailureAndFinish();
            }
        });
    }

    /**
     * Selects which analytics event PhotoEventTask logs.
     */
    public enum PhotoAction {
        PHOTO_TAKEN,
        PHOTO_SEND
    }

    /**
     * Shown through getChildFragmentManager in setUpCameraOutputs, so its parent fragment is the
     * CameraController. Its OK button ends the camera screen through that parent.
     */
    public static class ErrorDialogFragment extends androidx.fragment.app.DialogFragment {
        @Override
        public final Dialog onCreateDialog(Bundle bundle) {
            androidx.fragment.app.FragmentActivity activity = getActivity();
            return new AlertDialog.Builder(activity).setMessage(getArguments().getString("message")).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    ((CameraController) ErrorDialogFragment.this.getParentFragment()).showFailureAndFinish();
                }
            }).create();
        }
    }

    /**
     * Logs a camera analytics event off the main thread, using only the first action. It needs a
     * BaseActivity host and needs the chat and its show to be found; if any lookup fails, nothing
     * is logged.
     */
    public final class PhotoEventTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object[] params) {
            PhotoAction[] actions = (PhotoAction[]) params;
            if (actions.length > 0) {
                PhotoAction photoAction = actions[0];
                androidx.fragment.app.FragmentActivity activityObj = getActivity();
                if (activityObj instanceof BaseActivity) {
                    Tracker tracker = new Tracker((BaseActivity) activityObj);
                    Long id = chatId;
                    if (id != null) {
                        Chat chat = conversationRepository.getChat(id);
                        if (chat != null) {
                            Show show = userRepository.getShow(chat.showId);
                            if (show != null) {
                                ImageMeta photo = selectedPhoto;
                                Long filterId;
                                PhotoFilter photoFilter;
                                // The selected photo's image key id is looked up as a filter id;
                                // without a selected photo or id, no filter name is added.
                                if (photo != null && (filterId = photo.imageKey.id) != null) {
                                    photoFilter = photoFilterUseCase.photoFilterDao.findById(filterId.longValue());
                                } else {
                                    photoFilter = null;
                                }
                                if (photoAction == PhotoAction.PHOTO_TAKEN) {
                                    // Both events carry the same parameters: show, chat and, when
                                    // known, the filter name. Only the event constant differs.
                                    Registry analyticsScreenParamsWrapper = new Registry(7);
                                    EventParams.addShow(analyticsScreenParamsWrapper, show);
                                    EventParams.addChat(analyticsScreenParamsWrapper, chat);
                                    if (photoFilter != null) {
                                        analyticsScreenParamsWrapper.putString("photoFilter", "photo_filter_name", photoFilter.name);
                                    }
                                    tracker.track(AnalyticsEvent.CHAT_CAMERA_PHOTO_TAKEN, analyticsScreenParamsWrapper);
                                } else if (photoAction == PhotoAction.PHOTO_SEND) {
                                    Registry analyticsScreenParamsWrapper2 = new Registry(7);
                                    EventParams.addShow(analyticsScreenParamsWrapper2, show);
                                    EventParams.addChat(analyticsScreenParamsWrapper2, chat);
                                    if (photoFilter != null) {
                                        analyticsScreenParamsWrapper2.putString("photoFilter", "photo_filter_name", photoFilter.name);
                                    }
                                    tracker.track(AnalyticsEvent.CHAT_CAMERA_PHOTO_SEND, analyticsScreenParamsWrapper2);
                                }
                            }
                        }
                    }
                }
            }
            return null;
        }
    }

    /**
     * Orders sizes by area, multiplying as long so that large sizes cannot overflow int, and
     * signum maps the difference to -1, 0 or 1. Example: 4000x3000 (12,000,000) against 1920x1080
     * (2,073,600) gives 1.
     */
    public static final class SizeComparator implements Comparator {
        @Override
        public final int compare(Object lhs, Object rhs) {
            return Long.signum((((long) ((Size) lhs).getWidth()) * ((long) ((Size) lhs).getHeight())) - (((long) ((Size) rhs).getWidth()) * ((long) ((Size) rhs).getHeight())));
        }
    }

    /**
     * Stores the flag that the saver and the failure message read, and shows or hides the pager
     * and the selector. When on, it swaps in the "on" icon with the white background tint; when
     * off, it swaps in the "off" icon and clears the tint.
     */
    public final void setFiltersVisible(boolean enabled) {
        this.filtersEnabled = enabled;
        if (enabled) {
            this.filterViewPager.setVisibility(0);
            this.filterSelectorContainer.setVisibility(0);
            this.filterButton.setImageResource(R.drawable.icon_filter_on);
            this.filterButton.setImageTintList(ContextCompat.getColorStateList(getContext(), R.color.buttonWhiteBackground));
            return;
        }
        this.filterViewPager.setVisibility(8);
        this.filterSelectorContainer.setVisibility(8);
        this.filterButton.setImageResource(R.drawable.icon_filter_off);
        this.filterButton.setImageTintList(null);
    }
}
