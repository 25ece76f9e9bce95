/*
 * Wraps CameraController.updateViewState in a Runnable so onConfigured can post it to the UI
 * thread.
 */
package app.camera;

public final class FragmentUpdateTask implements Runnable {
    public final CameraController fragment;

    public FragmentUpdateTask(CameraController fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.updateViewState();
    }
}
