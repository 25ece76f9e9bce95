package com.zhihu.matisse;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Matisse's result reader (com.zhihu.matisse, the gallery picker, is not served from
 * Maven Central). The picker here is the system's image picker (gallery.openGalleryPicker), so the
 * picked images are read from the result intent's data and clip data.
 */
public final class Matisse {

    private Matisse() {
    }

    /** The picked images' URIs, in the order the picker returned them. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> result = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                result.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            result.add(data.getData());
        }
        return result;
    }
}
