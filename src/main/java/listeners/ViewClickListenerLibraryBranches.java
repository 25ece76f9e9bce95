package listeners;

import android.view.View;
import android.webkit.WebView;

import com.garnoro.close.R;

import imageviewer.WebViewFragment;

import rh.Intrinsics;

/**
 * The branch of ViewClickListener whose class is not in the tree (the web view's back of kind 3,
 * WebViewFragment), moved verbatim and left out of the build; see README.
 */
final class ViewClickListenerLibraryBranches implements View.OnClickListener {
    public final int kind;
    public final Object target;

    ViewClickListenerLibraryBranches(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 3:
                WebViewFragment webViewFragment = (WebViewFragment) this.target;
                int webViewDefaultValue = WebViewFragment.DEFAULT_VALUE;
                Intrinsics.f("this$0", webViewFragment);
                // Going back only when history exists; at the first page the click does nothing.
                if (((WebView) webViewFragment.findCachedView(R.id.webView)).canGoBack()) {
                    ((WebView) webViewFragment.findCachedView(R.id.webView)).goBack();
                    return;
                }
                return;
        }
    }
}
