/*
 * The fragment's layout is inflated lazily through bindingLazy on the first getBinding call, and a
 * banner AdView is added to its container at most once per instance. onViewCreated asks for
 * storage read and write permissions if either is missing. It then fills the RecyclerView with the
 * names of assets under files/ whose names contain mod, each wired to a DownloadDialogAction.
 * While the activity preference R.string.saved_rate is false, it also builds and shows a rating
 * dialog with a RateCallback. The dialog fields are shared with DownloadDialogAction and
 * DownloadClickListener, which assign them per dialog; the static getters are the checked way to
 * read them.
 */
package app.install.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.pocket.edition.app3.R;

import app.install.fragment.databinding.FragmentInstallBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Ref;

/**
 * Lists the bundled mod files and lets the user install one.
 * Layout: fragment_install.xml
 */
public final class InstallFragment extends Fragment
{
    public static final int DEFAULT_FLAGS = 0;
    /**
     * These four fields hold the views of the open download dialog; they stay null until
     * DownloadDialogAction first assigns them and are replaced again for the follow-up install
     * dialog.
     */
    public TextView completedText;
    public ProgressBar lineBar;
    public AlertDialog dialog;
    public Button downloadButton;
    /**
     * Assigned in onViewCreated from the binding; before that it is null.
     */
    public RecyclerView recycler;
    /**
     * Created once on the first getValue; every later call returns the same binding, and with it
     * the same view tree.
     */
    public final Lazy<FragmentInstallBinding> bindingLazy;
    /**
     * Set after the banner is added, so a repeated onActivityCreated on the same instance does not
     * add a second AdView.
     */
    public boolean bannerShown;

    public InstallFragment()
    {
        super();
        // Supplies the binding for bindingLazy; the inflate runs only on the first getBinding
        // call, when getLayoutInflater is available.
        final class BindingFactory extends g.k.c.h_2 implements g.k.b.a_2<FragmentInstallBinding> {
            @Override
            public Object invoke()
            {
                View inflate = getLayoutInflater().inflate(R.layout.fragment_install, null, false);
                // missingId is advanced after each view found, so the exception below names the
                // first missing one, banner_layout or recycler.
                int missingId = R.id.banner_layout;
                FrameLayout bannerLayout = inflate.findViewById(R.id.banner_layout);
                if (bannerLayout != null) {
                    missingId = R.id.recycler;
                    RecyclerView recyclerView = inflate.findViewById(R.id.recycler);
                    if (recyclerView != null) {
                        // The layout's root must be a RelativeLayout, or this cast throws
                        // ClassCastException.
                        FragmentInstallBinding binding = new FragmentInstallBinding((RelativeLayout) inflate, bannerLayout, recyclerView);
                        g.k.c.g_2.d(binding, "FragmentInstallBinding.inflate(layoutInflater)");
                        return binding;
                    }
                }
                String resourceName = inflate.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            public BindingFactory()
            {
                super(0);
            }
        }
        bindingLazy = LazyKt.lazy(new BindingFactory());
    }

    /**
     * The first call inflates the layout; all later calls return the same binding.
     */
    public final FragmentInstallBinding getBinding() {
        return this.bindingLazy.getValue();
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // The AdView goes into banner_layout only on the first pass through here for this
        // instance.
        if (!this.bannerShown) {
            FrameLayout frameLayout = getBinding().bannerLayout;
            g.k.c.g_2.d(frameLayout, "binding.bannerLayout");
            FragmentActivity activity = requireActivity();
            g.k.c.g_2.d(activity, "requireActivity()");
            g.k.c.g_2.e(frameLayout, "bannerContainer");
            g.k.c.g_2.e(activity, "activity");
            AdView adView = new AdView(activity);
            frameLayout.addView(adView);
            // A mutable boolean holder, starting false, given to BannerAdLoader together with the
            // AdView, the container and the activity.
            Ref.BooleanRef adLoaded = new Ref.BooleanRef();
            adLoaded.element = false;
            // The listener fires on layout passes of the container's view tree, after the AdView
            // has been added to it.
            frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new BannerAdLoader(adLoaded, adView, frameLayout, activity));
            this.bannerShown = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        g.k.c.g_2.e(inflater, "inflater");
        // Ignores container and returns the lazily built root, so every call gives the same view
        // instance.
        return getBinding().rootView;
    }

    @Override
    public void onViewCreated(View v, Bundle bundle)
    {
        // Wraps the body so checked exceptions, such as an IOException from assets.list, are
        // rethrown unchecked by sneakyThrow.
        try {
            g.k.c.g_2.e(v, "view");
            Context context = requireContext();
            g.k.c.g_2.d(context, "requireContext()");
            // Both permissions are checked in order; the loop stops at the first one not granted.
            String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            boolean allGranted = true;
            for (String permissionName : permission) {
                if (permissionName == null) {
                    throw new IllegalArgumentException("permission is null");
                }
                // Checks against this process's own pid and uid, the same identity the app runs
                // under.
                if (context.checkPermission(permissionName, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (!allGranted) {
                FragmentActivity activity = requireActivity();
                String[] toRequest = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                // Runtime requests exist only from API 23; below that ActivityCompat posts the
                // request to the main looper. Either way it uses request code 321.
                ActivityCompat.requestPermissions(activity, toRequest, 321);
            }
            // Taken from the binding and kept in the field, which the null check below then reads.
            RecyclerView recycler = getBinding().recycler;
            g.k.c.g_2.d(recycler, "binding.recycler");
            this.recycler = recycler;
            List<String> list = new ArrayList();
            AssetManager assets;
            String[] assetList;
            Activity hostActivity = getActivity();
            // Without a host activity or an AssetManager, assetList stays null and the adapter
            // receives an empty list.
            if (hostActivity != null && (assets = hostActivity.getAssets()) != null) {
                assetList = assets.list("files");
            } else {
                assetList = null;
            }
            if (assetList != null) {
                for (String name : assetList) {
                    g.k.c.g_2.d(name, "name");
                    // A case-sensitive substring match: mod_pack.zip and model.png are kept,
                    // Mod.zip is not.
                    if(name.contains("mod"))
                        list.add(name);
                }
            }
            RecyclerView recyclerView = this.recycler;
            // The field was set a few lines above, so this check passes here.
            if (recyclerView == null) {
                g.k.c.g_2.i("recycler");
                throw null;
            }
            Context adapterContext = requireContext();
            g.k.c.g_2.d(adapterContext, "requireContext()");
            // Each list item gets a DownloadDialogAction bound to this fragment, which builds the
            // download dialog for the chosen name.
            recyclerView.setAdapter(new ItemListAdapter(adapterContext, list, new DownloadDialogAction(this)));

            // Activity-scoped preferences; RateCallback sets the same R.string.saved_rate key to
            // true for ratings of 4 or more, and until then the dialog appears on every
            // onViewCreated.
            SharedPreferences prefs = requireActivity().getPreferences(Context.MODE_PRIVATE);
            boolean rated = prefs.getBoolean(this.getString(R.string.saved_rate), false);
            if (!rated) {
                // Builds and shows the rating dialog
                Activity rateActivity = requireActivity();
                String title = this.getString(R.string.rate_title);
                String content = this.getString(R.string.rate_content);
                String continueText = this.getString(R.string.rate_continue);
                String googlePlayText = this.getString(R.string.g_p_text);
                String clickHereText = this.getString(R.string.click_here);
                String cancelText = this.getString(R.string.rate_cancel);
                String thanksText = this.getString(R.string.rate_thank);
                // One color is parsed once and reused for the background, the OK button tint and
                // the title and content text.
                int color = Color.parseColor("#FF9800");
                RateCallback callback = new RateCallback(this);
                // Each text falls back to a built-in English default when its resource is empty.
                if (title == null || title.equals(""))
                {
                    title = "Rate Us";
                }
                if (content == null || content.equals(""))
                {
                    content = "Tell others what you think about this app";
                }
                if (continueText == null || continueText.equals(""))
                {
                    continueText = "Continue";
                }
                if (googlePlayText == null || googlePlayText.equals(""))
                {
                    googlePlayText = "Please take a moment and rate us on Google Play";
                }
                if (clickHereText == null || clickHereText.equals(""))
                {
                    clickHereText = "click here";
                }
                if (cancelText == null || cancelText.equals(""))
                {
                    cancelText = "Cancel";
                }
                if (thanksText == null || thanksText.equals(""))
                {
                    thanksText = "Thanks for the feedback";
                }
                f.a.f_2.b = false;
                long currentTimeMillis = System.currentTimeMillis();
                // The ask time goes to a separate SP_RATE_LIBRARY preferences file, not to the
                // activity preferences read above.
                SharedPreferences.Editor editor = rateActivity.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE).edit();
                editor.putLong("SP_KEY_LAST_ASK_TIME", currentTimeMillis);
                editor.apply();
                AlertDialog.Builder builder = new AlertDialog.Builder(rateActivity);
                View dialogView = rateActivity.getLayoutInflater().inflate(R.layout.dialog_rate, null);
                builder.setView(dialogView);
                AlertDialog rateDialog = builder.create();
                // The dialog cannot be dismissed by back press or by a touch outside it, only
                // through the listeners on its own buttons.
                rateDialog.setCancelable(false);
                rateDialog.setCanceledOnTouchOutside(false);
                RelativeLayout background = (RelativeLayout) dialogView.findViewById(R.id.alert_LAY_back);
                AppCompatButton okButton = (AppCompatButton) dialogView.findViewById(R.id.alert_BTN_ok);
                Button laterButton = (Button) dialogView.findViewById(R.id.alert_BTN_later);
                Button stopButton = (Button) dialogView.findViewById(R.id.alert_BTN_stop);
                TextView titleText = (TextView) dialogView.findViewById(R.id.alert_LBL_title);
                TextView contentText = (TextView) dialogView.findViewById(R.id.alert_LBL_content);
                TextView googleText = (TextView) dialogView.findViewById(R.id.alert_LBL_google);
                View stars = dialogView.findViewById(R.id.alert_LAY_stars);
                ImageView googleImage = (ImageView) dialogView.findViewById(R.id.alert_IMG_google);
                ImageButton star1 = (ImageButton) dialogView.findViewById(R.id.alert_BTN_star_1);
                ImageButton star2 = (ImageButton) dialogView.findViewById(R.id.alert_BTN_star_2);
                ImageButton star3 = (ImageButton) dialogView.findViewById(R.id.alert_BTN_star_3);
                ImageButton star4 = (ImageButton) dialogView.findViewById(R.id.alert_BTN_star_4);
                ImageButton star5 = (ImageButton) dialogView.findViewById(R.id.alert_BTN_star_5);
                // Stars in order 1 to 5; one listener instance receives them all, together with
                // the picked and unpicked drawables and the OK button.
                ImageButton[] starButtons = {star1, star2, star3, star4, star5};
                // The store text and image start hidden; f.a.c_2 receives both views.
                googleText.setVisibility(View.GONE);
                googleImage.setVisibility(View.GONE);
                background.setBackgroundColor(color);
                okButton.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                titleText.setTextColor(color);
                contentText.setTextColor(color);
                // Masking drops the alpha byte so %06X gives six hex digits: 0xFFFF9800 & 0xFFFFFF
                // is 0xFF9800, formatted as #FF9800.
                int rgb = color & 0xffffff;
                laterButton.setTextColor(Color.parseColor(f.a.f_2.a(String.format("#%06X", rgb), -33)));
                stopButton.setTextColor(Color.parseColor(f.a.f_2.a(String.format("#%06X", Integer.valueOf(rgb)), -33)));
                f.a.b starListener = new f.a.b(starButtons, R.drawable.star_picked, R.drawable.star_unpicked, okButton, continueText);
                star1.setOnClickListener(starListener);
                star2.setOnClickListener(starListener);
                star3.setOnClickListener(starListener);
                star4.setOnClickListener(starListener);
                star5.setOnClickListener(starListener);
                titleText.setText(title);
                contentText.setText(content);
                if (!continueText.equals("")) {
                    okButton.setText(continueText);
                    // The second setText replaces the first, so the button reads ?/5 above
                    // continueText.
                    okButton.setText("?/5\n" + continueText);
                    okButton.setOnClickListener(new f.a.c_2(-1, rateActivity, thanksText, rateDialog, titleText, contentText, stars, stopButton, googleText,
                            googleImage, googlePlayText, okButton, clickHereText, laterButton, cancelText, callback));
                } else {
                    okButton.setVisibility(View.INVISIBLE);
                }
                // The OK button starts disabled; the star listener was given okButton.
                okButton.setEnabled(false);
                laterButton.setText("Ask me later");
                laterButton.setOnClickListener(new f.a.d_2(rateDialog));
                stopButton.setText("Never ask again");
                stopButton.setOnClickListener(new f.a.e_2(rateActivity, rateDialog));
                // Final labels: the later button shows cancelText and the stop button is hidden,
                // so the dialog offers stars, OK and that one button.
                laterButton.setText(cancelText);
                stopButton.setVisibility(View.GONE);
                rateDialog.show();
            }
        } catch (Throwable undeclared) {
            // Any failure above, such as the IOException from assets.list, leaves onViewCreated
            // unchecked.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * When the field is unset, it calls g.k.c.g_2.i with the field name, and the following throw
     * null raises a NullPointerException if that call returns; the getter never returns null.
     */
    public static final AlertDialog getDialog(InstallFragment fragment) {
        AlertDialog dialog = fragment.dialog;
        if (dialog == null) {
            g.k.c.g_2.i("dialog");
            throw null;
        }
        return dialog;
    }

    /**
     * Same check as getDialog, for the button of the most recently built dialog.
     */
    public static final Button getDownloadButton(InstallFragment fragment) {
        Button button = fragment.downloadButton;
        if (button == null) {
            g.k.c.g_2.i("downloadButton");
            throw null;
        }
        return button;
    }

    /**
     * Same check as getDialog, for the progress bar of the most recently built dialog.
     */
    public static final ProgressBar getLineBar(InstallFragment fragment) {
        ProgressBar bar = fragment.lineBar;
        if (bar == null) {
            g.k.c.g_2.i("lineBar");
            throw null;
        }
        return bar;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Callers write throw sneakyThrow(e), so the compiler sees the branch end; the method
        // itself never returns.
        throw (T) thrown;
    }
}
