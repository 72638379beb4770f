/*
 * Shows every order of one table as fetched from the server, and lets staff act on them: edit,
 * cancel, serve, pay, split, merge, move to another table, change the waiter or the diner count,
 * tick items off, cancel a waiter notice, close the table and print a ticket over USB or Wi-Fi.
 * onCreate reads the mode and table id from the intent, builds an empty adapter and starts
 * wsGetOrders. Most server actions call wsGetOrders again when a response arrives, and that call
 * replaces the order list, the header and the adapter; an empty result closes the screen. Editing
 * goes through the shared basket in MemoryProvider and a round trip to DigitalCarteActivity.
 * Printing starts a connection and checks its outcome after a fixed delay, using flags that the
 * connection callbacks write.
 */
package es.sw.cartadigitalandroid.view.activities.orders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.adapter.recyclerorder.OrderDetailWithBasketsRecyclerAdapter;
import es.sw.cartadigitalandroid.constants.Constants;
import es.sw.cartadigitalandroid.domain.animation.AnimateUtils;
import es.sw.cartadigitalandroid.domain.jsoncontructor.OrderJSON;
import es.sw.cartadigitalandroid.domain.mapper.MappingBasketables;
import es.sw.cartadigitalandroid.domain.text.Ticket;
import es.sw.cartadigitalandroid.interfaces.OnOrderListener;
import es.sw.cartadigitalandroid.interfaces.OnPrintFinishedCallback;
import es.sw.cartadigitalandroid.model.AppLanguage;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.model.PrinterItem;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.Table;
import es.sw.cartadigitalandroid.model.Waiter;
import es.sw.cartadigitalandroid.model.basket.Basketable;
import es.sw.cartadigitalandroid.model.basket.Line;
import es.sw.cartadigitalandroid.model.order.Order;
import es.sw.cartadigitalandroid.model.order.OrderInfo;
import es.sw.cartadigitalandroid.model.order.OrderItem;
import es.sw.cartadigitalandroid.model.order.OrderMenuItem;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.RetrofitServiceGenerator;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.SoftwhisperApiClient;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects.OrderDinnersPost;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects.OrderMergePost;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects.OrderTablePost;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects.OrderWaiterPost;
import es.sw.cartadigitalandroid.parser.JSONParser;
import es.sw.cartadigitalandroid.printer.UsbConnection;
import es.sw.cartadigitalandroid.printer.WifiConnection;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.view.activities.BaseActivity;
import es.sw.cartadigitalandroid.view.activities.DigitalCarteActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the adapter's listener for order actions, as the Wi-Fi connection's status listener and
 * as its own print-finished callback, so all three kinds of event land on this activity's
 * main-thread methods.
 */
public class OrderDetailActivity extends BaseActivity
        implements OnOrderListener, WifiConnection.OnPrintAdvise, OnPrintFinishedCallback {

    private final String TAG = OrderDetailActivity.class.getSimpleName();

    /**
     * Extra keys written by newIntent and read back in initData; both sides must use these same
     * constants.
     */
    private static final String PARAM_MODE = "mode";
    private static final String PARAM_TABLE = "table_id";

    /**
     * A single row in a horizontal staggered grid lays the orders out side by side, scrolling
     * sideways.
     */
    private final int NUM_ROWS = 1;
    /**
     * Request code passed to startActivityForResult in onOrderEdited; onActivityResult only acts
     * when this code comes back with RESULT_OK.
     */
    private final int REQUEST_BACK_FROM_CARTE = 8096;

    @BindView(R.id.aos_orders_rv)
    RecyclerView ordersRV;

    @BindView(R.id.aos_table_tv)
    TextView tableTV;

    @BindView(R.id.aos_waiter_tv)
    TextView waiterTV;

    /**
     * The start and end buttons of each mode swap visibility in changeViewToMergeOrders and
     * changeViewToMoveOrders, so only one of each pair shows at a time.
     */
    @BindView(R.id.aos_start_merge_orders_btn)
    Button startMergeBTN;

    @BindView(R.id.aos_end_merge_orders_btn)
    Button endMergeBTN;

    @BindView(R.id.aos_start_move_orders_btn)
    Button startMoveBTN;

    @BindView(R.id.aos_end_move_orders_btn)
    Button endMoveBTN;

    @BindView(R.id.aos_close_table_btn)
    Button closeTableBTN;

    @BindView(R.id.aos_dinners_tv)
    TextView dinnersTV;

    @BindView(R.id.aos_notice_cancel_fab)
    FloatingActionButton noticeCancelFAB;

    /**
     * Loaded once in initData from MemoryProvider; supplies the server id for most requests, the
     * tax and printer settings for tickets and the notice setting.
     */
    private Restaurant restaurant;
    /**
     * Replaced by initAdapter after every non-empty fetch, so the order selection kept inside it
     * for merge and move only lasts until the next reload.
     */
    private OrderDetailWithBasketsRecyclerAdapter mAdapter;
    /**
     * Null until the first successful fetch with orders; getOrderList returns an empty list in
     * that case, but getLastDateOrder reads this field directly and so needs it set first.
     */
    private List<Order> orderList;
    /**
     * Handed to the adapter and compared with OrdersActivity.MODE_HISTORIC to hide the notice
     * button.
     */
    private int mode;
    /**
     * Table whose orders are fetched, closed and updated for waiter and diner changes;
     * wsCancelNoticeTable uses the most recent order's table id instead.
     */
    private int tableId;
    /**
     * Position in the restaurant printer list for the Wi-Fi print. printOrderByWifi starts it at
     * 0 on each call and moves it past the disabled printers.
     */
    private int printerItemIndex;
    /**
     * Cleared when a connection starts, written by the WifiConnection callbacks and read 3 seconds
     * later, in connectWifi.
     */
    private boolean connectionEnable;
    /**
     * Set by onPrinterDataSendFailed and cleared together with connectionEnable at the start of
     * connectWifi; either flag blocks the delayed print.
     */
    private boolean connectionDataFailed;
    /**
     * Kept in fields so onDestroy can stop whichever connections were last opened; each print
     * request creates a new instance.
     */
    private UsbConnection usbConnection;
    private WifiConnection wifiConnection;

    /**
     * Builds the launch intent; callers pass a mode constant from OrdersActivity and the server id
     * of the table to show.
     */
    public static Intent newIntent(Context context, int mode, int tableId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(PARAM_MODE, mode);
        intent.putExtra(PARAM_TABLE, tableId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // just set.
        ButterKnife.bind(this);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // initData must run before initAdapter since the adapter receives the mode; the adapter
        // starts with an empty list and wsGetOrders fills the screen when its response arrives.
        initData();
        initAdapter();
        wsGetOrders();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any progress indicator left visible when the screen comes back to the foreground,
        // such as the one onOrderEdited shows before opening the carte screen.
        hideProgressLoading();
    }

    @Override
    protected void onDestroy() {
        // Both connections may still be null if no print was requested; each non-null one is
        // stopped before the activity goes away.
        if (wifiConnection != null) {
            wifiConnection.stopCommunication();
        }
        if (usbConnection != null) {
            usbConnection.stopCommunication();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the carte screen sends the edited basket to the server;
        // any other result code or request code does nothing here.
        if (REQUEST_BACK_FROM_CARTE == requestCode && resultCode == RESULT_OK) {
            hideProgressLoading();
            // The order info and line list are read from the basket and turned into the request
            // body inside wsUpdateOrder before the next line clears the basket, so this order must
            // be kept.
            wsUpdateOrder(MemoryProvider.getInstance().getBasket().getOrderInfo(),
                    MemoryProvider.getInstance().getBasket().getLineList());
            setAppBasketToDefaultState();
        }
    }

    private void initData() {
        // Resets the shared language to the default, which changes the texts that MemoryProvider's
        // translation gives for tickets and printer messages on this screen.
        MemoryProvider.getInstance().setLang(AppLanguage.DEFAULT_LANGUAGE);
        // Later lookups rely on the intent extras; without them the screen fetches table 0 in
        // MODE_ALL.
        restaurant = MemoryProvider.getInstance().getRestaurant();
        // Without the extras, the mode defaults to MODE_ALL and the table id defaults to 0.
        mode = getIntent().getIntExtra(PARAM_MODE, OrdersActivity.MODE_ALL);
        tableId = getIntent().getIntExtra(PARAM_TABLE, 0);
    }

    /**
     * Fills the header from the most recent order: its table and waiter ids are turned into names
     * through MemoryProvider, and its diner text is shown as is.
     */
    private void updateUI() {
        Order lastOrder = getLastDateOrder();
        String table = MemoryProvider.getInstance().getTableNameWith(lastOrder.getTableId());
        String waiter = MemoryProvider.getInstance().getWaiterNameWith(lastOrder.getWaiterId());
        tableTV.setText(table);
        waiterTV.setText(waiter);
        dinnersTV.setText(lastOrder.getDinnersString());

        // Merging needs at least two orders and moving at least one, and both are hidden when
        // IS_FAVOUR_TOUCH_AND_EAT is true; for example, with one order and the flag false, merge
        // is gone and move shows.
        startMergeBTN.setVisibility((!Constants.IS_FAVOUR_TOUCH_AND_EAT && getOrderList().size() > 1) ? View.VISIBLE : View.GONE);
        startMoveBTN.setVisibility((!Constants.IS_FAVOUR_TOUCH_AND_EAT && getOrderList().size() > 0) ? View.VISIBLE : View.GONE);
        // Runs last so the notice button reflects the order list just set.
        showNoticeTableIfNeeded();
    }

    private void showNoticeTableIfNeeded() {
        // The notice button appears only when the restaurant enables waiter notices and the most
        // recent order has a table notice. MODE_HISTORIC never shows it.
        boolean showUI = restaurant.showNoticeWaiter() && getLastDateOrder().isNoticeTable() && mode != OrdersActivity.MODE_HISTORIC;
        if (showUI) {
            showNoticeUI(true);
        } else {
            showNoticeUI(false);
        }
    }

    /**
     * Each call builds a new layout manager and adapter and attaches both, which drops any scroll
     * position and selection held by the previous adapter.
     */
    private void initAdapter() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(NUM_ROWS, StaggeredGridLayoutManager.HORIZONTAL);
        // getOrderList gives a fresh empty list before the first fetch, so the first adapter shows
        // nothing.
        mAdapter = new OrderDetailWithBasketsRecyclerAdapter(getOrderList(), mode, this);

        ordersRV.setLayoutManager(layoutManager);
        ordersRV.setAdapter(mAdapter);
    }

    /**
     * Never returns null, but the empty list made for a null field is not stored, so adding to it
     * changes nothing.
     */
    public List<Order> getOrderList() {
        return orderList == null ? new ArrayList<Order>() : orderList;
    }

    public void setOrderList(List<Order> orderList) {
        this.orderList = orderList;
    }

    /**
     * Linear scan for the order with the latest date and time; isAfter is strict, so on a tie the
     * earlier order in the list wins. For times 10:00, 12:00, 12:00 the second entry is returned.
     * An empty list gives a new Order rather than null.
     */
    public Order getLastDateOrder() {
        Order mostRecentOrder = null;
        for (Order order : orderList) {
            if (mostRecentOrder == null) {
                mostRecentOrder = order;
            } else if (order.getDateTime().isAfter(mostRecentOrder.getDateTime())) {
                mostRecentOrder = order;
            }
        }
        return mostRecentOrder == null ? new Order() : mostRecentOrder;
    }

    @OnClick({
            R.id.aos_reload_btn, R.id.aos_back_btn, R.id.aos_start_merge_orders_btn, R.id.aos_end_merge_orders_btn,
            R.id.aos_start_move_orders_btn, R.id.aos_end_move_orders_btn, R.id.aos_close_table_btn, R.id.aos_waiter_iv,
            R.id.aos_dinners_iv, R.id.aos_notice_cancel_fab
    })
    public void onClick(View view) {
        // One handler for every ButterKnife click binding above; reload simply fetches again and
        // back closes the screen without setting a result.
        switch (view.getId()) {
            case R.id.aos_back_btn:
                finish();
                break;
            case R.id.aos_reload_btn:
                wsGetOrders();
                break;
            case R.id.aos_start_merge_orders_btn:
                changeViewToMergeOrders(true);
                break;
            case R.id.aos_end_merge_orders_btn:
                wsMergeOrders();
                break;
            case R.id.aos_start_move_orders_btn:
                changeViewToMoveOrders(true);
                break;
            case R.id.aos_end_move_orders_btn:
                endMoveOrdersAction();
                break;
            case R.id.aos_close_table_btn:
                showCloseTableDialog();
                break;
            case R.id.aos_waiter_iv:
                showChangeWaiterDialog();
                break;
            case R.id.aos_dinners_iv:
                showChangeOrderDinnersDialog();
                break;
            case R.id.aos_notice_cancel_fab:
                wsCancelNoticeTable();
                break;
        }
    }

    /**
     * With nothing selected the end button only leaves move mode; otherwise the target table must
     * be picked before any request is made.
     */
    private void endMoveOrdersAction() {
        if (mAdapter.getOrdersIdSelected().isEmpty()) {
            changeViewToMoveOrders(false);
        } else {
            showChangeOrdersToTableDialog();
        }
    }

    /**
     * Situation where the order is in the kitchen and cannot be modified
     */
    private void showOnOrderCannotBeEditedDialog() {
        new MaterialDialog.Builder(this)
                .title("El pedido ya ha pasado por cocina y no puede ser editado, cree otro nuevo")
                .positiveText("Crear pedido")
                .negativeText(getString(R.string.text_cancel))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        MemoryProvider.getInstance().getBasket().clearBasket();
                        setResult(RESULT_OK);
                        finish();
                        startActivity(new Intent(OrderDetailActivity.this, DigitalCarteActivity.class));
                    }
                })
                .show();
    }

    private void showChangeOrdersToTableDialog() {
        // Table names are listed in MemoryProvider order, and the picked name is mapped back to an
        // id by getIdOfTable.
        final List<String> tables = getStringTableList(MemoryProvider.getInstance().getTableList());
        new MaterialDialog.Builder(this)
                .title("Selecciona la mesa a la que quieres enviar el/los pedido/s")
                .items(tables)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        String tableNameSelected = text.toString();
                        // If two tables share a name, the id of the first one with that name is
                        // used; an unknown name gives 0.
                        int tableIdSelected = getIdOfTable(tableNameSelected);
                        Table tableSelected = new Table(tableIdSelected, tableNameSelected);
                        wsMoveOrderToTable(tableSelected);
                        return false;
                    }
                })
                .show();
    }

    private void showChangeOrderDinnersDialog() {
        // The picked entry's text is parsed with Integer.valueOf in wsChangeNumberOfDinners, so
        // every entry in diners_array must be a whole number in text.
        new MaterialDialog.Builder(this)
                .title("Selecciona el nuevo n\u00famero de comensales")
                .items(R.array.diners_array)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        String dinners = text.toString();
                        wsChangeNumberOfDinners(dinners);
                        return false;
                    }
                })
                .show();
    }

    private void showChangeWaiterDialog() {
        // Same pattern as the table dialog: names in MemoryProvider order, mapped back to an id by
        // getIdOfWaiter, with the first match winning and 0 for no match.
        final List<String> waiters = getStringWaiterList(MemoryProvider.getInstance().getWaitersList());
        new MaterialDialog.Builder(this)
                .title("Selecciona el camarero")
                .items(waiters)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        String waiterNameSelected = text.toString();
                        int waiterIdSelected = getIdOfWaiter(waiterNameSelected);
                        Waiter waiterSelected = new Waiter(waiterIdSelected, waiterNameSelected);
                        wsChangeWaiter(waiterSelected);
                        return false;
                    }
                })
                .show();
    }

    /**
     * Cancelling needs this confirmation, unlike serving or paying, which the adapter callbacks
     * send straight away.
     */
    private void showCancelOrderDialog(final Order order) {
        new MaterialDialog.Builder(this)
                .title("Se va proceder a cancelar el pedido")
                .positiveText(getResources().getString(R.string.popup_ok))
                .negativeText(getResources().getString(R.string.text_cancel))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The state text is sent as is; the server decides what it accepts.
                        wsChangeOrderState(order, "canceled");
                    }
                })
                .show();
    }

    private void showCloseTableDialog() {
        new MaterialDialog.Builder(this)
                .title("Cerrar mesa")
                .positiveText(getResources().getString(R.string.popup_ok))
                .negativeText(getResources().getString(R.string.text_cancel))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        wsCloseTable();
                    }
                })
                .show();
    }

    /**
     * The positive button prints over USB and the negative one over Wi-Fi; dismissing the dialog
     * prints nothing.
     */
    private void showPrintOrderDialog(final Order order) {
        new MaterialDialog.Builder(this)
                .title("Selecciona como imprimir el ticket: ")
                .positiveText("USB")
                .negativeText("WIFI")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        printOrderByUSB(order);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        printOrderByWifi(order);
                    }
                })
                .show();
    }

    /**
     * Loads one order into the shared basket before the carte screen opens: the basket is cleared
     * first so no earlier lines remain, then the order's ids and state go into OrderInfo, whose
     * order id wsUpdateOrder later uses to address the update.
     */
    private void setAppBasketWith(Order order) {
        OrderInfo orderInfo = new OrderInfo(
                order.getServerId(), order.getState(), order.getOrderType(), order.getWaiterId(), order.getTableId()
        );
        List<Line> lineList = MappingBasketables.getLineList(order);
        MemoryProvider.getInstance().getBasket().clearBasket();
        MemoryProvider.getInstance().getBasket().setOrderInfo(orderInfo);
        MemoryProvider.getInstance().getBasket().setLinesList(lineList);
    }

    /**
     * Puts the shared basket back into normal order mode, drops the allergen list and empties it,
     * so the carte screen starts from scratch next time.
     */
    private void setAppBasketToDefaultState() {
        MemoryProvider.getInstance().getBasket().setNormalOrderMode();
        MemoryProvider.getInstance().deleteAllergenItemList();
        MemoryProvider.getInstance().getBasket().clearBasket();
    }

    ////////////////////////////////////////
    //      MENU ACTIONS INTERACTION
    ////////////////////////////////////////

    @Override
    public void onOrderEdited(Order order) {
        // The progress indicator shown here is cleared by onResume or onActivityResult when the
        // carte screen returns.
        setAppBasketWith(order);
        showProgressLoading();
        startActivityForResult(new Intent(this, DigitalCarteActivity.class), REQUEST_BACK_FROM_CARTE);
    }

    @Override
    public void onOrderCancel(Order order) {
        showCancelOrderDialog(order);
    }

    @Override
    public void onOrderServed(Order order) {
        // Served goes straight to the server with no confirmation, then the list reloads through
        // wsGetOrders.
        wsChangeOrderState(order, "order_served");
    }

    @Override
    public void onOrderPaid(Order order) {
        wsSetOrderToPaid(order);
    }

    @Override
    public void onOrderPrint(Order order) {
        showPrintOrderDialog(order);
    }

    @Override
    public void onOrderItemClick(OrderItem orderItem) {
        // The request toggles the item from its current checked state as shown; the new state
        // appears only after the reload that follows the response.
        if (orderItem.isChecked()) {
            wsUncheckOrderItem(orderItem);
        } else {
            wsCheckOrderItem(orderItem);
        }
    }

    @Override
    public void onOrderMenuItemClick(OrderMenuItem orderMenuItem) {
        if (orderMenuItem.isChecked()) {
            wsUncheckMenuOrderItem(orderMenuItem);
        } else {
            wsCheckMenuOrderItem(orderMenuItem);
        }
    }

    @Override
    public void onOrderWasSplitWithItems(Order order, List<Basketable> splitList) {
        // The adapter gives one entry per split unit, and these are joined back into grouped units
        // before sending; an empty result makes wsSplitOrder return without a request.
        List<Basketable> joinList = MappingBasketables.convertSeparatedBasketableListToJoinUnits(splitList);
        wsSplitOrder(order.getServerId(), joinList);
    }

    ////////////////////////////////////////
    //      PRINT
    ////////////////////////////////////////

    private final Ticket getTicket(Order order) {
        // Table and waiter names come from MemoryProvider lookups by the order's ids, as in the
        // header.
        String table = MemoryProvider.getInstance().getTableNameWith(order.getTableId());
        String waiter = MemoryProvider.getInstance().getWaiterNameWith(order.getWaiterId());
        String departureOrder;
        String totalWithTaxesText;

        List<Basketable> basketableList = MappingBasketables.getBasketableList(order);

        // Tax texts are only filled when the restaurant has a tax value; otherwise both are empty
        // strings and the ticket carries no tax lines.
        if (restaurant.hasValueOfTaxesIntroduced()) {
            boolean includeTaxesInPrice = restaurant.hasPricesIncludingTaxes();
            String taxPercentage = restaurant.getTaxValueString();
            BaseTranslation baseTranslation = MemoryProvider.getInstance().getAppTranslation();
            // Texts come from the shared translation, whose language initData set to the default.
            departureOrder = baseTranslation.getDepartureOrderText();
            totalWithTaxesText = baseTranslation.getTotalWithTaxesText(includeTaxesInPrice, taxPercentage);
        } else {
            departureOrder = "";
            totalWithTaxesText = "";
        }

        return new Ticket(
                restaurant.getPrinterCharactersSize(),
                "0000",
                restaurant.getName(),
                table,
                waiter,
                order.getDinnersString(),
                departureOrder,
                totalWithTaxesText,
                basketableList
        );
    }

    /**
     * Starts the USB connection, then checks it 2000 ms later on the main thread: with permission
     * granted the full default ticket is sent, otherwise the connection is stopped. No finish
     * callback is made on this path.
     */
    private void printOrderByUSB(final Order order) {
        final Ticket ticket = getTicket(order);
        usbConnection = new UsbConnection(this);
        usbConnection.startCommunication();
        Handler printHandler = new Handler();
        printHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Permission is checked only after the delay, which gives the connection time to
                // start.
                if (usbConnection.checkUsbPermission() && ticket != null) {
                    usbConnection.sendPrintMessage(ticket.getDefaultToPrint());
                } else {
                    usbConnection.stopCommunication();
                }
            }
        }, 2000);
    }

    /**
     * Does nothing when no printer is enabled. Otherwise it connects to the first enabled printer
     * and stops; for printers disabled, enabled, enabled, the second is used and printerItemIndex
     * ends at 2, one past the chosen printer.
     */
    private void printOrderByWifi(Order order) {
        if (!restaurant.isAnyPrinterEnabled()) {
            return;
        }
        final Ticket ticket = getTicket(order);
        List<PrinterItem> printerItemList = restaurant.getPrinterItemList();
        // Each Wi-Fi print request tries one printer, the first enabled one in the list.
        printerItemIndex = 0;
        while (printerItemIndex < printerItemList.size()) {
            // The index moves forward before the enabled check, so after the break it points past
            // the printer used.
            PrinterItem printerItem = printerItemList.get(printerItemIndex++);
            if (printerItem.isEnabled()) {
                connectWifi(ticket, printerItem, this);
                break;
            }
        }
    }

    /**
     * Resets both flags before starting the connection, so only callbacks from this connection
     * affect the check. After 3000 ms on the main thread the departure order, filtered to the
     * items this printer handles, is sent if the connection succeeded and no send failed;
     * otherwise a failure toast is shown. The finish callback runs in both cases.
     */
    private void connectWifi(final Ticket ticket, final PrinterItem printerItem, final OnPrintFinishedCallback onPrintFinishedCallback) {
        wifiConnection = new WifiConnection(this, printerItem.getId(),
                printerItem.getName(), printerItem.getIp(), this);
        connectionEnable = false;
        connectionDataFailed = false;
        wifiConnection.startCommunication();
        Handler printHandler = new Handler();
        printHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A success callback that arrives after the 3-second check comes too late, and the
                // print is reported as failed.
                if (connectionEnable && !connectionDataFailed) {
                    wifiConnection.sendPrintMessage(ticket.getDepartureOrderToPrint(printerItem.getItemsToPrint()));
                    onPrintFinishedCallback.onPrintFinished();
                } else {
                    BaseTranslation baseTranslation = MemoryProvider.getInstance().getAppTranslation();
                    Toast.makeText(OrderDetailActivity.this, baseTranslation.getCommunicationFailedWithPrinterMessage(), Toast.LENGTH_LONG).show();
                    onPrintFinishedCallback.onPrintFinished();
                }
            }
        }, 3000);
    }

    /**
     * Marks the connection as ready for the delayed check in connectWifi; the message comes from
     * WifiConnection.
     */
    @Override
    public void onPrinterConnectionSuccess(String successMsg) {
        Toast.makeText(this, successMsg, Toast.LENGTH_LONG).show();
        connectionEnable = true;
    }

    @Override
    public void onPrinterConnectionFailure(String errorMsg) {
        // Clears readiness, so a later failure overrides an earlier success before the check runs.
        Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
        connectionEnable = false;
    }

    @Override
    public void onPrinterDataSendFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
        // Once set, the delayed check in connectWifi skips the print even if the connection
        // reported success.
        connectionDataFailed = true;
    }

    /**
     * Called by connectWifi after every Wi-Fi attempt, whether it printed or not; it takes no
     * further action.
     */
    @Override
    public void onPrintFinished() {
    }

    ////////////////////////////////////////
    //      PEDIDOS
    ////////////////////////////////////////

    public List<String> getStringWaiterList(List<Waiter> waiters) {
        // Names are kept in the same order as the waiter list, so a dialog position maps to the
        // same waiter; an empty input gives an empty list.
        List<String> list = new ArrayList<>();
        if (!waiters.isEmpty()) {
            for (Waiter waiter : waiters) {
                list.add(waiter.getName());
            }
        }
        return list;
    }

    public List<String> getStringTableList(List<Table> tables) {
        // Same as getStringWaiterList, for tables.
        List<String> list = new ArrayList<>();
        if (!tables.isEmpty()) {
            for (Table table : tables) {
                list.add(table.getName());
            }
        }
        return list;
    }

    /**
     * Returns the server id of the first table whose name equals the given one exactly, or 0 when
     * none does.
     */
    private int getIdOfTable(String tableName) {
        List<Table> tableList = MemoryProvider.getInstance().getTableList();
        for (Table table : tableList) {
            if (table.getName().equals(tableName)) {
                return table.getServerId();
            }
        }
        return 0;
    }

    /**
     * Returns the server id of the first waiter whose name equals the given one exactly, or 0 when
     * none does.
     */
    private int getIdOfWaiter(String waiterName) {
        List<Waiter> waiterList = MemoryProvider.getInstance().getWaitersList();
        for (Waiter waiter : waiterList) {
            if (waiter.getName().equals(waiterName)) {
                return waiter.getServerId();
            }
        }
        return 0;
    }

    ////////////////////////////////////////
    //      UI CHANGE
    ////////////////////////////////////////

    private void changeViewToMergeOrders(boolean isToDisplayTheSelectView) {
        startMergeBTN.setVisibility(isToDisplayTheSelectView ? View.GONE : View.VISIBLE);
        endMergeBTN.setVisibility(isToDisplayTheSelectView ? View.VISIBLE : View.GONE);
        startMoveBTN.setEnabled(!isToDisplayTheSelectView);
        closeTableBTN.setEnabled(!isToDisplayTheSelectView);
        mAdapter.showSelectView(isToDisplayTheSelectView);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Mirror of changeViewToMergeOrders for move mode, disabling merge and close while selecting.
     */
    private void changeViewToMoveOrders(boolean isToDisplayTheSelectView) {
        startMoveBTN.setVisibility(isToDisplayTheSelectView ? View.GONE : View.VISIBLE);
        endMoveBTN.setVisibility(isToDisplayTheSelectView ? View.VISIBLE : View.GONE);
        startMergeBTN.setEnabled(!isToDisplayTheSelectView);
        closeTableBTN.setEnabled(!isToDisplayTheSelectView);
        mAdapter.showSelectView(isToDisplayTheSelectView);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The button pulses with a repeating scale animation while shown; the animation is cancelled
     * before the button is hidden.
     */
    private void showNoticeUI(boolean show) {
        if (show) {
            noticeCancelFAB.show();
            AnimateUtils.animateScaleRepeatInfinite(this, noticeCancelFAB);
        } else {
            AnimateUtils.cancelAnimateScale(this, noticeCancelFAB);
            noticeCancelFAB.hide();
        }
    }

    ////////////////////////////////////////
    //      WEBSERVICES
    ////////////////////////////////////////

    // GET ORDERS
    private void wsGetOrders() {
        // Each request creates its service through RetrofitServiceGenerator; the null and false
        // arguments leave the extra filters of getOrders unset.
        showProgressLoading();
        SoftwhisperApiClient service = RetrofitServiceGenerator.createService(SoftwhisperApiClient.class);
        Call<ResponseBody> ordersCall =
                service.getOrders(restaurant.getServerId(), tableId, null, false, null);
        ordersCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An unsuccessful response leaves the current list and adapter unchanged and only
                // hides the progress indicator.
                if (response.isSuccessful()) {
                    List<Order> orders = JSONParser.parseOrders(response);
                    if (orders.isEmpty()) {
                        // No orders left for this table, for example after a move, a merge result
                        // or paying the last order, closes the screen.
                        finish();
                    } else {
                        setOrderList(orders);
                        // updateUI runs before initAdapter, so the buttons are set for the new
                        // list while the old adapter is still attached for a moment.
                        updateUI();
                        initAdapter();
                    }
                }
                hideProgressLoading();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgressLoading();
                // Only a transport failure shows the network error; server errors are silent.
                showMessage(getString(R.string.text_net_error));
            }
        });
    }

    // UPDATE ORDER
    private void wsUpdateOrder(OrderInfo orderInfo, List<Line> lineList) {
        // Lines from the carte screen become basketables and then a JSON body that also carries
        // the restaurant's server id and the order info.
        List<Basketable> basketableList = MappingBasketables.getBasketableListFromLines(lineList);
        JSONObject jsonData = OrderJSON.getJSONToUpdateOrderWith(basketableList, restaurant.getServerId(), orderInfo);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonData.toString());

        showProgressLoading();
        SoftwhisperApiClient service = RetrofitServiceGenerator.createService(SoftwhisperApiClient.class);
        Call<ResponseBody> editOrderCall = service.updateOrder(orderInfo.getOrderId(), body);
        editOrderCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any response, successful or not, triggers a reload, which also hides the
                // progress indicator when it completes.
                wsGetOrders();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgressLoading();
            }
        });
    }

    // CHANGE ORDER STATE
    private void wsChangeOrderState(Order order, String orderState) {
        showProgressLoading();
        SoftwhisperApiClient service = RetrofitServiceGenerator.createService(SoftwhisperApiClient.class);
        Call<ResponseBody> editStateCall =
                service.changeOrderState(order.getServerId(), orderState);
        editStateCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                wsGetOrders();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgressLoading();
                // Shown only on transport failure; a server error still reloads the list without a
                // message.
                showMessage("No está disponible esta opción, pruebe más tarde");
            }
        });
    }

    // SET ORDER TO PAID
    private void wsSetOrderToPaid(Order order) {
        showProgressLoading();
        SoftwhisperApiClient service = RetrofitServiceGenerator.createService(SoftwhisperApiClient.class);
        Call<ResponseBody> payCall = service.setOrderToPaid(order.getServerId());
        payCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                wsGetOrders();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgressLoading();
            }
        });
    }

    // MERGE ORDERS
    private void wsMergeOrders() {
        // Nothing selected means the end button just leaves merge mode and sends no request.
        if (!mAdapter.isSelectedAnyOrder()) {
            changeViewToMergeOrders(false);
            return;
        }
        showProgressLoading();
        SoftwhisperApiClient service = RetrofitServiceGenerator.createService(SoftwhisperApiClient.class);
        List<Integer> ordersToJoin = mAdapter.getOrdersIdSelected();
        Call<ResponseBody> orderJoinCall = service.mergeOrders(new OrderMergePost(ordersToJoin));
        orderJoinCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // The selection is cleared and merge mode left only on success; after a failed
                    // merge the screen stays in merge mode, though the reload that follows
                    // replaces the adapter.
                    mAdapter.initializeOrderIdsList();
                    changeViewToMergeOrders(false);
                }
                wsGetOrders();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgressLoading();
            }
        });
    }

    // SPLIT ORDERS (send to the server the new splits orders)
    private void wsSplitOrder(int orderId, List<Basketable> basketableList) {
        // Nothing to split sends no request and shows no progress indicator.
        if (basketableList.isEmpty()) {
            return;
        }
        JSONObject jsonData = OrderJSON.getJSONToSplitOrderWith(basketableList);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonData.toString());

        showProgressLoading();
        SoftwhisperApiClient service = RetrofitServiceGenerator.createService(SoftwhisperApiClient.class);
        Call<ResponseBody> editOrderCall = service.splitOrders(orderId, body);
        editOrderCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                wsGetOrders();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgressLoading();
            }
        });
    }

    // CLOSE TABLE
    private void wsCloseTable() {
        showProgressLoading();
        SoftwhisperApiClient service = RetrofitServiceGenerator.createService(SoftwhisperApiClient.class);
        // Closes the whole table given at launch, not a single order.
        Call<ResponseBody> closeCall = service.closeTable(restaurant.getServerId(), tableId);
        closeCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // On success the screen closes; on failure it stays open without a message.
                    finish();
                }
                hideProgressLoading();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgressLoading();
            }
        });
    }

    // CHANGE ORDER TABLE
    private void wsMoveOrderToTable(Table newTableForTheseOrders) {
        // Same guard as wsMergeOrders: with no selected order the screen just leaves move mode.
        if (!mAdapter.isSelectedAnyOrder()) {
            changeViewToMoveOrders(false);
            return;
        }
        showProgressLoading();
        SoftwhisperApiClient service = RetrofitServiceGenerator.createService(SoftwhisperApiClient.class);
        List<Integer> ordersIds = mAdapter.getOrdersIdSelected();
        OrderTablePost orderTablePost = new OrderTablePost(
                new OrderTablePost.Info(restaurant.getServerId(), newTableForTheseOrders.getServerId(), ordersIds));
        Call<SoftwhisperApiClient.SimpleResponse> changeTable = service.changeOrderTable(orderTablePost);
        changeTable.enqueue(new Callback<SoftwhisperApiClient.SimpleResponse>() {
            @Override
            public void onResponse(Call<SoftwhisperApiClient.SimpleResponse> call, Response<SoftwhisperApiClient.SimpleResponse> response) {
                if (response.isSuccessful()) {
                    changeViewToMoveOrders(false);
                }
                wsGetOrders();
            }

            @Override
            public void onFailure(Call<SoftwhisperApiClient.SimpleResponse> call, Throwable t) {
                hideProgressLoading();
            }
        });
    }

    // CHANGE ORDER DINNERS
    private void wsChangeNumberOfDinners(final String numberOfDinners) {
        showProgressLoading();
        SoftwhisperApiClient service = RetrofitServiceGenerator.createService(SoftwhisperApiClient.class);
        OrderDinnersPost dinnersPost =
                new OrderDinnersPost(new OrderDinnersPost.Info(restaurant.getServerId(), tableId, Integer.valueOf(numberOfDinners)));
        Call<SoftwhisperApiClient.SimpleResponse> changeDinners = service.changeOrderDinners(dinnersPost);
        changeDinners.enqueue(new Callback<SoftwhisperApiClient.SimpleResponse>() {
            @Override
            public void onResponse(Call<SoftwhisperApiClient.SimpleResponse> call, Response<SoftwhisperApiClient.SimpleResponse> response) {
                if (response.isSuccessful()) {
                    // Only the header text changes on success; the order list is not reloaded, so
                    // the orders keep their earlier diner text until the next fetch.
                    dinnersTV.setText(numberOfDinners);
                }
                hideProgressLoading();
            }

            @Override
            public void onFailure(Call<SoftwhisperApiClient.SimpleResponse> call, Throwable t) {
                hideProgressLoading();
            }
        });
    }

    // CHANGE ORDER WAITER
    private void wsChangeWaiter(Waiter newWaiter) {
        showProgressLoading();
        SoftwhisperApiClient service = RetrofitServiceGenerator.createService(SoftwhisperApiClient.class);
        OrderWaiterPost waiterPost =
                new OrderWaiterPost(new OrderWaiterPost.Info(restaurant.getServerId(), tableId, newWaiter.getServerId()));
        Call<SoftwhisperApiClient.SimpleResponse> changeWaiter = service.changeOrderWaiter(waiterPost);
        changeWaiter.enqueue(new Callback<SoftwhisperApiClient.SimpleResponse>() {
            @Override
            public void onResponse(Call<SoftwhisperApiClient.SimpleResponse> call, Response<SoftwhisperApiClient.SimpleResponse> response) {
                wsGetOrders();
            }

            @Override
            public void onFailure(Call<SoftwhisperApiClient.SimpleResponse> call, Throwable t) {
                hideProgressLoading();
            }
        });
    }

    // CHECK ORDER ITEM
    private void wsCheckOrderItem(OrderItem orderItem) {
        showProgressLoading();
        SoftwhisperApiClient service = RetrofitServiceGenerator.createService(SoftwhisperApiClient.class);
        // The item is addressed by its server id; the reload that follows shows the new checked
        // state.
        Call<SoftwhisperApiClient.SimpleResponse> orderCheckCall = service.checkOrderItem(orderItem.getServerId());
        orderCheckCall.enqueue(new Callback<SoftwhisperApiClient.SimpleResponse>() {
            @Override
            public void onResponse(Call<SoftwhisperApiClient.SimpleResponse> call, Response<SoftwhisperApiClient.SimpleResponse> response) {
                wsGetOrders();
            }

            @Override
            public void onFailure(Call<SoftwhisperApiClient.SimpleResponse> call, Throwable t) {
                hideProgressLoading();
            }
        });
    }

    // UNCHECK ORDER ITEM
    private void wsUncheckOrderItem(OrderItem orderItem) {
        showProgressLoading();
        SoftwhisperApiClient service = RetrofitServiceGenerator.createService(SoftwhisperApiClient.class);
        Call<SoftwhisperApiClient.SimpleResponse> orderCheckCall = service.uncheckOrderItem(orderItem.getServerId());
        orderCheckCall.enqueue(new Callback<SoftwhisperApiClient.SimpleResponse>() {
            @Override
            public void onResponse(Call<SoftwhisperApiClient.SimpleResponse> call, Response<SoftwhisperApiClient.SimpleResponse> response) {
                wsGetOrders();
            }

            @Override
            public void onFailure(Call<SoftwhisperApiClient.SimpleResponse> call, Throwable t) {
                hideProgressLoading();
            }
        });
    }

    // CHECK MENU ORDER ITEM
    private void wsCheckMenuOrderItem(OrderMenuItem orderMenuItem) {
        showProgressLoading();
        SoftwhisperApiClient service = RetrofitServiceGenerator.createService(SoftwhisperApiClient.class);
        // Menu items use their own check and uncheck requests, separate from single order items,
        // but follow the same reload pattern.
        Call<SoftwhisperApiClient.SimpleResponse> orderMenuCheckCall = service.checkOrderMenuItem(orderMenuItem.getServerId());
        orderMenuCheckCall.enqueue(new Callback<SoftwhisperApiClient.SimpleResponse>() {
            @Override
            public void onResponse(Call<SoftwhisperApiClient.SimpleResponse> call, Response<SoftwhisperApiClient.SimpleResponse> response) {
                wsGetOrders();
            }

            @Override
            public void onFailure(Call<SoftwhisperApiClient.SimpleResponse> call, Throwable t) {
                hideProgressLoading();
            }
        });
    }

    // UNCHECK MENU ORDER ITEM
    private void wsUncheckMenuOrderItem(OrderMenuItem orderMenuItem) {
        showProgressLoading();
        SoftwhisperApiClient service = RetrofitServiceGenerator.createService(SoftwhisperApiClient.class);
        Call<SoftwhisperApiClient.SimpleResponse> orderMenuCheckCall = service.uncheckOrderMenuItem(orderMenuItem.getServerId());
        orderMenuCheckCall.enqueue(new Callback<SoftwhisperApiClient.SimpleResponse>() {
            @Override
            public void onResponse(Call<SoftwhisperApiClient.SimpleResponse> call, Response<SoftwhisperApiClient.SimpleResponse> response) {
                wsGetOrders();
            }

            @Override
            public void onFailure(Call<SoftwhisperApiClient.SimpleResponse> call, Throwable t) {
                hideProgressLoading();
            }
        });
    }

    // CANCEL NOTICE TABLE
    private void wsCancelNoticeTable() {
        // This local variable shadows the field and takes the table id of the most recent order,
        // not the launch table.
        int tableId = getLastDateOrder().getTableId();
        SoftwhisperApiClient service = RetrofitServiceGenerator.createService(SoftwhisperApiClient.class);
        // Unlike the other requests, this one shows no progress indicator and does not reload the
        // list.
        Call<SoftwhisperApiClient.SimpleResponse> noticeWaiterCall = service.cancelNoticeWaiter(tableId);
        noticeWaiterCall.enqueue(new Callback<SoftwhisperApiClient.SimpleResponse>() {
            @Override
            public void onResponse(Call<SoftwhisperApiClient.SimpleResponse> call, Response<SoftwhisperApiClient.SimpleResponse> response) {
                if (response.isSuccessful()) {
                    // On success the notice button is hidden without a reload; an unsuccessful
                    // response changes nothing and shows no message.
                    showNoticeUI(false);
                    showMessage(restaurant.getName(), "El pedido ha sido atendido");
                }
            }

            @Override
            public void onFailure(Call<SoftwhisperApiClient.SimpleResponse> call, Throwable t) {
                showMessage(restaurant.getName(), "No está disponible esta opción, pruebe más tarde");
            }
        });
    }
}
