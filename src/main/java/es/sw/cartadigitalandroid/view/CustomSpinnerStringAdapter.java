/*
 * A spinner adapter over a String array. It inflates one layout for the closed spinner and another
 * for drop-down rows, and puts the item text into a text view with a shared id. getView and
 * getDropDownView differ only in the type they pass to getConvertView. That method inflates a row
 * and caches its text view in a holder tag, or reuses a recycled row's holder.
 */
package es.sw.cartadigitalandroid.view;

import android.content.Context;
import android.support.annotation.IntDef;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import es.sw.cartadigitalandroid.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CustomSpinnerStringAdapter extends ArrayAdapter<String> {

    /**
     * The source-only IntDef lets lint flag any int other than these two constants passed as the
     * type.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({VIEW_DROP_DOWN, VIEW_SELECTION})
    public @interface  SpinnerTypeView {}
    public static final int VIEW_DROP_DOWN = 0;
    public static final int VIEW_SELECTION = 1;

    public CustomSpinnerStringAdapter(Context context, String[] itemsNames) {
        // Resource 0 is passed because rows are inflated in getConvertView, not by ArrayAdapter's
        // default.
        super(context, 0, itemsNames);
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
        String name = getItem(position);

        if (convertView == null) {
            holder = new SpinnerViewHolder();
            // The drop-down layout is the default, and VIEW_SELECTION swaps in the selected-view
            // layout.
            int resourceLayout = R.layout.spinner_custom_drop_view;
            if (resourceType != VIEW_DROP_DOWN) {
                resourceLayout = R.layout.spinner_custom_selected_view;
            }

            // Passing parent with attach set to false gives the row the parent's layout params
            // without adding it to the parent.
            convertView = LayoutInflater.from(getContext()).inflate(resourceLayout, parent, false);

            holder.tvName = convertView.findViewById(R.id.scv_text_children_tv);

            convertView.setTag(holder);
        } else {
            // A recycled row is taken to be one built here, so its tag is cast to the holder.
            holder = (SpinnerViewHolder) convertView.getTag();
        }

        // The text is set on every call because a reused row still shows its previous item.
        holder.tvName.setText(name);

        return convertView;
    }

    private class SpinnerViewHolder {
        TextView tvName;
    }
}
