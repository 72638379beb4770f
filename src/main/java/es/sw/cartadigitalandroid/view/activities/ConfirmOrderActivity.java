/*
 * Lets the user pick a table, a waiter and a number of diners for the current basket, prints the
 * order on each enabled WiFi printer in turn, and returns the choices to the caller as an activity
 * result. Each spinner's first entry is a prompt, so a list index is the spinner position minus
 * one. Confirm builds one Ticket and starts a chain: connectWifi opens a printer, waits three
 * seconds for the WifiConnection callbacks to set the flags, sends the ticket and calls
 * onPrintFinished, which moves printerItemIndex to the next printer that has items. The chain ends
 * in actionAfterPrintWith, with RESULT_OK after the last printer or RESULT_CANCELED on a failure.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.domain.mapper.MappingBasketables;
import es.sw.cartadigitalandroid.domain.text.Ticket;
import es.sw.cartadigitalandroid.interfaces.OnPrintFinishedCallback;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.model.PrinterItem;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.Table;
import es.sw.cartadigitalandroid.model.Waiter;
import es.sw.cartadigitalandroid.model.basket.Basketable;
import es.sw.cartadigitalandroid.printer.WifiConnection;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.shared.SharedPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ConfirmOrderActivity extends TimerActivity implements WifiConnection.OnPrintAdvise, OnPrintFinishedCallback
{
    public static final String TAG = ConfirmOrderActivity.class.getSimpleName();

    /**
     * Keys of the result Intent extras that actionAfterPrintWith writes, so the caller can read
     * back the selections.
     */
    public static final String ORDER_TABLE_PARAMS   = "order_table_params";
    public static final String ORDER_WAITER_PARAMS  = "order_waiter_params";
    public static final String ORDER_DINNERS_PARAMS = "order_dinners_params";

    // Views bound by ConfirmOrderActivity_ViewBinding
    TextView backTV;
    Spinner  tableSP;
    Spinner  waiterSP;
    Spinner  dinersSP;
    Button   confirmationBTN;
    Button   cancelBTN;
    ProgressBar
             progressPB;
    LinearLayout
             bottonButtonsLL;

    /**
     * Server ids of the chosen table and waiter, seeded from SharedPrefs so the last choice
     * carries over; selectedDinners is the diners spinner position, where 0 is the prompt.
     */
    private int               selectedTableId   = 0;
    private int               selectedWaiterId  = 0;
    private int               selectedDinners   = 0;
    /**
     * Index of the next printer in printerItemList to consider; printBasketViaWifi and
     * onPrintFinished both advance it, and reaching the list size ends the print chain with
     * success.
     */
    private int               printerItemIndex;

    private BaseTranslation   appTranslation;
    private List<Table>       tableList;
    private List<Waiter>      waiterList;
    private List<PrinterItem> printerItemList;
    private Restaurant        restaurant;
    /**
     * Built once per confirmation in actionBeforePrint and sent to every printer; canPrint treats
     * null as nothing to print.
     */
    private Ticket            ticket;
    private WifiConnection    wifiConnection;
    /**
     * Written by the WifiConnection callbacks below and read only by the three-second check in
     * connectWifi, which treats a missing success or a reported send failure as a failed print.
     */
    private boolean           connectionEnable;
    private boolean           connectionDataFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confimation);
        ButterKnife.bind(this);

        // Landscape is forced only below API 26; from Android O on, the requested orientation is
        // left unchanged here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Lifts every StrictMode check for the main thread, so blocking work such as network I/O
        // run on it is not flagged or rejected.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // initData must run first, because initUI reads the lists, restaurant and translation it
        // loads.
        initData();
        initUI();
    }

    private void initData()
    {
        selectedTableId = SharedPrefs.getLastTableSelectedId(this);
        selectedWaiterId = SharedPrefs.getLastWaiterSelectedId(this);
        appTranslation = MemoryProvider.getInstance().getAppTranslation();
        restaurant = MemoryProvider.getInstance().getRestaurant();
        tableList = MemoryProvider.getInstance().getTableList();
        waiterList = MemoryProvider.getInstance().getWaitersList();
        // Only enabled printers are kept; an empty list makes confirm do nothing, since
        // printBasketViaWifi then returns at once.
        printerItemList = restaurant.getEnabledPrinterItemList();
    }

    private void initUI()
    {
        boolean hasSelectedTable = SharedPrefs.hasAlreadySelectedAnyTable(this);

        backTV.setText(appTranslation.getBackDetailButton());
        confirmationBTN.setText(appTranslation.getConfirmText());
        cancelBTN.setText(appTranslation.getCancelText());

        // A spinner with no entries is hidden; when the restaurant has no code, the table spinner
        // instead shows only until a table has been chosen once, and the waiter spinner is always
        // hidden.
        int visibility = tableList.isEmpty() ? View.GONE : View.VISIBLE;
        tableSP.setVisibility(visibility);
        visibility = waiterList.isEmpty() ? View.GONE : View.VISIBLE;
        waiterSP.setVisibility(visibility);
        // Confirm stays disabled until a table has been chosen, here or in an earlier session.
        confirmationBTN.setEnabled(hasSelectedTable);
        if (!restaurant.hasCode())
        {
            visibility = hasSelectedTable ? View.GONE : View.VISIBLE;
            tableSP.setVisibility(visibility);
            waiterSP.setVisibility(View.GONE);
        }
        initSpinnerAdapters();
    }

    private void initSpinnerAdapters()
    {
        ArrayAdapter<String> tableSPArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                getStringTableList());
        tableSPArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter<String> waiterSpinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                getStringWaiterList());
        waiterSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter<String> dinersSpinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                getStringsDinersList());
        dinersSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        tableSP.setAdapter(tableSPArrayAdapter);
        waiterSP.setAdapter(waiterSpinnerArrayAdapter);
        dinersSP.setAdapter(dinersSpinnerArrayAdapter);
    }

    /**
     * Position 0 is the prompt and table i sits at position i + 1, which didClickOnTableSpinner
     * undoes with position - 1; an empty table list yields an empty adapter with no prompt.
     */
    private List<String> getStringTableList()
    {
        List<String> tablesNamesList = new ArrayList<>();
        if (!tableList.isEmpty())
        {
            tablesNamesList.add(appTranslation.getSelectTable());
            for (Table table : tableList)
            {
                tablesNamesList.add(appTranslation.getTableText() + " " + table.getName());
            }
        }
        return tablesNamesList;
    }

    /**
     * Same layout as the table names: the prompt first, then one entry per waiter, or nothing at
     * all when there are no waiters.
     */
    private List<String> getStringWaiterList()
    {
        List<String> waitersNameList = new ArrayList<>();
        if (!waiterList.isEmpty())
        {
            waitersNameList.add(appTranslation.getSelectWaiter());
            for (Waiter waiter : waiterList)
            {
                waitersNameList.add(waiter.getName());
            }
        }
        return waitersNameList;
    }

    /**
     * The prompt is followed by the diners_array resource values; selectedDinners and getTicket
     * keep the selected position, not the array text.
     */
    private List<String> getStringsDinersList()
    {
        List<String> stringList = new ArrayList<>();
        String[] valuesArray = getResources().getStringArray(R.array.diners_array);

        stringList.add(appTranslation.getSelectDinersText());
        stringList.addAll(Arrays.asList(valuesArray));
        return stringList;
    }

    /**
     * Shared listener for the three spinners, dispatched on the spinner's view id.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long row)
    {
        switch (parent.getId())
        {
            case R.id.aco_table_sp:
                didClickOnTableSpinner(position);
                break;
            case R.id.aco_waiter_sp:
                didClickOnWaiterSpinner(position);
                break;
            case R.id.aco_diners_sp:
                selectedDinners = position;
                break;
        }
    }

    /**
     * Cancel and back close the activity without calling setResult.
     */
    public void onClick(View v)
    {
        int i = v.getId();
        if (i == R.id.aco_confirm_btn)
        {
            printBasketViaWifi();
        }
        else if (i == R.id.aco_cancel_btn || i == R.id.aco_back_btn)
        {
            finish();
        }
    }

    /**
     * Position 0 is the prompt: it disables confirm and leaves selectedTableId at its previous
     * value, while position 2 picks tableList.get(1).
     */
    private void didClickOnTableSpinner(int position)
    {
        confirmationBTN.setEnabled(position > 0);
        if (position > 0)
        {
            selectedTableId = tableList.get(position - 1).getServerId();
        }
    }

    /**
     * Selecting the prompt keeps the earlier waiter id.
     */
    private void didClickOnWaiterSpinner(int position)
    {
        if (position > 0)
        {
            selectedWaiterId = waiterList.get(position - 1).getServerId();
        }
    }

    //region WIFI CONNECTION
    private void printBasketViaWifi()
    {
        // With no printer left to try, nothing is built or shown.
        if (printerItemIndex >= printerItemList.size())
        {
            return;
        }
        boolean hasConnectedToPrint = false;
        actionBeforePrint();
        // Starting from index 0, the loop counts printerItemIndex once per printer it looks at, so
        // after connecting to the printer at list position k the index is k + 1 and
        // onPrintFinished resumes from the next one.
        for (PrinterItem printerItem: printerItemList)
        {
            printerItemIndex++;
            if(canPrint(printerItem))
            {
                connectWifi(ticket, printerItem, this);
                hasConnectedToPrint = true;
                break;
            }
        }
        // No printer has items for this ticket: after three seconds the activity finishes as
        // cancelled, still returning the selections.
        if(!hasConnectedToPrint)
        {
            new android.os.Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    actionAfterPrintWith(RESULT_CANCELED);
                }
            }, 3000);
        }
    }

    private final Ticket getTicket()
    {
        String currencySymbol = "";
        // The euro sign is replaced by the text EUR; any other symbol is used as it is.
        if (restaurant.getCurrencySymbol().equals("€"))
        {
            currencySymbol = "EUR";
        }
        else
        {
            currencySymbol = restaurant.getCurrencySymbol();
        }

        String tableName = MemoryProvider.getInstance().getTableNameWith(selectedTableId);
        String waiterName = MemoryProvider.getInstance().getWaiterNameWith(selectedWaiterId);
        // Lines come from the shared MemoryProvider basket, so the ticket shows its contents at
        // the moment confirm is pressed.
        List<Basketable> basketableList = MappingBasketables
                .getBasketableListFromLines(MemoryProvider.getInstance().getBasket().getLineList());
        String totalText;
        if (restaurant.hasValueOfTaxesIntroduced())
        {
            boolean hasPricesWithTaxes = restaurant.hasPricesIncludingTaxes();
            String tax = restaurant.getTaxValueString();
            totalText = appTranslation.getTotalWithTaxesText(hasPricesWithTaxes, tax) + " " + currencySymbol;
        }
        else
        {
            totalText = "TOTAL IVA Incluido" + " " + currencySymbol;
        }
        // The diner count printed is the spinner position, so leaving the prompt selected prints
        // 0.
        String numOfDinersText = String.valueOf(dinersSP.getSelectedItemPosition());
        // Table name plus epoch milliseconds, e.g. table T1 at 1000 ms gives T1-1000.
        String ticketId = (tableName + "-" + new Date().getTime());
        return new Ticket(restaurant.getPrinterCharactersSize(), ticketId, restaurant.getName(), tableName, waiterName,
                numOfDinersText, appTranslation.getDepartureOrderText(), totalText, basketableList);
    }

    /**
     * A printer qualifies only when the ticket has lines among the items it prints.
     */
    private boolean canPrint(PrinterItem printerItem)
    {
        return  ticket != null && ticket.hasItemsToPrint(printerItem.getItemsToPrint());
    }

    @Override
    public void onPrinterConnectionSuccess(String msg)
    {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        connectionEnable = true;
    }

    @Override
    public void onPrinterConnectionFailure(String msg)
    {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        connectionEnable = false;
    }

    @Override
    public void onPrinterDataSendFailed(String msg)
    {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        connectionDataFailed = true;
    }
    //endregion

    @Override
    public void onPrintFinished()
    {
        // Closes the connection to the printer that just finished before the next one is chosen.
        wifiConnection.stopCommunication();
        if(printerItemIndex >= printerItemList.size())
        {
            actionAfterPrintWith(RESULT_OK);
            return;
        }
        // Takes the printer at the index and advances it; one without items is skipped by
        // recursing. With three printers where the second has none, the index goes from 1 to 2,
        // the call recurses, goes from 2 to 3 and the third prints; the next call sees 3 and ends
        // with RESULT_OK.
        PrinterItem printerItem = printerItemList.get(printerItemIndex++);
        if(canPrint(printerItem))
        {
            connectWifi(ticket, printerItem, this);
        }
        else
        {
            onPrintFinished();
        }
    }

    //region HELP METHOD
    private void actionBeforePrint()
    {
        // The ticket is built before any canPrint call, which needs it non-null; the hidden
        // buttons cannot be pressed again while printing runs.
        ticket = getTicket();
        bottonButtonsLL.setVisibility(View.INVISIBLE);
        progressPB.setVisibility(View.VISIBLE);
    }

    private void actionAfterPrintWith(int result)
    {
        progressPB.setVisibility(View.GONE);
        bottonButtonsLL.setVisibility(View.VISIBLE);
        // The chosen table, waiter and diner position go back to the caller on both the OK and the
        // cancelled path.
        Intent intent = new Intent();
        intent.putExtra(ORDER_TABLE_PARAMS, selectedTableId);
        intent.putExtra(ORDER_WAITER_PARAMS, selectedWaiterId);
        intent.putExtra(ORDER_DINNERS_PARAMS, selectedDinners);
        setResult(result, intent);
        finish();
    }

    private void connectWifi(final Ticket ticket, final PrinterItem printerItem, final OnPrintFinishedCallback callback)
    {
        // A fresh WifiConnection per printer, with this activity as the receiver of its connection
        // callbacks.
        wifiConnection = new WifiConnection(this, printerItem.getId(),
                printerItem.getName(), printerItem.getIp(), this);
        // Each printer must report its own connection: a success from an earlier printer does not
        // count for this one.
        connectionEnable = false;
        wifiConnection.startCommunication();

        // After a fixed three-second wait the flags decide the outcome; no success callback within
        // that time counts as a failure.
        new android.os.Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (!connectionEnable || connectionDataFailed)
                {
                    Toast.makeText(ConfirmOrderActivity.this, appTranslation
                            .getCommunicationFailedWithPrinterMessage(), Toast.LENGTH_LONG).show();
                    wifiConnection.stopCommunication();
                    actionAfterPrintWith(RESULT_CANCELED);
                }
                else
                {
                    // The ticket text for this printer's items is sent getNumOfPrintedTickets
                    // times; a count of zero sends nothing but still moves on.
                    for (int x = 0; x < printerItem.getNumOfPrintedTickets(); x++)
                    {
                        wifiConnection.sendPrintMessage(ticket.getDepartureOrderToPrint(printerItem.getItemsToPrint()));
                    }
                    // Callers pass this activity as callback, so this continues the chain in
                    // onPrintFinished.
                    callback.onPrintFinished();
                }
            }
        }, 3000);
    }
    // endregion
}
