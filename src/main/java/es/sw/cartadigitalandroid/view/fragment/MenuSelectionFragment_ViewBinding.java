/*
 * Assigns MenuSelectionFragment's RecyclerView from the inflated layout by resource id, failing if
 * it is missing or not a RecyclerView, and clears it again on unbind.
 */
package es.sw.cartadigitalandroid.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class MenuSelectionFragment_ViewBinding implements Unbinder
{
    private MenuSelectionFragment target;

    public MenuSelectionFragment_ViewBinding(MenuSelectionFragment target, View source)
    {
        this.target = target;

        target.menuSelectionRV = Utils.findRequiredViewAsType(source, R.id.fm_section_rv, "field 'menuSelectionRV'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        MenuSelectionFragment target = this.target;
        // A second unbind throws because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.menuSelectionRV = null;
    }
}
