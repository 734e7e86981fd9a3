// Replacement of what the B4A runtime gives each activity (stubs/, not B4A's code): its BA,
// which is paused unless the activity is resumed.
package anywheresoftware.b4a;

import android.app.Activity;
import android.os.Bundle;

public class B4AActivity extends Activity {
    public BA activityBA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBA = new BA(this, null, null, getPackageName(), getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityBA.setActivityPaused(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityBA.setActivityPaused(true);
    }
}
