package app.chat

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.MessageOrigin

class ChatItemAnimator : DefaultItemAnimator() {

    public override fun animateChange(
        oldHolder: RecyclerView.ViewHolder?,
        newHolder: RecyclerView.ViewHolder,
        fromLeft: Int,
        fromTop: Int,
        toLeft: Int,
        toTop: Int
    ): Boolean {
        // Survey rows skip the default cross-fade change animation, so they update in place: the
        // change is finished at once and no animation is run.
        if (newHolder.itemViewType == MessageOrigin.SURVEY.viewType) {
            dispatchChangeFinished(oldHolder, true)
            if (oldHolder !== newHolder) dispatchChangeFinished(newHolder, false)
            return false
        }
        // Every other type keeps the default change animation.
        super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop)
        return true
    }
}
