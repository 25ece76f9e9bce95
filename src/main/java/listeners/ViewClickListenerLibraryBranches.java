package listeners;

import android.view.View;
import android.widget.PopupMenu;

import chatsettings.ShareLinkMenuListener;
import imageviewer.WebViewFragment;

import com.garnoro.close.R;
import com.garnoro.close.ui.chat.detail.view.SurveyActionView;
import com.garnoro.close.ui.chat.settings.ChatUsersInfoView;
import android.webkit.WebView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * The branches of ViewClickListener that no app code constructs and whose classes are not in the
 * tree or not reachable (the share-link menu of kind 1, the web view's back of kind 3, the survey
 * submit of kind 0), moved verbatim and left out of the build; see README.
 */
final class ViewClickListenerLibraryBranches implements View.OnClickListener {
    public final int kind;
    public final Object target;

    ViewClickListenerLibraryBranches(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                ChatUsersInfoView chatUsersInfoView = (ChatUsersInfoView) this.target;
                int chatUsersDefaultValue = ChatUsersInfoView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(chatUsersInfoView, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                // The menu anchors to the clicked view, which must not be null.
                final PopupMenu popupMenu = new PopupMenu(chatUsersInfoView.getContext(), view);
                popupMenu.setOnMenuItemClickListener(new ShareLinkMenuListener(chatUsersInfoView));
                popupMenu.inflate(R.menu.chat_group_settings_share_link_menu);
                popupMenu.show();
                return;
            case 3:
                WebViewFragment webViewFragment = (WebViewFragment) this.target;
                int webViewDefaultValue = WebViewFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
                // Going back only when history exists; at the first page the click does nothing.
                if (((WebView) webViewFragment.findCachedView(R.id.webView)).canGoBack()) {
                    ((WebView) webViewFragment.findCachedView(R.id.webView)).goBack();
                    return;
                }
                return;
            case 0:
                SurveyActionView surveyActionView = (SurveyActionView) this.target;
                int surveyDefaultValue = SurveyActionView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(surveyActionView, "this$0");
                Function0<Unit> nullaryCallback = surveyActionView.onSubmitListener;
                if (nullaryCallback != null) {
                    nullaryCallback.invoke();
                    return;
                }
                return;
        }
    }
}
