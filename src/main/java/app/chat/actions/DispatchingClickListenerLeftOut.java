// Not in the build (build/not-in-build.txt): a line moved verbatim out of the merged click
// listener app/chat/actions/DispatchingClickListener.java (type 4). R8 left a read of a static
// into a local nothing reads; WebPageViewHolder has no such constant.
package app.chat.actions;

final class DispatchingClickListenerLeftOut {
    void onClick() {
                int defaultIndex = WebPageViewHolder.defaultIndex;
    }
}
