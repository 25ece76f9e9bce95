package app.elrifen.profile;

import com.elrifen.impl.ElriFenException;
import com.elrifen.impl.connection.NotSupportedAPIException;

import java.util.ArrayList;
import java.util.List;

import api.ApiCall;
import api.ApiCalls;

/**
 * This Runnable is responsible to flush the current profile. It will send a request to the
 * Profile API containing all the calls that were queued by the ElriFenClient until the execution
 * of this task. It will also apply the response data (if available) to the ElriFenClient's
 * ProfileData.
 */
public final class FlushProfileTask implements Runnable {

    public final ElriFenClient client;

    public FlushProfileTask(ElriFenClient elriFenClient) {
        this.client = elriFenClient;
    }

    @Override
    public void run() {

        // Takes the queued calls; an empty queue returns before any request and before finishTask,
        // so nothing is sent or finished.
        List<ApiCall> queue = ElriFenClient.takeQueuedCalls(client);
        // if the queue is empty, no need to flush
        if (queue.isEmpty()) {
            return;
        }

        boolean save = false;
        boolean finished = false;
        try {

            // building profile API call
            final ArrayList<ApiCall> calls = new ArrayList<ApiCall>();
            final ApiCall profileCall = ApiCalls.getProfileCall();
            // The profile call goes first so its result type can be looked up in the response
            // independently of the queued calls.
            calls.add(profileCall);
            calls.addAll(queue);

            // send the calls and handle the result
            final ApiCalls.ApiResult result = client.apiClient.send(client.getUrl(), calls, null);
            // Marks that the request completed; a failure before this point reports finished as
            // false to finishTask.
            finished = true;
            final ProfileJson.ProfileData response =
                    result.get(profileCall.resultType);
            if (response != null) {
                // A response without profile data leaves save false, so nothing is stored.
                save = client.applyProfile(response);
                client.LOG.logInfo("Flush done, profile ID: " + client.getProfileId());
            }

        } catch (NotSupportedAPIException e) {
            client.LOG.logErrorWithCause("Disable client, API is not supported anymore (flush).", e);
            // Disables the client for good after this failure; other failures only log and allow
            // later flushes.
            client.enabled = false;
        } catch (ElriFenException e) {
            client.LOG.logErrorWithCause("Unable to flush profile properties.", e);
        } catch (Exception e) {
            client.LOG.logErrorWithCause("Unable to flush profile properties. Exception: ", e);
        } finally {
            // Always runs, including after exceptions, so the client is told the task ended
            // whatever happened.
            ElriFenClient.finishTask(client, finished);
        }

        // storing the profile data
        if (save) {
            // Saving happens after finishTask, outside the try, so a save error is not caught or
            // logged here.
            ElriFenClient.saveProfile(client);
        }
    }
}
