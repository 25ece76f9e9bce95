/*
 * Observer that dispatches on a type code fixed at construction, casting both the target and the
 * observed value to what that type expects. For type 8 it stores the new Chat on the settings
 * fragment and passes it to the group users info view; any other type is ignored here.
 */
package chat.ui;

import androidx.lifecycle.Observer;

import com.garnoro.close.R;
import com.garnoro.close.ui.chat.settings.ChatUsersInfoView;

import app.chat.settings.ChatSettingsFragment;
import app.model.Chat;

public final class ChatCallback
        implements Observer
{
    public final Object target;
    public final int type;

    public ChatCallback( final Object target, final int type )
    {
        this.type = type;
        this.target = target;
    }

    /** The group settings' chat (type 8); the other types are in ChatCallbackLibraryBranches. */
    @Override
    public final void onChanged( final Object o )
    {
        switch ( this.type )
        {
            case 8 :
            {
                // The cast throws ClassCastException if a type 8 callback was built with some
                // other target.
                final ChatSettingsFragment fragment = (ChatSettingsFragment) this.target;
                final Chat chat = (Chat) o ;

                final int FLAG_ZERO = ChatSettingsFragment.FLAG_ZERO;

                fragment.chat = chat;
                ( ( ChatUsersInfoView ) fragment.findViewCached( R.id.groupSettingsUsersInfo ) ).setChat( chat );
                return;
            }
        }
    }
}
