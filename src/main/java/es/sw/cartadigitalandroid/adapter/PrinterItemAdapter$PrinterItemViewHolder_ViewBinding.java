/*
 * Connects the printer-name TextView of a printer row to PrinterItemAdapter.PrinterItemViewHolder
 * by id lookup and type cast, and clears it in unbind. After the first unbind the target is null,
 * so a second call throws IllegalStateException.
 */
package es.sw.cartadigitalandroid.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.sw.cartadigitalandroid.R;

public class PrinterItemAdapter$PrinterItemViewHolder_ViewBinding implements Unbinder {
  private PrinterItemAdapter.PrinterItemViewHolder target;

  public PrinterItemAdapter$PrinterItemViewHolder_ViewBinding(
      PrinterItemAdapter.PrinterItemViewHolder target, View source) {
    this.target = target;

    target.printerNameTV = Utils.findRequiredViewAsType(source, R.id.rpiv_printer_name_tv, "field 'printerNameTV'", TextView.class);
  }

  @Override
  public void unbind() {
    PrinterItemAdapter.PrinterItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.printerNameTV = null;
  }
}
