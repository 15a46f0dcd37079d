/*
 * Supplies ViewPager pages for a list of instruction items, inflating an image layout or a text
 * layout for each item and wiring its button to nextClick with the page index. instantiateItem
 * builds views for all items, adds the one at the requested position to the container and returns
 * it as the page key; destroyItem removes that same view.
 */
package app.install.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.pocket.edition.app3.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InstructionsPagerAdapter extends PagerAdapter {
    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // The object returned by instantiateItem is the page view itself, so identity comparison
        // is enough.
        return view == object;
    }

    @SuppressLint("CutPasteId")
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // A view is inflated for every item on each call, but only the one at position is attached
        // and returned.
        final List<View> views = new ArrayList<>();
        for (InstructionItem item : items) {
            final View view;
            final Button button;
            final ButtonClickListener clickListener;
            if (item instanceof InstructionItem.ImageItem) {
                view = LayoutInflater.from(context).inflate(R.layout.instructions_item_image, null);
                // On the final page the image layout's button is hidden, since there is no next
                // page.
                if (position == items.size() - 1) {
                    view.<Button>findViewById(R.id.button).setVisibility(View.INVISIBLE);
                }
                view.<ImageView>findViewById(R.id.image).setBackground(((InstructionItem.ImageItem) item).image);
                button = view.findViewById(R.id.button);
                // The listener carries the requested page position, so a click reports that page's
                // index.
                clickListener = new ButtonClickListener(1, position);
            } else if (item instanceof InstructionItem.TextItem) {
                view = LayoutInflater.from(context).inflate(R.layout.instructions_item_text, null);
                view.<TextView>findViewById(R.id.image).setText(((InstructionItem.TextItem) item).text);
                button = view.findViewById(R.id.button);
                clickListener = new ButtonClickListener(0, position);
            } else continue;

            button.setOnClickListener(clickListener);
            views.add(view);
        }
        container.addView(views.get(position));
        return views.get(position);
    }

    // one listener class serves both item layouts; type tells which one it was made for
    private final class ButtonClickListener implements View.OnClickListener {
        private final int type;
        private final int position;

        ButtonClickListener(int type, int position) {
            this.type = type;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Both types forward the page position to nextClick; this class is only built with 0
            // or 1.
            switch (type) {
                case 0:
                    nextClick.invoke(position);
                    break;
                case 1:
                    nextClick.invoke(position);
                    break;
                default:
                    throw new NullPointerException();
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object any) {
        // Removes the same view that instantiateItem added and returned.
        container.removeView((View) any);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public Context context;
    public List<? extends InstructionItem> items;
    public final Function1<Integer, Unit> nextClick;

    @SuppressWarnings("unchecked")
    public InstructionsPagerAdapter(
            Context context,
            List<? extends InstructionItem> data,
            Function1<? super Integer, Unit> nextClick
    ) {
        super();
        this.context = context;
        this.items = data;
        // A function accepting any supertype of Integer can always accept an Integer, so it is
        // stored typed as Function1<Integer, Unit>.
        this.nextClick = (Function1<Integer, Unit>) nextClick;
    }
}
