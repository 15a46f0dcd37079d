// Stand-in for the rating-dialog library, which is not served here: only the members that the app calls.
package f.a;

import android.content.DialogInterface;
import android.view.View;

/**
 * "Later" (here Cancel) of the prompt: closes it.
 */
public final class d_2 implements View.OnClickListener {
    private final DialogInterface dialog;

    public d_2(DialogInterface dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
