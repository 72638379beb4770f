/*
 * Shows a restaurant's orders in a six-column grid in one of four modes chosen by buttons: carte
 * orders grouped by table, app orders, all orders or historic orders. While the activity is
 * resumed a timer refetches every five seconds, and the swipe gesture, the reload button, mode
 * switches and the state spinner also start a fetch. Each fetch stores the parsed orders (and
 * tables, outside historic mode) in fields, then initAdapter rebuilds the adapter for the current
 * mode from them. The mode and filterState fields are shared between these triggers and the
 * network callbacks. Tapping a table opens the detail screen, whose result either closes this
 * screen or refetches.
 */
package es.sw.cartadigitalandroid.view.activities.orders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.adapter.recyclerorder.OrderAllRecyclerAdapter;
import es.sw.cartadigitalandroid.adapter.recyclerorder.OrderAppRecyclerAdapter;
import es.sw.cartadigitalandroid.adapter.recyclerorder.OrderCarteRecyclerAdapter;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.Table;
import es.sw.cartadigitalandroid.model.order.FilterOrderState;
import es.sw.cartadigitalandroid.model.order.Order;
import es.sw.cartadigitalandroid.model.order.TableOrder;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.RetrofitServiceGenerator;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.SoftwhisperApiClient;
import es.sw.cartadigitalandroid.parser.JSONParser;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.shared.OrderFilters;
import es.sw.cartadigitalandroid.view.OrderStateSpinnerAdapter;
import es.sw.cartadigitalandroid.view.activities.BaseActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens to clicks from all three adapters and to the state spinner; the mode value picks both
 * the adapter initAdapter builds and the button changeUIButtons disables.
 */
public class OrdersActivity extends BaseActivity implements OrderAllRecyclerAdapter.OnItemClickListener, OrderCarteRecyclerAdapter.OnItemClickListener, OrderAppRecyclerAdapter.OnItemClickListener, AdapterView.OnItemSelectedListener {
    public static final int MODE_CARTE = 0;
    public static final int MODE_APP = 1;
    public static final int MODE_ALL = 2;

    /**
     * MODE_ALL and MODE_HISTORIC share one adapter class, which receives the mode to tell them
     * apart.
     */
    public static final int MODE_HISTORIC = 3;

    private final String TAG = OrdersActivity.class.getSimpleName();

    /**
     * Starts as MODE_CARTE to match the changeUIButtons call in onCreate; the network callbacks
     * read it to decide whether a reply still applies.
     */
    private int mode = MODE_CARTE;
    /**
     * Null until the first successful reply; getOrderList hands out an empty list meanwhile.
     * Historic replies replace it too.
     */
    private List<Order> orderList;
    /**
     * Filled only by the non-historic fetch; the carte adapter gets one row per entry.
     */
    private List<Table> tableList;

    /**
     * Recreated in each onResume and cancelled in onPause, so polling runs only while the activity
     * is in the foreground.
     */
    private Timer timer;
    /**
     * Holds only the latest non-historic request, overwritten by each fetch, so onDestroy can
     * cancel it.
     */
    private Call<ResponseBody> wsGetOrders;
    /**
     * Supplies the state and paid query parameters; initUI sets it to the first entry of the
     * filter list.
     */
    private FilterOrderState filterState;

    // Views are bound by OrdersActivity_ViewBinding
    RecyclerView orderRV;
    SwipeRefreshLayout swipeRefreshLayout;

    Button allOrderBTN;
    Button carteOrderBTN;
    Button appOrderBTN;
    Button historicOrderBTN;

    Spinner filterStateSP;

    private final int NUM_COLUMNS = 6;
    /**
     * Request code for the detail screen; onActivityResult acts only on this code.
     */
    private final int REQUEST_RELOAD = 8048;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, OrdersActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        // Binding has to come before initUI, which uses filterStateSP.
        ButterKnife.bind(this);

        initUI();
        changeUIButtons(MODE_CARTE);
        configureOnRefreshListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The task first runs with no delay, so every return to this screen fetches at once.
        startTimerToGetOrders();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTimerToGetOrders();
    }

    @Override
    protected void onDestroy() {
        // Cancelling makes the pending callback skip parsing through its isCanceled check.
        if (wsGetOrders != null) {
            wsGetOrders.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The basket is emptied after the default back handling.
        clearBasket();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_RELOAD) {
            // RESULT_OK from the detail screen clears the basket and closes this screen as well;
            // RESULT_CANCELED refetches instead, and any other result does nothing.
            if (resultCode == Activity.RESULT_OK) {
                clearBasket();
                finish();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                wsGetOrders();
            }
        }
    }


    //region Timer
    private void startTimerToGetOrders() {
        timer = new Timer();
        // The task runs on the Timer's own thread at 0 ms and then every 5000 ms, e.g. at 0, 5 and
        // 10 s; wsGetOrders itself switches to the historic request in historic mode.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                wsGetOrders();
            }
        }, 0, 5000);
    }

    private void stopTimerToGetOrders() {
        // onResume always runs before onPause, so the timer exists here.
        timer.cancel();
    }
    //endregion

    private void initUI() {
        List<FilterOrderState> filterOrderStateList = OrderFilters.getFilterOrderStatelist(this);
        // Index 0 is the default filter; onItemSelected rebuilds the same list so spinner
        // positions map to the same entries.
        filterState = filterOrderStateList.get(0);
        OrderStateSpinnerAdapter adapter = new OrderStateSpinnerAdapter(this, filterOrderStateList);
        filterStateSP.setAdapter(adapter);
    }

    //region SwipeControl
    private void showLoading() {
        // Posting defers setRefreshing to the view's message queue on the UI thread, so
        // showLoading can be called from the timer's thread.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    private void hideLoading() {
        // Called directly from Retrofit callbacks, which Android delivers on the main thread.
        swipeRefreshLayout.setRefreshing(false);
    }

    private void configureOnRefreshListener() {
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        wsGetOrders();
                    }
                }
        );
    }
    //endregion

    //region AdapterRecycler
    private void initAdapter() {
        // An unknown mode falls through every case and leaves the current adapter in place.
        switch (mode) {
            case MODE_CARTE:
                initAdapterCarte();
                break;
            case MODE_APP:
                initAdapterApp();
                break;
            case MODE_ALL:
                initAdapterAll();
                break;
            case MODE_HISTORIC:
                initAdapterAll();
                break;
        }
    }

    private void initAdapterAll() {
        // Each rebuild sets a new six-column vertical layout manager before the adapter.
        configRecycler();

        // The mode is passed so the shared adapter can tell the all and historic lists apart.
        OrderAllRecyclerAdapter adapter = new OrderAllRecyclerAdapter(getOrderList(), mode, this);
        orderRV.setAdapter(adapter);
    }

    private void initAdapterCarte() {
        configRecycler();

        // The carte adapter gets one TableOrder per table rather than a flat order list.
        OrderCarteRecyclerAdapter adapter = new OrderCarteRecyclerAdapter(getCarteOrdersTableList(), this);
        orderRV.setAdapter(adapter);
    }

    private void initAdapterApp() {
        configRecycler();

        OrderAppRecyclerAdapter adapter = new OrderAppRecyclerAdapter(getAppOrdersList(), this);
        orderRV.setAdapter(adapter);
    }

    private void configRecycler() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, NUM_COLUMNS, GridLayoutManager.VERTICAL, false);
        orderRV.setLayoutManager(mLayoutManager);
    }
    //endregion

    private void clearBasket() {
        MemoryProvider.getInstance().getBasket().clearBasket();
    }

    //region Getters
    public List<Order> getOrderList() {
        // Returning a new empty list while nothing has been parsed keeps the filters below free of
        // null checks.
        if (orderList == null) {
            return new ArrayList<>();
        }

        return orderList;
    }

    private List<TableOrder> getCarteOrdersTableList() {
        List<TableOrder> tableOrderList = new ArrayList<>();

        // Every table gets an entry even with no orders; e.g. tables 1 and 2 with orders only on
        // table 2 yield [(1, []), (2, [that order])].
        for (Table table : tableList) {
            List<Order> orderList = getOrdersOfTable(table.getServerId());
            tableOrderList.add(new TableOrder(table, orderList));
        }
        return tableOrderList;
    }

    private List<Order> getOrdersOfTable(int tableId) {
        List<Order> orderListAux = new ArrayList<>();

        for (Order order : getOrderList()) {
            // Orders whose table id matches no table's server id do not appear in the carte view.
            if (tableId == order.getTableId()) {
                orderListAux.add(order);
            }
        }

        return orderListAux;
    }

    private List<Order> getAppOrdersList() {
        List<Order> orderListAux = new ArrayList<>();

        for (Order order : getOrderList()) {
            // Keeps every order not of carte type, so the app view holds exactly the orders the
            // type check rejects.
            if (!order.isCarteOrderType()) {
                orderListAux.add(order);
            }
        }

        return orderListAux;
    }
    //endregion

    //region Buttons
    private void enableOrderBtn(Button button, boolean enabled) {
        button.setEnabled(enabled);
    }

    /**
     * Disables only the button of the given mode, so the active mode cannot be re-selected.
     */
    private void changeUIButtons(int mode) {
        switch (mode) {
            case MODE_CARTE:
                enableOrderBtn(allOrderBTN, true);
                enableOrderBtn(carteOrderBTN, false);
                enableOrderBtn(appOrderBTN, true);
                enableOrderBtn(historicOrderBTN, true);
                break;
            case MODE_APP:
                enableOrderBtn(allOrderBTN, true);
                enableOrderBtn(carteOrderBTN, true);
                enableOrderBtn(appOrderBTN, false);
                enableOrderBtn(historicOrderBTN, true);
                break;
            case MODE_ALL:
                enableOrderBtn(allOrderBTN, false);
                enableOrderBtn(carteOrderBTN, true);
                enableOrderBtn(appOrderBTN, true);
                enableOrderBtn(historicOrderBTN, true);
                break;
            case MODE_HISTORIC:
                enableOrderBtn(allOrderBTN, true);
                enableOrderBtn(carteOrderBTN, true);
                enableOrderBtn(appOrderBTN, true);
                enableOrderBtn(historicOrderBTN, false);
                break;
        }
    }

    private void reloadOrdersWith(int mode) {
        // The mode is stored before fetching so callbacks compare against the new value; a
        // non-historic reply still in flight after switching to historic is then discarded.
        this.mode = mode;
        changeUIButtons(mode);
        if (mode == MODE_HISTORIC) {
            wsGetHistoricOrders();
        } else {
            wsGetOrders();
        }
    }
    //endregion

    //region Filter
    private void reloadOrdersWith(FilterOrderState filterState) {
        // The filter only shapes non-historic fetches; in historic mode wsGetOrders routes to the
        // historic request, which takes no filter.
        this.filterState = filterState;
        wsGetOrders();
    }
    //endregion

    //region OrderCallback
    @Override
    public void onOrderClicked(List<Order> orderList) {
    }

    @Override
    public void onTableClicked(int tableId) {
        // Passes the current mode and table id; the result returns to onActivityResult under
        // REQUEST_RELOAD.
        startActivityForResult(OrderDetailActivity.newIntent(this, mode, tableId), REQUEST_RELOAD);
    }

    @Override
    public void onNoticedTableClicked(TableOrder tableOrder) {
        showCancelNoticeTableDialog(tableOrder.getTableId());
    }

    private void showCancelNoticeTableDialog(final int tableId) {
        new MaterialDialog.Builder(this)
                .title("¿Deseas cancelar el aviso de esta mesa?")
                .positiveText(R.string.popup_ok)
                .negativeText(R.string.text_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Only the positive button sends the request; the negative one just
                        // dismisses the dialog.
                        wsCancelNoticeTable(tableId);
                    }
                })
                .show();
    }
    //endregion

    //region Buttons
    public void onClick(View view) {
        // The ids arrive through listeners set by the binding class; the back button finishes
        // without clearing the basket, unlike onBackPressed.
        switch (view.getId()) {
            case R.id.ao_back_btn:
                finish();
                break;
            case R.id.ao_order_all_btn:
                reloadOrdersWith(MODE_ALL);
                break;
            case R.id.ao_order_carte_btn:
                reloadOrdersWith(MODE_CARTE);
                break;
            case R.id.ao_order_app_btn:
                reloadOrdersWith(MODE_APP);
                break;
            case R.id.ao_order_historic_btn:
                reloadOrdersWith(MODE_HISTORIC);
                break;
            case R.id.ao_reload_btn:
                wsGetOrders();
                break;
        }
    }
    //endregion

    //region Spinner
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The list is rebuilt to map the position, relying on it having the same order as the one
        // given to the spinner adapter in initUI.
        List<FilterOrderState> filterOrderStateList = OrderFilters.getFilterOrderStatelist(this);
        reloadOrdersWith(filterOrderStateList.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
    //endregion

    //region WebService
    private void wsGetOrders() {
        // The timer, the reload button and the swipe refetch the list that is shown.
        if (mode == MODE_HISTORIC) {
            wsGetHistoricOrders();
            return;
        }
        // Shown before the request so the swipe indicator covers timer, button and filter fetches
        // alike.
        showLoading();

        final Restaurant restaurant = MemoryProvider.getInstance().getRestaurant();

        // Stored in the field so onDestroy can cancel it; only the state and paid arguments come
        // from the filter, the others are fixed.
        wsGetOrders = RetrofitServiceGenerator.createService(SoftwhisperApiClient.class)
                .getOrders(restaurant.getServerId(),null, filterState.getParamState(), false, filterState.getParamIsPaid());

        wsGetOrders.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A cancelled call skips parsing, but the loading indicator is still hidden. So
                // does a reply that comes after the historic mode was chosen.
                if (!call.isCanceled() && mode != MODE_HISTORIC) {
                    if (response.isSuccessful()) {
                        try {
                            // The body is read once as a string and the same JSON feeds both
                            // parsers.
                            String json = response.body().string();

                            orderList = JSONParser.parseOrders(json);
                            tableList = JSONParser.parseTables(json);

                            // The adapter is rebuilt only after both lists are replaced, so the
                            // carte grouping sees orders and tables from the same reply.
                            initAdapter();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Runs for every reply, cancelled, discarded or failed, so the indicator never
                // stays on after a response.
                hideLoading();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideLoading();
                // On network failure the list keeps its previous contents and only an error
                // message is shown.
                showMessage(restaurant.getName(), getString(R.string.text_net_error));
            }
        });
    }

    private void wsGetHistoricOrders() {
        showLoading();

        final Restaurant restaurant = MemoryProvider.getInstance().getRestaurant();

        // Kept in a local variable, so onDestroy's cancel does not reach this request.
        Call<ResponseBody> wsGetHistoricOrders = RetrofitServiceGenerator.createService(SoftwhisperApiClient.class)
                .getHistoricOrders(restaurant.getServerId());

        wsGetHistoricOrders.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String json = response.body().string();

                        // The TypeToken carries the List<Order> element type so Gson builds Order
                        // objects; tableList is left as it was.
                        Type t = new TypeToken<List<Order>>() {
                        }.getType();
                        orderList = new Gson().fromJson(json, t);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Runs after an unsuccessful reply too, rebuilding from whatever orderList already
                // holds.
                initAdapter();
                hideLoading();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideLoading();
                showMessage(restaurant.getName(), getString(R.string.text_net_error));
            }
        });
    }

    private void wsCancelNoticeTable(int tableId) {
        Call <SoftwhisperApiClient.SimpleResponse> wsCancelNoticeWaiter = RetrofitServiceGenerator.createService(SoftwhisperApiClient.class)
                .cancelNoticeWaiter(tableId);

        wsCancelNoticeWaiter.enqueue(new Callback<SoftwhisperApiClient.SimpleResponse>() {
            @Override
            public void onResponse(Call<SoftwhisperApiClient.SimpleResponse> call, Response<SoftwhisperApiClient.SimpleResponse> response) {
                    // Any reply, successful or not, triggers a refetch of the list.
                    wsGetOrders();
            }

            @Override
            public void onFailure(Call<SoftwhisperApiClient.SimpleResponse> call, Throwable t) {
                Restaurant restaurant = MemoryProvider.getInstance().getRestaurant();
                // A network failure shows a fixed message under the restaurant name and does not
                // refetch.
                showMessage(restaurant.getName(), "No está disponible esta opción, pruebe más tarde");
            }
        });
    }
    //endregion
}
