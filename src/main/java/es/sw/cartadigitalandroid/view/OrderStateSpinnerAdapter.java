/*
 * A spinner adapter for FilterOrderState entries, with separate layouts for the closed spinner and
 * the drop-down list. Each row shows the state name plus either a paid marker or a color swatch
 * tinted with the state's color. The legend area is invisible at position 0. Both getView and
 * getDropDownView go through getConvertView. On first use that method inflates the row and caches
 * its five child views in a holder, and on recycled rows it reuses the holder.
 */
package es.sw.cartadigitalandroid.view;

import android.content.Context;
import android.support.annotation.IntDef;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.model.order.FilterOrderState;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class OrderStateSpinnerAdapter extends ArrayAdapter<FilterOrderState> {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({VIEW_DROP_DOWN, VIEW_SELECTION})
    public @interface  SpinnerTypeView {}
    public static final int VIEW_DROP_DOWN = 0;
    public static final int VIEW_SELECTION = 1;

    public OrderStateSpinnerAdapter(Context context, List<FilterOrderState> orderStateList) {
        // Resource 0 is used since rows are inflated here, and getItem reads from the list given
        // to ArrayAdapter.
        super(context, 0, orderStateList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getConvertView(position, convertView, parent, VIEW_SELECTION);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getConvertView(position, convertView, parent, VIEW_DROP_DOWN);
    }

    private View getConvertView(int position, View convertView, ViewGroup parent, @SpinnerTypeView int resourceType) {
        SpinnerViewHolder holder;
        FilterOrderState item = getItem(position);

        if (convertView == null) {
            holder = new SpinnerViewHolder();
            // VIEW_DROP_DOWN keeps this layout, and VIEW_SELECTION switches to the selected-view
            // layout.
            int resourceLayout = R.layout.spinner_order_state_drop_view;
            if (resourceType != VIEW_DROP_DOWN) {
                resourceLayout = R.layout.spinner_order_state_selected_view;
            }

            convertView = LayoutInflater.from(getContext()).inflate(resourceLayout, parent, false);

            // All five ids must exist in both layouts, because each holder field is used
            // unconditionally below.
            holder.stateViewRL = convertView.findViewById(R.id.sosv_state_view_ll);
            holder.colorViewLL = convertView.findViewById(R.id.sosv_color_state_ll);
            holder.paidViewLL = convertView.findViewById(R.id.sosv_paid_state_ll);
            holder.colorIV = convertView.findViewById(R.id.sosv_color_state_iv);
            holder.stateNameTV = convertView.findViewById(R.id.sosv_text_state_tv);

            convertView.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }

        // Hide or show the first legend
        holder.stateViewRL.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

        // Recycled rows keep their earlier state, so both branches set the visibility of both
        // areas. For example, a paid row reused for an unpaid state has to hide the paid marker
        // again. The legend above uses INVISIBLE rather than GONE, so row 0 keeps its space.
        if (item.isPaid()) {
            holder.paidViewLL.setVisibility(View.VISIBLE);
            holder.colorViewLL.setVisibility(View.GONE);
        } else {
            holder.paidViewLL.setVisibility(View.GONE);
            holder.colorViewLL.setVisibility(View.VISIBLE);
            // The color is applied only for unpaid states. Paid rows leave the hidden swatch as it
            // was.
            holder.colorIV.setBackgroundColor(item.getColor());
        }

        // The name is set on every call so a reused row does not show the previous state's name.
        holder.stateNameTV.setText(item.getName());

        return convertView;
    }

    /**
     * Cached in the row's tag so that findViewById runs only once per inflated row.
     */
    private class SpinnerViewHolder {
        RelativeLayout stateViewRL;
        LinearLayout colorViewLL;
        LinearLayout paidViewLL;
        ImageView colorIV;
        TextView stateNameTV;
    }
}
