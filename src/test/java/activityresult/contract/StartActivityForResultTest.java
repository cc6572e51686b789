/*
 * Checks that the plain start-for-result contract passes the caller's intent through unchanged and
 * wraps a result code together with its data intent.
 */
package activityresult.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityForResultTest {

    private final StartActivityForResult contract = new StartActivityForResult();

    @Test
    public void createIntentHandsTheCallersIntentOnAndParseResultWrapsCodeAndData() {
        Intent input = new Intent("some.action");
        // The very same instance must come back, not a copy.
        assertSame(input, contract.createIntent(RuntimeEnvironment.getApplication(), input));
        Intent data = new Intent();
        // A cancelled code is used to show that the wrapping does not depend on success.
        ActivityResult result = contract.parseResult(Activity.RESULT_CANCELED, data);
        assertEquals(Activity.RESULT_CANCELED, result.getResultCode());
        assertSame(data, result.getData());
    }
}
