/*
 * Serves several roles through one target object, which each method casts to the type it needs: a
 * View for showNormal and showDisabled, a ValueProvider for get, LogSettings for isDebugLogging,
 * an EventLogger for logEvent, a PendingIntent for requestUpdates, a Context for supply, and a
 * JsonCodec for lookup and encodeList. An instance therefore works only for the methods that match
 * the object it was built with; any other call throws ClassCastException. Only supply shares state
 * across instances, through a lock and a cache on HermeticOverrides.
 */
package app.fields;

import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.p0_2;

import analytics.Absent;
import analytics.DirectBoot;
import analytics.FileOverrides;
import analytics.FlagRegistry;
import analytics.HermeticOverrides;
import analytics.Maybe;
import analytics.Present;
import analytics.Supplier;

import channels.MessagePipe;

import collection.CompactMap;

import flutterbridge.BinaryMessageSender;

import gmsclient.Checks;
import gmsclient.ServiceClient;

import inject.ValueProvider;

import json.JsonCodec;
import json.JsonMapper;

import jsontypes.TypeUtil;

import location.RemoteService;
import location.ServiceBackedClient;
import location.TaskCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logging.EventLogger;
import logging.LogSettings;
import logging.PreloadedMessagesSaver;

import remote.ClientRequest;

import tasks.CompletionSource;

import app.dao.AlarmDao;

import app.sync.EventTypeService;

public final class ListConverter implements FieldStyler, ClientRequest, Supplier, ValueProvider {

    public Object target;

    /**
     * InputFieldController uses this with the field's View, which showNormal and showDisabled then
     * toggle.
     */
    public ListConverter(Object object) {
        target = object;
    }

    /**
     * With 7 the target is a List<String> codec from a default-configured JsonMapper; any other
     * value gives an empty ArrayList.
     */
    public ListConverter(int v) {
        if(v != 7) {
            target = new ArrayList();
        } else {
            JsonMapper.Builder builder = new JsonMapper.Builder();
            target = new JsonMapper(builder).codecFor(
                    new TypeUtil.ParameterizedTypeSpec(null, List.class, new Type[]{String.class}));
        }
    }

    public ListConverter(BinaryMessageSender messenger) {
        target = new MessagePipe<>(messenger, "flutter/system", p0_2.R0);
    }

    public ListConverter(LogSettings settings) {
        target = settings;
    }

    @Override
    public Object get() {
        // Each call pulls the DAO from the wrapped provider and builds a new EventTypeService, so
        // callers get a fresh service every time.
        AlarmDao dao = (AlarmDao) ((ValueProvider) target).get();
        return new EventTypeService(dao);
    }

    public boolean isDebugLogging() {
        // True only when no tag override is set (null or empty both count as unset) and the
        // runtime's log tag is loggable at DEBUG.
        return TextUtils.isEmpty(((LogSettings)target).logTagOverride) &&
                Log.isLoggable(((LogSettings)target).getRuntime().getLogTag(), Log.DEBUG);
    }

    /**
     * Picks a sink by logEventId minus one: ids 1 and 4 each have a single sink, and ids 2 and 5
     * split by the flags (flagged first, then plain when not a new session, else secondary). Id 3
     * and any other id go to defaultLog. Example: id 5 with updatePartialTimestamp false and
     * isNewSession true selects levelFiveSecondaryLog.
     */
    public void logEvent(int logEventId, String event, List<? extends Object> items, boolean updatePartialTimestamp, boolean isNewSession) {
        PreloadedMessagesSaver stats;
        switch(logEventId - 1) {
            case 0:
                stats = ((EventLogger)target).runtime.getLog().levelOneLog;
                break;
            case 1:
                if (updatePartialTimestamp) {
                    stats = ((EventLogger)target).runtime.getLog().levelTwoFlaggedLog;
                } else if (!isNewSession) {
                    stats = ((EventLogger)target).runtime.getLog().levelTwoPlainLog;
                } else {
                    stats = ((EventLogger)target).runtime.getLog().levelTwoSecondaryLog;
                }
                break;
            case 2:
            default:
                stats = ((EventLogger)target).runtime.getLog().defaultLog;
                break;
            // Listing this case after default is harmless; Java matches labels by value, so id 4
            // still lands here.
            case 3:
                stats = ((EventLogger)target).runtime.getLog().levelFourLog;
                break;
            case 4:
                if (updatePartialTimestamp) {
                    stats = ((EventLogger)target).runtime.getLog().levelFiveFlaggedLog;
                } else if (!isNewSession) {
                    stats = ((EventLogger)target).runtime.getLog().levelFivePlainLog;
                } else {
                    stats = ((EventLogger)target).runtime.getLog().levelFiveSecondaryLog;
                }
        }
        // items must be non-null; one to three items become call arguments, while none or more
        // than three log only the event text and drop the items. The two-item call takes event
        // last.
        int length = items.size();
        switch(length) {
            case 1:
                stats.logWithArg(event, items.get(0));
                break;
            case 2:
                stats.logWithTwoArgs(items.get(0), items.get(1), event);
                break;
            case 3:
                stats.logWithThreeArgs(event, items.get(0), items.get(1), items.get(2));
                break;
            default:
                stats.logMessage(event);
        }

    }

    @Override
    public void requestUpdates(com.google.android.gms.common.api.a_2.e_2 apiClient, CompletionSource tcs) throws RemoteException {
        PendingIntent pendingIntent = (PendingIntent) target;
        // apiClient must be a ServiceBackedClient, or the cast fails before any check runs.
        ServiceClient serviceClient = (ServiceBackedClient) apiClient;
        // The intent is checked before the remote service is reached; the service registers it
        // under the client's package name with a TaskCallback wrapping tcs.
        Checks.checkNotNull(pendingIntent, "PendingIntent must be specified.");
        ((RemoteService) serviceClient.getService()).register(pendingIntent,
                            new TaskCallback(tcs),
                            serviceClient.context.getPackageName());
    }

    /**
     * Non-EditText fields get no error look; InputFieldController still shows their message
     * through the feedback layout.
     */
    @Override
    public void showError() {}

    @Override
    public void showNormal() {
        ((View)target).setEnabled(true);
    }

    @Override
    public void showDisabled() {
        ((View)target).setEnabled(false);
    }

    /**
     * Loads the hermetic flag overrides file once and caches the result; overrides are only
     * read on eng/userdebug builds signed with dev or test keys.
     */
    @Override
    public Object supply() {
        // Target must be a Context; below, it may be swapped for its device-protected counterpart.
        Context context = (Context)target;
        Object lock = FlagRegistry.lock;
        Maybe result;
        // The class-level lock means one caller loads while others wait. The stored Maybe, Absent
        // included, is returned by every later call on any instance, so a missing file is not
        // looked for again.
        synchronized(HermeticOverrides.class) {
            result = HermeticOverrides.cached;
            if (result == null) {
                String type = Build.TYPE;
                String tags = Build.TAGS;
                // Example: a userdebug build whose tags contain neither key marker, or a user
                // build with test-keys, yields Absent.
                if (!type.equals("eng") && !type.equals("userdebug")
                        || !tags.contains("dev-keys") && !tags.contains("test-keys")) {
                    result = Absent.INSTANCE;
                } else {
                    UserManager userManager = DirectBoot.userManager;

                    boolean isAtLeastN = true;

                    // From API 24 the file is read from device-protected storage, which is
                    // available before the user unlocks the device; older versions use the context
                    // as given.
                    if (Build.VERSION.SDK_INT < 24) {
                        isAtLeastN = false;
                    }

                    if (isAtLeastN && !context.isDeviceProtectedStorage()) {
                        context = context.createDeviceProtectedStorageContext();
                    }

                    // Disk access is allowed under StrictMode only for this load; the finally
                    // block restores the saved thread policy even when loading throws.
                    StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();

                    try {
                        StrictMode.allowThreadDiskWrites();

                        Maybe overridesFile;
                        File candidate;
                        try {
                            // getDir creates the private directory when it is missing; a
                            // RuntimeException here is logged and treated as no file.
                            candidate = new File(context.getDir("phenotype_hermetic", Context.MODE_PRIVATE), "overrides.txt");
                        } catch (RuntimeException e) {
                            Log.e("HermeticFileOverrides", "no data dir", e);
                            candidate = null;
                        }

                        if (candidate == null) {
                            overridesFile = Absent.INSTANCE;
                        } else if (candidate.exists()) {
                            overridesFile = new Present(candidate);
                        } else {
                            overridesFile = Absent.INSTANCE;
                        }

                        if (!overridesFile.isPresent()) {
                            result = Absent.INSTANCE;
                        } else {
                            final File file = (File)overridesFile.get();

                            try {
                                final BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                                FileOverrides simpleConfiguration;
                                try {
                                    // The outer map is keyed by package and the inner map by
                                    // decoded key; map2 caches decoded values by their raw text.
                                    CompactMap<String, CompactMap<String, String>> map = new CompactMap<>();
                                    HashMap<String, String> map2 = new HashMap<>();

                                    while (true) {
                                        String string = reader.readLine();
                                        if (string == null) {
                                            break;
                                        }
                                        // Limit 3 splits on the first two spaces only, so values
                                        // may contain spaces: "pkg a%20b x y" gives key "a b" and
                                        // value "x y". Blank or two-part lines are logged and
                                        // skipped.
                                        String[] split = string.split(" ", 3);
                                        if (split.length != 3) {
                                            Log.e("HermeticFileOverrides", "Invalid: " + string);
                                            continue;
                                        }
                                        String packageName = new String(split[0]);
                                        String key = Uri.decode(new String(split[1]));

                                        // Identical raw values on different lines reuse one
                                        // decoded string instead of being decoded again.
                                        String value = map2.get(split[2]);

                                        if (value == null) {
                                            String value2 = new String(split[2]);
                                            value = Uri.decode(value2);
                                            // cache decoded values that are short or needed no decoding
                                            if (value.length() < 1024 || value == value2) {
                                                map2.put(value2, value);
                                            }
                                        }

                                        // The inner map is created on a package's first line, so
                                        // the lookup below always finds it.
                                        if (!map.containsKey(packageName)) {
                                            map.put(packageName, new CompactMap<>());
                                        }
                                        map.getOrDefault(packageName, null).put(key, value);
                                    }

                                    Log.w("HermeticFileOverrides", "Parsed " + file.toString() + " for Android package " + context.getPackageName());
                                    simpleConfiguration = new FileOverrides(map);
                                } catch (Throwable th) {
                                    try {
                                        reader.close();
                                    } catch (Throwable th2) {
                                        try {
                                            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class)
                                                    .invoke(th, th2);
                                        } catch (Exception e2) {}
                                    }
                                    throw th;
                                }
                                // The reader is closed on success too, before the parsed overrides
                                // are wrapped as Present.
                                reader.close();
                                result = new Present(simpleConfiguration);
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    } finally {
                        StrictMode.setThreadPolicy(oldPolicy);
                    }
                }
                HermeticOverrides.cached = result;
            }
        }

        return result;
    }

    /**
     * A null string yields null without touching the codec; otherwise the wrapped codec decodes it
     * and may throw IOException.
     */
    public List lookup(String key) throws IOException {
        return key != null ? (List)((JsonCodec)target).decode(key) : null;
    }

    /**
     * Encodes with the same codec that lookup decodes with, but has no null check of its own.
     */
    public String encodeList(List list) {
        return ((JsonCodec)target).encode(list);
    }
}
