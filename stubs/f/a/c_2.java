// Stand-in for the rating-dialog library, which is not served here: only the members that the app calls.
package f.a;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

/**
 * OK of the prompt: hands the picked stars (noStars while none is picked) to the callback and
 * closes the prompt.
 */
public final class c_2 implements View.OnClickListener {
    private final int noStars;
    private final DialogInterface dialog;
    private final f_2.a_2 callback;

    public c_2(int noStars, Activity activity, String thanksText, DialogInterface dialog, TextView title, TextView content,
               View stars, Button stopButton, TextView googleText, ImageView googleImage, String googlePlayText,
               AppCompatButton okButton, String clickHereText, Button laterButton, String cancelText, f_2.a_2 callback) {
        this.noStars = noStars;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.a(f_2.b ? f_2.stars : noStars);
        dialog.dismiss();
    }
}
