/*
 * Keeps the controller's selected photo and filter selector in step with the page the ViewPager
 * shows.
 */
package app.camera;

import androidx.viewpager.widget.ViewPager;

import app.model.ImageMeta;

public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final CameraController fragment;

    public PageChangeListener(CameraController fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int i) {
        // i must be a valid index into photoList, and each element must be an ImageMeta or the
        // cast fails.
        fragment.selectedPhoto = (ImageMeta) fragment.photoList.get(i);
        fragment.filterSelector.setCurrentPage(i);
    }
}
