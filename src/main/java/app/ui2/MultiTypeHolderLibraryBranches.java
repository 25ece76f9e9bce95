package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import com.adyen.checkout.core.PaymentMethodHandler;
import com.adyen.checkout.core.PaymentReference;
import com.adyen.checkout.core.StartPaymentParameters;
import com.adyen.checkout.ui.internal.common.activity.CheckoutActivity;

import analytics.SmartAccessService;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.network.interceptor.ConnectionCache;

import collections.CompactMap;
import segments.Segment;
import tasks.TaskScheduler;

/**
 * The library branches of MultiTypeHolder (OkHttp's connection pool and path segments, a settings
 * content provider's query, Adyen Checkout's payment method handler), moved verbatim (the
 * constructors keep MultiTypeHolder's name) and left out of the build; see README.
 */
final class MultiTypeHolderLibraryBranches
        implements PaymentMethodHandler {

    public Object data;
    public int kind;

    public MultiTypeHolder(ConnectionCache data) {
        this.kind = 8;
        this.data = data;
    }

    /**
     * Kind 2 gets a Segment list, 4 a HashMap, 8 a ConnectionCache in minutes, and any other kind
     * an ArrayDeque.
     */
    public MultiTypeHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            default: {
                data = new ArrayDeque<>();
                break;
            }
            case 2: {
                data = new ArrayList<Segment>(5);
                break;
            }
            case 4:
                data = new HashMap<>(10);
                break;
            case 8: {
                TimeUnit timeUnit = TimeUnit.MINUTES;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
                data = new ConnectionCache(TaskScheduler.DEFAULT, timeUnit);
                break;
            }
        }
    }

    public MultiTypeHolder(TimeUnit timeUnit) {
        this.kind = 8;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        data = new ConnectionCache(TaskScheduler.DEFAULT, timeUnit);
    }

    public final void add(Segment type) {
        ((List<Segment>) data).add(type);
    }

    public final Segment get(int paramInt) {
        return ((List<Segment>) data).get(paramInt);
    }

    public final int size() {
        return ((List<Segment>) data).size();
    }

    public final Object queryMap() {
        final SmartAccessService outer = (SmartAccessService) data;
        final Cursor query = outer.resolver.query(outer.uri, SmartAccessService.PROJECTION, null, null, null);
        // A null cursor gives an empty map instead of failing.
        if (query == null) {
            return Collections.emptyMap();
        }

        Map<String, String> linkedHashMap = null;
        try {
            final int count = query.getCount();
            if (count == 0) {
                linkedHashMap = Collections.emptyMap();
            } else {
                // Above 256 rows, a HashMap sized to count with load factor 1.0 fills without
                // resizing. For example, 1000 rows get capacity 1024 and threshold 1024.
                if (count <= 256) {
                    linkedHashMap = new CompactMap<String, String>(count);
                } else {
                    linkedHashMap = new HashMap<String, String>(count, 1.0f);
                }
                while (query.moveToNext()) {
                    // Column 0 is the key and column 1 the value. For duplicate keys the later row
                    // wins.
                    linkedHashMap.put(query.getString(0), query.getString(1));
                }
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            query.close();
        }
        return linkedHashMap;
    }

    @Override
    public final void handlePaymentMethodDetails(
            Activity activity, int requestCode) {
        // Any activity started with this requestCode is finished before CheckoutActivity is
        // started with the same code.
        activity.finishActivity(requestCode);
        startCheckerActivity(activity, requestCode, ((StartPaymentParameters) data).getPaymentReference());
    }

    private void startCheckerActivity(
            Activity activity,
            int requestCode,
            PaymentReference paymentReference) {
        int checkoutState = CheckoutActivity.l1;
        Intent intent = new Intent(activity, CheckoutActivity.class);
        intent.putExtra("EXTRA_PAYMENT_REFERENCE", paymentReference);
        activity.startActivityForResult(intent, requestCode);
        // Passing 0 for both animations starts the checkout screen without a transition.
        activity.overridePendingTransition(
                0,
                0
        );
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 2: {
                final StringBuffer value = new StringBuffer();
                // Starts at index 1, so segment 0 is never printed. A '/' goes between segments
                // only when the next one has type 1 or 2. For example, [s0, a, b(type 1), c(type
                // 3)] gives "a/bc".
                for (int i2 = 1; i2 < size(); ++i2) {
                    value.append(get(i2));
                    if (i2 < size() - 1) {
                        final int type = get(i2 + 1).type;
                        if (type == 1 || type == 2) {
                            value.append('/');
                        }
                    }
                }
                return value.toString();
            }
            case 7:
                return ((Field) data).toString();
            default:
                return super.toString();
        }
    }
}