/*
 * Runs one combined request that sends the client's queued calls and fetches the profile,
 * properties and interactions for a given profile ID. It drains the client's call queue, hashes
 * the property cache under the cache's lock, and sends that hash as the parameter of a
 * getProperties call in the same batch. Results are read back by each call's result type: the
 * profile is applied to the client, properties are stored, and interactions are delivered to the
 * activity and listener. Failures are logged, and an unsupported API disables the client. The task
 * always reports completion to the client before it optionally saves the profile.
 */
package app.elrifen.profile;

import android.app.Activity;

import com.elrifen.impl.ElriFenException;
import com.elrifen.impl.connection.NotSupportedAPIException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiCall;
import api.ApiCalls;
import hashing.HashUtil;

public final class FetchInteractionsTask implements Runnable {
    public final ElriFenClient client;
    public final String profileId;
    public final Activity activity;
    public final ElriFenClient.ClientListener listener;

    public FetchInteractionsTask(ElriFenClient elriFenClient, String profileIdEncoded, Activity activity, ActivityListener listener) {
        this.client = elriFenClient;
        this.profileId = profileIdEncoded;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        boolean finished = false;
        boolean save = false;
        try {
            // The queue is drained first so that every call queued up to now travels in this one
            // request.
            List<ApiCall> queue = ElriFenClient.takeQueuedCalls(client);
            // Building profile API call
            final ArrayList<ApiCall> calls = new ArrayList<>();
            final ApiCall profileCall = ApiCalls.getProfileCall();
            // Add the hash of the property cache as request parameter
            Map<String, List<String>> parameters = new HashMap<String, List<String>>();
            String cacheHash = null;
            synchronized (this) {
                final ProfileCache cache = client.cache;
                String hash;
                // Holding the cache's monitor keeps the synchronized putValues from changing the
                // entries while they are hashed.
                synchronized (cache) {
                    hash = HashUtil.hash(cache.entries);
                }
                // String.valueOf turns a null hash into the text "null" rather than failing.
                cacheHash = String.valueOf(hash);
            }
            parameters.put("hash", Collections.singletonList(cacheHash));
            final ApiCall getPropertiesCall = new ApiCall("getProperties", parameters, null);
            final ApiCall getInteractionsCall = ApiCalls.getInteractionsCall();
            // Add API calls to call list
            calls.add(profileCall);
            calls.addAll(queue);
            calls.add(getPropertiesCall);
            calls.add(getInteractionsCall);
            final ApiCalls.ApiResult result = client.apiClient.send(client.getUrl(), calls, profileId);
            // This is set only once send returns, so finishTask reports completion even if
            // applying the results throws afterwards.
            finished = true;
            save = client.applyProfile(result.get(profileCall.resultType));
            // Handle properties request response
            ElriFenClient.storeProperties(client, result.get(getPropertiesCall.resultType));
            ElriFenClient.deliverInteractions(client, result.get(getInteractionsCall.resultType), activity, listener);
        } catch (NotSupportedAPIException e) {
            client.LOG.logErrorWithCause("Disable client, API is not supported anymore (interactions).",
                    e);
            client.enabled = false;
        } catch (ElriFenException e) {
            // Without a listener, an ElriFenException is swallowed without being logged.
            if (listener != null) {
            	client.LOG.logErrorWithCause("Get interactions failed.", e);
                client.LOG.logError("Unable to retrieve interactions.");
            }
        } catch (Exception e) {
        	client.LOG.logErrorWithCause("Get interactions failed. Exception:", e);
        } finally {
            ElriFenClient.finishTask(client, finished);
        }
        // Saving runs after finishTask and outside the try, so an exception from saveProfile
        // propagates out of run.
        if (save) {
            ElriFenClient.saveProfile(client);
        }
    }
}
