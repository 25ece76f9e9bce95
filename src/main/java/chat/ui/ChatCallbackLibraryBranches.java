package chat.ui;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.exoplayer2.i_2;
import com.google.android.exoplayer2.v_2;
import com.garnoro.close.R;
import com.garnoro.close.ui.chat.detail.view.WebPageActionBar;
import com.garnoro.close.ui.chat.settings.ChatUsersInfoView;
import com.garnoro.close.utils.EditTextSettings;

import adapters.ResponseAdapter;
import app.chat.message.ChatMessageDialog;
import app.chat.settings.ChatSettingsFragment;
import app.model.Chat;
import app.model.Show;
import app.model.SurveyQuestionOption;
import app.wiring.Dispatcher;
import settings.SettingsFragment;
import imageviewer.PurchasedItemsAdapter;
import imageviewer.PurchasesViewerFragment;

import listeners.ListenerRegistry;

import logging.Logger;

import channel.KeyEventChannel;

import keys.KeyEventResponse;

import messaging.CallChannel;
import messaging.MessageChannel;

import scheduling.WorkScheduler;

import tasks.TaskContinuation;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskSuccessContinuation;
import tasks.TaskCompleteListener;
import tasks.TaskCombiner;

import configtasks.CombinedConfigContinuation;

import configstore.ConfigContainer;

import remoteconfig.RemoteConfig;

import crashlytics.BackgroundExecutors;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The branches of ChatCallback left out of the build (see README): those only libraries used
 * (Flutter's key events, the work scheduler, tasks, Remote Config, ExoPlayer, Crashlytics) and the
 * observers of types 6, 7, 9 and the default (settings), which the app's Kotlin sources observe
 * with their own lambdas.
 */
final class ChatCallbackLibraryBranches
        implements KeyEventChannel.KeyEventCallback, ListenerRegistry.ListenerCallback, TaskContinuation, TaskSuccessContinuation,
        Observer, MessageChannel.ReplyHandler, TaskCompleteListener, Dispatcher.Listener
{
    public final Object target;
    public final int type;

    ChatCallbackLibraryBranches( final Object target, final int type )
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onKeyEventResult( final Object obj)
    {
        final KeyEventResponse.Handler result = (KeyEventResponse.Handler) this.target;

        // A missing or unreadable reply counts as not handled.
        boolean responseToFramework = false;
        if (obj != null) {
            try {
                // Expects a JSONObject with a "handled" boolean. On a JSONException the error is
                // logged and the value stays false.
                responseToFramework = ((JSONObject) obj).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        // target is a ResponseAdapter, and its own target receives the result.
        final io.flutter.embedding.android.c_2.b_2.a_2 callback =
                ( io.flutter.embedding.android.c_2.b_2.a_2 ) ( ( ResponseAdapter ) result ).target;
        ( ( io.flutter.embedding.android.c_2.a_2.a_3 ) callback ).a( responseToFramework );
    }

    @Override
    public final Object onStop()
    {
        ( ( WorkScheduler ) this.target ).store.cleanUp();
        return null;
    }

    @Override
    public final Object onTaskComplete( final Task task0 )
    {
        final TaskCompletionSource taskCompletionSource = ( TaskCompletionSource ) this.target;
        final ExecutorService executorService = BackgroundExecutors.executor;
        // Copies the outcome of task0, either the result or the failure, onto the completion
        // source.
        if ( task0.isSuccessful() )
        {
            taskCompletionSource.setResult( task0.getResult() );
        }
        else
        {
            final Exception exception = task0.getException();
            // A failed task must carry an exception. A null one throws here.
            Objects.requireNonNull( exception );
            taskCompletionSource.setException( exception );
        }
        return null;
    }

    /**
     * Combines remoteConfig tasks into a single task
     */
    @Override
    public final Task combineTasks( final Object unused )
    {
        final RemoteConfig remoteConfig = ( RemoteConfig ) this.target;
        final Task<ConfigContainer> task = remoteConfig.fetchedStore.get();
        final Task<ConfigContainer> task2 = remoteConfig.activatedStore.get();
        // Runs the continuation on remoteConfig's executor once both the fetched and the activated
        // config have finished. Both tasks are passed in so it can read their results.
        return TaskCombiner.whenAll( task, task2 ).continueWithTask( remoteConfig.executor, new CombinedConfigContinuation( remoteConfig, task, task2 ) );
    }

    @Override
    public final void invoke( final Object result )
    {
        switch ( this.type )
        {
            // type 2 is the only special case. Every other type treats target as a Logger.
            case 2 :
            {
                final i_2 metaData = (i_2) this.target;

                ( ( v_2.c_2 ) result ).P( metaData );
                return;
            }
        }

        final Logger logger = (Logger) this.target;

        ( ( v_2.c_2 ) result ).b( logger );
    }

    @Override
    public final void onCrashlyticsTask( final Task task )
    {
        final CallChannel.CallResult callback = ( CallChannel.CallResult ) this.target;

        if ( task.isSuccessful() )
        {
            callback.success( task.getResult() );
        }
        else
        {
            // Attempt to provide an error message otherwise provide a generic "unknown"
            // error message.
            final Throwable throwable = task.getException();
            // A null exception gives the generic message. An exception with no message passes null
            // on.
            final String message = ( throwable != null ) ? throwable.getMessage() : "An unknown error occurred";
            callback.error( null, "firebase_crashlytics", message );
        }
    }

    @Override
    public final void onChanged( final Object o )
    {
        // Types 6 to 9 return early. Any other type falls through to the settings handling below.
        switch ( this.type )
        {
            case 6 :
            {
                final ChatMessageDialog dialog = (ChatMessageDialog) this.target;
                final SurveyQuestionOption option = (SurveyQuestionOption) o ;

                final int DEFAULT_CODE = ChatMessageDialog.DEFAULT_CODE;

                final ChatMessageDialog.ActionListener actionListener = dialog.actionListener;
                // With no listener set, the selection is dropped.
                if ( actionListener != null )
                {
                    actionListener.onSelected( option );
                }
                return;
            }
            case 7 :
            {
                final View view = (View) this.target;
                final Show show = (Show) o ;

                // A null show leaves the action bar unchanged.
                if ( show != null )
                {
                    ( ( WebPageActionBar ) view.findViewById( R.id.chatMessageDetailWebPageActionBar ) ).setShowBackgroundColor( show );
                }
                return;
            }
            case 9 :
            {
                final PurchasesViewerFragment fragment = (PurchasesViewerFragment) this.target;
                final List list = (List) o ;

                final int NO_POSITION = PurchasesViewerFragment.NO_POSITION;
                // A null list, or no adapter yet, drops this update.
                if ( list != null )
                {
                    final PurchasedItemsAdapter adapter = fragment.adapter;
                    if ( adapter != null )
                    {
                        // The adapter keeps this list object itself.
                        adapter.users = list;
                        adapter.refresh();
                    }
                }
                return;
            }

        }

        final SettingsFragment activity = (SettingsFragment) this.target;
        final Boolean userExists = (Boolean) o ;

        final int userValid = SettingsFragment.NO_REQUEST_CODE;

        // Only an explicit FALSE acts. Null and TRUE do nothing.
        if ( Objects.equals( userExists, Boolean.FALSE ) )
        {
            final TextView textView = ( TextView )activity.findCachedView( R.id.settingsAppUserName );
            final EditTextSettings editText = ( EditTextSettings )activity.findCachedView( R.id.settingsAppUserNameEditText );
            // Copies the edited name into the label before edit mode is toggled.
            textView.setText( String.valueOf( editText.getText() ) );
            activity.toggleNameEditMode();
        }
    }
}
