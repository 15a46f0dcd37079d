package app.install.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.pocket.edition.app3.R;

public final class RateCallback implements f.a.f_2.a_2{
    public final InstallFragment fragment;

    public RateCallback(InstallFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void a(int rating){
        // Only 4 and 5 lead to the store and mark the app as rated; 3 or below returns with no
        // effect.
        if(rating>=4){
            try{
                Activity activity = fragment.getActivity();
                Uri parse = Uri.parse("market://details?id="+(activity != null ? activity.getPackageName() : null));
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                fragment.startActivity(intent);
            }catch(ActivityNotFoundException e){
                Activity activity = fragment.getActivity();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("https://play.google.com/store/apps/details?id=");
                stringBuilder.append(activity != null ? activity.getPackageName() : null);
                Uri parse1 = Uri.parse(stringBuilder.toString());
                Intent intent = new Intent("android.intent.action.VIEW", parse1);
                fragment.startActivity(intent);
            }

            // Written after either launch succeeds, so a rating of 4 or more hides the dialog on
            // later visits.
            SharedPreferences.Editor editor = fragment.requireActivity().getPreferences(Context.MODE_PRIVATE).edit();
            editor.putBoolean(fragment.getString(R.string.saved_rate), true);
            editor.apply();
        }
    }
}
