/*
 * Shows setup instructions as pages in a ViewPager, with a banner ad above them. The layout
 * binding is inflated lazily on the first getBinding call, so onCreateView, onActivityCreated and
 * the page callback all share the same views. onViewCreated builds the page list: text pages from
 * a string array, then image pages found by reflection on InstructionDrawables. It hands that list
 * and a next-page callback to the pager adapter. The callback advances the pager and sets
 * reachedEnd at the last page, which reveals the finish button. Swiping is blocked, so pages
 * change only through that callback.
 */
package app.install.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.pocket.edition.app3.R;

import app.install.fragment.databinding.FragmentInstructionsBinding;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Ref;

/**
 * A [Fragment] showing the instructions on each page.
 */
public final class InstructionsFragment extends Fragment {

    /**
     * Assigned a new list in onViewCreated. That same list object goes to the adapter and is read
     * by NextPageAction, so both see identical contents.
     */
    public List<InstructionItem> items;
    /**
     * Only ever set to true in this code, so once the last page has been reached the button stays
     * visible on later calls.
     */
    public boolean reachedEnd;
    /**
     * Stops a second AdView from being added if onActivityCreated runs again on this fragment
     * instance.
     */
    public boolean bannerAdded;

    /**
     * Holds the binding so inflation happens once per fragment instance; see BindingInflater in
     * the constructor.
     */
    public final Lazy<FragmentInstructionsBinding> bindingLazy;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!bannerAdded) {
            FrameLayout bannerLayout = getBinding().bannerLayout;
            g.k.c.g_2.d(bannerLayout, "binding.bannerLayout");
            FragmentActivity activity = requireActivity();
            g.k.c.g_2.d(activity, "requireActivity()");
            g.k.c.g_2.e(bannerLayout, "bannerContainer");
            g.k.c.g_2.e(activity, "activity");
            AdView adView = new AdView(activity);
            bannerLayout.addView(adView);
            // A fresh flag, starting false, is handed to the layout listener along with the ad
            // view, its container and the activity.
            Ref.BooleanRef bannerShown = new Ref.BooleanRef();
            bannerShown.element = false;
            bannerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new BannerAdLoader(bannerShown, adView, bannerLayout, activity));
            bannerAdded = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        g.k.c.g_2.e(inflater, "inflater");
        return getBinding().rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            g.k.c.g_2.e(view, "view");
            // A new list on each call, so re-creating the view does not stack duplicate pages onto
            // old ones.
            this.items = new ArrayList<>();
            ArrayList<InstructionItem.ImageItem> imageItems = new ArrayList<>();
            // getFields returns public fields in no guaranteed order, so the order of image pages
            // is not fixed by their declaration order.
            Field[] fields = InstructionDrawables.class.getFields();
            g.k.c.g_2.d(fields, "drawablesFields");
            boolean isNotEmpty = fields.length != 0;
            if (isNotEmpty) {
                for (Field field : fields) {
                    g.k.c.g_2.d(field, "field");
                    String name = field.getName();
                    g.k.c.g_2.d(name, "field.name");
                    if (!(name.startsWith("instruction_image_"))) {
                        continue;
                    }
                    // getInt(null) works because the matching fields are static ints. A non-int
                    // field carrying the prefix would throw, and the catch below rethrows it.
                    int id = field.getInt(null);
                    Drawable drawable = getResources().getDrawable(id, null);
                    if (drawable != null) {
                        g.k.c.g_2.d(drawable, "it");
                        InstructionItem.ImageItem item = new InstructionItem.ImageItem(drawable);
                        imageItems.add(item);
                    }
                }
            }
            g.k.c.g_2.e(imageItems, "$this$toList");
            // Copies the images by count: 0 gives an empty list, 1 a singleton, 2 or more a new
            // ArrayList. These lists are only read afterwards, through addAll.
            int imageCount = imageItems.size();
            List images;
            if (imageCount != 0) {
                if (imageCount != 1) {
                    g.k.c.g_2.e(imageItems, "$this$toMutableList");
                    images = new ArrayList(imageItems);
                } else {
                    images = Collections.singletonList(imageItems.get(0));
                }
            } else {
                images = Collections.emptyList();
            }
            // The same by-count copy is applied to the instruction strings before each one is
            // wrapped in a TextItem, in array order.
            String[] texts = getResources().getStringArray(R.array.instructions);
            g.k.c.g_2.d(texts, "resources.getStringArray(R.array.instructions)");
            g.k.c.g_2.e(texts, "$this$toList");
            int textCount = texts.length;
            List textRes;
            if (textCount != 0) {
                if (textCount != 1) {
                    g.k.c.g_2.e(texts, "$this$toMutableList");
                    g.k.c.g_2.e(texts, "$this$asCollection");
                    List<String> textCollection = Arrays.asList(texts);
                    textRes = new ArrayList<>(textCollection);
                } else {
                    textRes = Collections.singletonList(texts[0]);
                }
            } else {
                textRes = Collections.emptyList();
            }
            int textResCount = textRes.size();
            ArrayList<InstructionItem> builder = new ArrayList<>(textResCount);

            for (String text : (List<String>) textRes) {
                g.k.c.g_2.d(text, "it");
                InstructionItem.TextItem item = new InstructionItem.TextItem(text);
                builder.add(item);
            }

            g.k.c.g_2.e(builder, "builder");
            List<InstructionItem> itemList = this.items;
            if (itemList == null) {
                g.k.c.g_2.i("result");
                throw null;
            }
            // Text pages come first, then images. For example, 3 strings and 2 images give pages
            // 0–2 as text and 3–4 as images, so the last index is 4.
            itemList.addAll(builder);
            itemList.addAll(images);

            final ViewPager pager = getBinding().pager;
            Context context = requireContext();
            g.k.c.g_2.d(context, "requireContext()");
            List<InstructionItem> adapterItems = this.items;
            if (adapterItems == null) {
                g.k.c.g_2.i("result");
                throw null;
            }

            // Called from a page: moves to the next page and shows the button once the last page is reached.
            final class NextPageAction extends g.k.c.h_2 implements g.k.b.l<Integer, g.f_2> {

                @Override
                public Object c(Object value) {
                    ((Number) value).intValue();
                    // Asks the ad holder to act on the activity before moving the page, every time
                    // the callback fires. Its integer argument is ignored.
                    AppOpenAdHolder adHolder = AppOpenAdHolder.instance;
                    FragmentActivity activity = InstructionsFragment.this.requireActivity();
                    g.k.c.g_2.d(activity, "requireActivity()");
                    adHolder.showAdOnAlternate(activity, unnamed.UnitFunction.ONE_ARITY);

                    InstructionsFragment fragment = InstructionsFragment.this;
                    ViewPager pager1 = fragment.getBinding().pager;
                    g.k.c.g_2.d(pager1, "binding.pager");
                    int currentItem = pager1.getCurrentItem();
                    List<InstructionItem> currentItems = fragment.items;
                    if (currentItems == null) {
                        g.k.c.g_2.i("result");
                        throw null;
                    }
                    // Advances only when not already on the last page. With 5 items and current
                    // page 3, it moves to 4. On page 4 it stays put.
                    if (currentItem < currentItems.size() - 1) {
                        ++currentItem;

                        ViewPager pager2 = fragment.getBinding().pager;
                        g.k.c.g_2.d(pager2, "binding.pager");
                        pager2.setCurrentItem(currentItem);
                    }
                    List<InstructionItem> allItems = fragment.items;
                    if (allItems == null) {
                        g.k.c.g_2.i("result");
                        throw null;
                    }
                    // Compares the possibly advanced index with the last index. From page 3 of 5,
                    // the new index 4 equals 4, so the end is reached. With an empty list the last
                    // index is -1 and index 0 never matches.
                    if (currentItem == allItems.size() - 1) {
                        fragment.reachedEnd = true;
                    }
                    if (fragment.reachedEnd) {
                        Button button = fragment.getBinding().button;
                        button.setVisibility(View.VISIBLE);
                        // A new listener is set on every call after the end is reached, each time
                        // replacing the previous one.
                        button.setOnClickListener(new InstructionsDoneListener(fragment));
                    }
                    return g.f_2.a;
                }

                public NextPageAction() {
                    super(1);
                }
            }
            NextPageAction pageAction = new NextPageAction();
            pager.setAdapter(new InstructionsPagerAdapter(context, adapterItems, pageAction));
            // The 60-pixel padding, with clipping off, lets neighbouring pages show at the edges.
            // Pages are spaced 16 pixels apart. Both values are raw pixels, not dp.
            pager.setClipToPadding(false);
            pager.setPadding(60, 60, 60, 60);
            pager.setPageMargin(16);
            // The listener returns true, so the pager's own touch handling never runs and swipes
            // cannot change the page.
            getBinding().pager.setOnTouchListener(ConsumeTouchListener.instance);
        } catch (Throwable thrown) {
            // Passes checked exceptions from reflection, such as from getInt, through unchanged
            // without declaring them.
            throw rethrow(thrown);
        }
    }

    public InstructionsFragment() {
        // Inflates the layout and binds its views on first use.
        final class BindingInflater extends g.k.c.h_2 implements g.k.b.a_2<FragmentInstructionsBinding> {
            @Override
            public Object invoke() {
                // Inflated without a parent, and the root is later cast to RelativeLayout, so the
                // layout's root must be one.
                View view = InstructionsFragment.this.getLayoutInflater().inflate(R.layout.fragment_instructions, null, false);
                int id = R.id.banner_layout;
                FrameLayout bannerLayout = view.findViewById(id);
                if (bannerLayout != null) {
                    id = R.id.button;
                    MaterialButton button = view.findViewById(id);
                    if (button != null) {
                        id = R.id.pager;
                        ViewPager pager = view.findViewById(id);
                        if (pager != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            FragmentInstructionsBinding binding = new FragmentInstructionsBinding(relativeLayout, bannerLayout, button, pager);
                            g.k.c.g_2.d(binding, "FragmentInstructionsBind\u2026g.inflate(layoutInflater)");
                            return binding;
                        }
                    }
                }
                // The id variable holds the last id looked up, so the message names the first
                // required view that was missing. For example, if the button is absent, the
                // message reports R.id.button.
                String resName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resName));
            }

            public BindingInflater() {
                super(0);
            }
        }
        bindingLazy = LazyKt.lazy(new BindingInflater());
    }

    public final FragmentInstructionsBinding getBinding() {
        return bindingLazy.getValue();
    }

    /**
     * Because of erasure the cast does nothing at run time and the original throwable propagates.
     * The RuntimeException return type lets callers write "throw rethrow(…)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
