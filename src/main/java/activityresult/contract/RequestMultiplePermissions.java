package activityresult.contract;

import android.content.Context;
import android.content.Intent;

import b5.d_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import m4.h_2;
import m4.l_2;

import n4.w_2;

import y4.e_2;
import y4.g_2;

/**
* An ActivityResultContract to request multiple permissions from the user.
*
* <p>The result maps each requested permission to whether it was granted.
*/
public final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String, Boolean>> {
    /**
     * Shared holder for createIntent, built with a null marker argument.
     */
    public static final Companion Companion = new Companion(null);

    @Override
    public Intent createIntent(Context context, String[] input) {
        g_2.e(context, "context");
        g_2.e(input, "input");
        return Companion.createIntent(input);
    }

    @Override
    public ActivityResultContract.SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] input) {
        g_2.e(context, "context");
        g_2.e(input, "input");

        // An empty request is answered at once, without launching the permission screen.
        if (input.length == 0) {
            return new SynchronousResult<>(w_2.d());
        }

        boolean allGranted = true;
        // One nonzero check is enough to stop the scan and fall through to the launch; only an
        // all-zero pass skips it.
        for (String perm : input) {
            if (androidx.core.content.a_2.a(context, perm) != 0) {
                allGranted = false;
                break;
            }
        }

        if (allGranted) {
            // Short circuit if we are already granted all permissions
            Map result = new LinkedHashMap<>(d_2.a(w_2.a(input.length), 16));

            for (String element : input) {
                // Every permission maps to true. A repeated name collapses into one map entry, and
                // map order follows the input.
                h_2 pair = l_2.a(element, true);
                result.put(pair.c(), pair.d());
            }

            return new SynchronousResult<>(result);
        }
        else {
            return null;
        }
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK; any other code, including a cancel, gives the same answer as a
        // missing intent.
        if (resultCode != -1) {
            return w_2.d();
        }

        if (intent == null) {
            return w_2.d();
        }

        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (grantResults != null && permissions != null) {
            Collection result = new ArrayList(grantResults.length);

            for (int attempt = 0; attempt < grantResults.length; ++attempt) {
                // 0 is PackageManager.PERMISSION_GRANTED. The list keeps one Boolean per grant
                // entry, in order, so it is paired with permissions by position.
                result.add(grantResults[attempt] == 0);
            }

            return w_2.g(n4.g_2.o(n4.a_2.e(permissions), result));
        } else {
            return w_2.d();
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(e_2 marker) {
            this();
        }

        public final Intent createIntent(String[] input) {
            g_2.e(input, "input");
            // The PERMISSIONS extra key matches the one parseResult reads back from the result
            // intent.
            Intent intent = (new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS"))
                    .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            g_2.d(intent, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
            return intent;
        }
    }
}
