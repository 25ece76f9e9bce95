/*
 * Reports whether the app may post notifications, using the context and the NotificationManager
 * obtained once at construction. On Android N and later it asks NotificationManager directly. On
 * older versions it looks up AppOpsManager.checkOpNoThrow and the OP_POST_NOTIFICATION constant by
 * reflection and counts only MODE_ALLOWED as enabled.
 */
package app.notify;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;

/**
 * Helper class to allow compatibility with devices running API < 24 for checking
 * notification manager status
 */
public final class NotificationHelper {
    public final NotificationManager notificationManager;
    public final Context context;

    static {
        new HashSet<>();
    }

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public final boolean areNotificationsEnabled() {
        boolean ok = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ok = notificationManager.areNotificationsEnabled();
        } else {
            AppOpsManager appOps = (AppOpsManager)
                    context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            // The uid and package name identify this app to the app-ops check.
            int uid = appInfo.uid;
            try {
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                // The field is static, so the argument passed to get is ignored. The op code, uid
                // and package follow the order of checkOpNoThrow(int, int, String).
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                ok = ((Integer) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg)
                ) == AppOpsManager.MODE_ALLOWED;

            } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException
                    | InvocationTargetException | IllegalAccessException | RuntimeException e) {
                // Fall back to reporting notifications as enabled.
            }
        }
        return ok;
    }
}
