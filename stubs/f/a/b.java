// Stand-in for the rating-dialog library, which is not served here: only the members that the app calls.
package f.a;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A star of the prompt: it and the stars before it show as picked, the rest as unpicked, and OK
 * turns on, reading "N/5" over the continue text.
 */
public final class b implements View.OnClickListener {
    private final ImageButton[] starButtons;
    private final int pickedImage;
    private final int unpickedImage;
    private final AppCompatButton okButton;
    private final String continueText;

    public b(ImageButton[] starButtons, int pickedImage, int unpickedImage, AppCompatButton okButton, String continueText) {
        this.starButtons = starButtons;
        this.pickedImage = pickedImage;
        this.unpickedImage = unpickedImage;
        this.okButton = okButton;
        this.continueText = continueText;
    }

    @Override
    public void onClick(View star) {
        int picked = 0;
        for (int i = 0; i < starButtons.length; i++) {
            if (starButtons[i] == star) {
                picked = i + 1;
            }
        }
        for (int i = 0; i < starButtons.length; i++) {
            starButtons[i].setImageResource(i < picked ? pickedImage : unpickedImage);
        }
        f_2.stars = picked;
        f_2.b = true;
        okButton.setEnabled(true);
        okButton.setText(picked + "/5\n" + continueText);
    }
}
