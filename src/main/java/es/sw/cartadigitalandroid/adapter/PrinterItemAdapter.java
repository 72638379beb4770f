/*
 * Shows a list of printers in a RecyclerView, one name per row, and strikes through the names of
 * disabled printers. Each row carries its PrinterItem as a tag and uses the adapter as its click
 * listener, so a tap shows a toast with that printer's IP. The adapter reads the caller's list
 * directly. getPrinterItemListSelected returns the enabled printers from it.
 */
package es.sw.cartadigitalandroid.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.model.PrinterItem;

import java.util.ArrayList;
import java.util.List;

public class PrinterItemAdapter extends RecyclerView.Adapter<PrinterItemAdapter.PrinterItemViewHolder> implements View.OnClickListener {

    public static final int NUM_COLUMNS = 1;

    private List<PrinterItem> printerItemList;

    public PrinterItemAdapter(List<PrinterItem> printerItemListSelected) {
        // The caller's list is kept as is, so later changes to it appear after the next notify
        // call.
        this.printerItemList = printerItemListSelected;
    }

    @Override
    public void onBindViewHolder(final PrinterItemViewHolder holder, int position) {
        PrinterItem item = printerItemList.get(position);

        holder.printerNameTV.setText(item.getName());

        if (!item.isEnabled()) {
            // OR-ing the flag keeps whatever other paint flags the TextView already has.
            holder.printerNameTV.setPaintFlags(holder.printerNameTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Recycled views may still carry the strike-through of a disabled printer
            holder.printerNameTV.setPaintFlags(holder.printerNameTV.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // onClick reads this tag back to find the tapped printer.
        holder.itemView.setTag(item);

    }

    @Override
    public int getItemCount() {
        return printerItemList.size();
    }

    @Override
    public void onClick(View v) {
        PrinterItem item = (PrinterItem) v.getTag();
        // Rows that were never bound have no tag and show nothing.
        if (item != null) {
            Toast.makeText(v.getContext(), "IP: " + item.getIp(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public PrinterItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_printer_item_view, parent, false);
        final PrinterItemViewHolder vh = new PrinterItemViewHolder(v);
        v.setOnClickListener(this);
        return vh;
    }


    private void reloadDataSetSelecting(PrinterItem item) {
        for (PrinterItem i : printerItemList) {
            if (i.equals(item)) {
                i.changeEnabled();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a new list of the enabled printers in list order; an empty result means none are
     * enabled.
     */
    public List<PrinterItem> getPrinterItemListSelected() {
        List<PrinterItem> result = new ArrayList<>();
        for (PrinterItem printerItem : printerItemList) {
            if (printerItem.isEnabled()) {
                result.add(printerItem);
            }
        }
        return result;
    }

    public static class PrinterItemViewHolder extends RecyclerView.ViewHolder {

        TextView printerNameTV;

        public PrinterItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
