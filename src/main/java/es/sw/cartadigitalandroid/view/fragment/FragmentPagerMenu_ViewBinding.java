/*
 * Connects FragmentPagerMenu's view fields to views in an inflated layout and routes the add
 * button's clicks to its onClick. The constructor looks each view up by resource id, failing if
 * one is missing or has the wrong type, and keeps the button so unbind can detach its listener.
 * unbind clears every field and the listener and may run only once.
 */
package es.sw.cartadigitalandroid.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class FragmentPagerMenu_ViewBinding implements Unbinder
{
    private FragmentPagerMenu target;

    /**
     * Held so unbind can still reach the button after the target's fields have been set to null.
     */
    private View view2131296716;

    public FragmentPagerMenu_ViewBinding(final FragmentPagerMenu target, View source)
    {
        this.target = target;

        View view;
        target.priceMenuTV = Utils.findRequiredViewAsType(source, R.id.fpwh_prize_tv, "field 'priceMenuTV'", TextView.class);
        target.scheduleMenuTV = Utils.findRequiredViewAsType(source, R.id.fpwh_schedules_tv, "field 'scheduleMenuTV'", TextView.class);
        target.extrasMenuTV = Utils.findRequiredViewAsType(source, R.id.fpwh_extras_tv, "field 'extrasMenuTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fpwh_add_menu_btn, "field 'addMenuBTN' and method 'onClick'");
        target.addMenuBTN = Utils.castView(view, R.id.fpwh_add_menu_btn, "field 'addMenuBTN'", Button.class);
        view2131296716 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap does not add the menu
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        target.menuRV = Utils.findRequiredViewAsType(source, R.id.fpwh_menu_rv, "field 'menuRV'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        FragmentPagerMenu target = this.target;
        // A second unbind throws instead of doing nothing; target is cleared before the fields so
        // this check catches it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.priceMenuTV = null;
        target.scheduleMenuTV = null;
        target.extrasMenuTV = null;
        target.addMenuBTN = null;
        target.menuRV = null;

        view2131296716.setOnClickListener(null);
        view2131296716 = null;
    }
}
