/*
 * Click handler for a list row that invokes the owning adapter's callback with the string captured
 * when the row was bound.
 */
package app.install.fragment;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
  public final String name;
  public final ItemListAdapter adapter;

  public ItemClickListener(ItemListAdapter adapter, String name) {
    super();
    this.adapter = adapter;
    this.name = name;
  }

    @Override
    public final void onClick(View it) {
      this.adapter.callback.c(this.name);
    }
}
