// Stand-in for the rating-dialog library, which is not served here: only the members that the app calls.
package f.a;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

/**
 * "Never ask again" of the prompt: remembers that under the library's keys and closes it.
 */
public final class e_2 implements View.OnClickListener {
    private final Activity activity;
    private final DialogInterface dialog;

    public e_2(Activity activity, DialogInterface dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.getSharedPreferences("SP_RATE_LIBRARY", 0).edit().putBoolean("SP_KEY_NEVER_ASK_AGAIN", true).apply();
        dialog.dismiss();
    }
}
