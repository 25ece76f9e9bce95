package controls

import actions.SaveButtonListener
import android.view.View
import imageviewer.ImageViewerFragment

/** The image viewer's "Save" text: saves like the save button beside it. */
class SaveTextListener(fragment: ImageViewerFragment, kind: Int) : View.OnClickListener by SaveButtonListener(fragment, kind)
