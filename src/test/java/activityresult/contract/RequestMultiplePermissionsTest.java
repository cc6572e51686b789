/*
 * Checks the multiple-permissions contract in three parts: the intent it builds, how it reads
 * grant results back into a map from permission to granted, and when it can answer without
 * launching anything. The extra keys are written out here so the test can read and fill the intent
 * directly.
 */
package activityresult.contract;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RequestMultiplePermissionsTest {

    private static final String EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";
    private static final String EXTRA_GRANTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";
    /**
     * The permissions are requested in this order, and the grant arrays below are matched against
     * it by position.
     */
    private final String[] both = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private final RequestMultiplePermissions contract = new RequestMultiplePermissions();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void createIntentCarriesThePermissionsThatParseResultReadsBack() {
        Intent intent = contract.createIntent(app, both);
        assertArrayEquals(both, intent.getStringArrayExtra(EXTRA_PERMISSIONS));
        // Fills in grant results as a finished request would; the first code pairs with CAMERA and
        // the second with RECORD_AUDIO.
        intent.putExtra(EXTRA_GRANTS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Map<String, Boolean> result = contract.parseResult(Activity.RESULT_OK, intent);
        assertEquals(Boolean.TRUE, result.get(Manifest.permission.CAMERA));
        assertEquals(Boolean.FALSE, result.get(Manifest.permission.RECORD_AUDIO));
    }

    @Test
    public void synchronousResultAnswersEmptyAndAllGrantedRequestsOnly() {
        // An empty request is answered at once with an empty map.
        assertTrue(contract.getSynchronousResult(app, new String[0]).getValue().isEmpty());
        // Grants made on the shadow application last for the rest of this test, so the steps below
        // depend on this order.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // With one of the two permissions still missing, null means the request has to be
        // launched.
        assertNull(contract.getSynchronousResult(app, both));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Map<String, Boolean> granted = contract.getSynchronousResult(app, both).getValue();
        assertEquals(2, granted.size());
        assertEquals(Boolean.TRUE, granted.get(Manifest.permission.CAMERA));
        assertEquals(Boolean.TRUE, granted.get(Manifest.permission.RECORD_AUDIO));
    }

    @Test
    public void parseResultIsEmptyForOtherCodesAndMissingData() {
        Intent intent = contract.createIntent(app, both).putExtra(EXTRA_GRANTS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Both permissions are granted in the extras, yet a cancelled result still gives an empty
        // map; null data and data without the extras give empty maps too.
        assertTrue(contract.parseResult(Activity.RESULT_CANCELED, intent).isEmpty());
        assertTrue(contract.parseResult(Activity.RESULT_OK, null).isEmpty());
        assertTrue(contract.parseResult(Activity.RESULT_OK, new Intent()).isEmpty());
    }
}
