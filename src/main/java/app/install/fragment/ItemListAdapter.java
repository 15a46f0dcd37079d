/*
 * Shows a list of strings in a RecyclerView. Each row is inflated from the file_item layout and
 * wrapped in an ItemViewHolder that caches its name text and whole-row container. Binding writes
 * the row's string into the name view and attaches an ItemClickListener carrying that string, so a
 * tap on the row invokes the callback with it. Null or empty lists report zero items, and binding
 * is then skipped.
 */
package app.install.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pocket.edition.app3.R;

import java.util.Collection;
import java.util.List;

public final class ItemListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<String> strings;
    /**
     * Invoked by ItemClickListener with the string of the tapped row.
     */
    public final g.k.b.l<String, g.f_2> callback;

    public ItemListAdapter(Context context, List<String> strings, g.k.b.l<? super String, g.f_2> callback) {
        super();
        g.k.c.g_2.e(context, "context");
        g.k.c.g_2.e(strings, "strings");
        g.k.c.g_2.e(callback, "callback");
        this.context = context;
        this.strings = strings;
        // An unchecked cast narrowing the wildcard parameter, so the field can be invoked with a
        // String.
        this.callback = (g.k.b.l<String, g.f_2>) callback;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        g.k.c.g_2.e(parent, "parent");
        // The parent supplies layout parameters, and attachToRoot is false because RecyclerView
        // adds the row itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.file_item, parent, false);
        g.k.c.g_2.d(itemView, "LayoutInflater.from(cont\u2026      false\n            )");
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        g.k.c.g_2.e(holder, "holder");
        Collection itemStrings = this.strings;
        // Guards against a null or empty list. getItemCount returns 0 in those cases, so this path
        // normally is not reached then.
        boolean isNotEmpty = itemStrings != null && !itemStrings.isEmpty();
        if (isNotEmpty) {
            final String string = this.strings.get(position);
            TextView itemName = holder.itemName;
            g.k.c.g_2.d(itemName, "holder.itemName");
            itemName.setText(this.strings.get(position));
            // Each bind installs a new listener holding this position's string, so a recycled
            // holder never keeps its previous row's value.
            holder.wholeView.setOnClickListener(new ItemClickListener(this, string));
        }

    }

    @Override
    public int getItemCount() {
        Collection itemStrings = this.strings;
        boolean isNotEmpty = itemStrings != null && !itemStrings.isEmpty();
        return isNotEmpty ? this.strings.size() : 0;
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView itemName;
        public final ConstraintLayout wholeView;

        public ItemViewHolder(View view) {
            super(view);
            g.k.c.g_2.e(view, "view");
            // Assumes the row layout has a TextView with id name and a ConstraintLayout with id
            // whole_view; a different view type at either id fails the cast.
            View found = view.findViewById(R.id.name);
            this.itemName = (TextView) found;
            found = view.findViewById(R.id.whole_view);
            this.wholeView = (ConstraintLayout) found;
        }
    }
}
