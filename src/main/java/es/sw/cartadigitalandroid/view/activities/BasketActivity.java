/*
 * Shows and edits the Basket kept in MemoryProvider, which other screens also read. onCreate binds
 * the views, loads the shared objects (reordering the basket) and builds the adapter. After that,
 * every change calls a Basket method and then refreshBasket, which hands the current line list to
 * the adapter and updates the empty state, buttons and total. Changes that alter the item count
 * are announced with UpdateBasketCounterEvent on EventBus. A new order runs as: order button, then
 * ConfirmOrderActivity for a result, then onActivityResult, then wsCreateOrder, which posts JSON
 * through Retrofit and, once the server accepts it, empties the basket and closes the screen.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.adapter.basket.carte.BasketDelegateRecyclerAdapter;
import es.sw.cartadigitalandroid.broadcast.UpdateBasketCounterEvent;
import es.sw.cartadigitalandroid.domain.jsoncontructor.OrderJSON;
import es.sw.cartadigitalandroid.domain.mapper.MappingBasketables;
import es.sw.cartadigitalandroid.interfaces.OnBasketItemClicked;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.basket.Basket;
import es.sw.cartadigitalandroid.model.basket.Basketable;
import es.sw.cartadigitalandroid.model.basket.Line;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.RetrofitServiceGenerator;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.SoftwhisperApiClient;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The shared basket's lines, with edit mode, total, empty state and clear. Sending: in normal mode
 * ConfirmOrderActivity prints and returns table, waiter and diners, then the order is created on
 * the server; in order-update mode this screen returns RESULT_OK and OrderDetailActivity sends the
 * update.
 */
public class BasketActivity extends TimerActivity implements OnBasketItemClicked, View.OnClickListener {

    /**
     * Request code that onActivityResult uses to recognise the confirm screen's answer.
     */
    private static final int REQUEST_CONFIRM_ORDER = 4096;

    private Button backBTN;
    private TextView titleTV;
    private Button editBTN;
    private RecyclerView linesRV;
    private TextView emptyTV;
    private Button cleanBTN;
    private TextView totalTV;
    private Button orderBTN;

    /**
     * The shared basket object. Changes made here are seen by every screen that reads it from
     * MemoryProvider.
     */
    private Basket basket;
    private Restaurant restaurant;
    private BaseTranslation appTranslation;
    private BasketDelegateRecyclerAdapter adapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, BasketActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basket);
        uiBindView();
        initData();
        initUI();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Printing ended well: create the order with the choices made on the confirm screen.
        if (requestCode == REQUEST_CONFIRM_ORDER && resultCode == Activity.RESULT_OK && data != null) {
            // Any extra that is missing reads as 0.
            wsCreateOrder(data.getIntExtra(ConfirmOrderActivity.ORDER_TABLE_PARAMS, 0),
                    data.getIntExtra(ConfirmOrderActivity.ORDER_WAITER_PARAMS, 0),
                    data.getIntExtra(ConfirmOrderActivity.ORDER_DINNERS_PARAMS, 0));
        }
    }

    private void uiBindView() {
        backBTN = (Button) findViewById(R.id.ab_back_btn);
        titleTV = (TextView) findViewById(R.id.ab_title_tv);
        editBTN = (Button) findViewById(R.id.ab_edit_btn);
        linesRV = (RecyclerView) findViewById(R.id.ab_lines_rv);
        emptyTV = (TextView) findViewById(R.id.ab_empty_tv);
        cleanBTN = (Button) findViewById(R.id.ab_clean_btn);
        totalTV = (TextView) findViewById(R.id.ab_total_tv);
        orderBTN = (Button) findViewById(R.id.ab_order_btn);
        backBTN.setOnClickListener(this);
        editBTN.setOnClickListener(this);
        cleanBTN.setOnClickListener(this);
        orderBTN.setOnClickListener(this);
    }

    private void initData() {
        basket = MemoryProvider.getInstance().getBasket();
        restaurant = MemoryProvider.getInstance().getRestaurant();
        appTranslation = MemoryProvider.getInstance().getAppTranslation();
        // Menus first, then dishes, then drinks. This replaces the line list, so the adapter takes
        // it from the basket afterwards.
        basket.reorderBasket();
    }

    private void initUI() {
        setTextIfAny(backBTN, appTranslation.getBackDetailButton());
        setTextIfAny(titleTV, appTranslation.getOrderSheet());
        setTextIfAny(editBTN, appTranslation.getEditText());
        setTextIfAny(emptyTV, appTranslation.getEmptyBasketText());
        setTextIfAny(cleanBTN, appTranslation.getCleanBasketButtonText());
        // In order-update mode the button confirms the update instead of placing a new order.
        setTextIfAny(orderBTN, basket.isOrderUpdate() ? appTranslation.getConfirmText() : appTranslation.getOrderButton());

        // The adapter starts with the current list. refreshBasket hands the list over again just
        // below, and again after every change.
        adapter = new BasketDelegateRecyclerAdapter(basket.getLineList(), this);
        // The grid's span count comes from the adapter, so its row layout and the grid columns
        // stay in step.
        linesRV.setLayoutManager(new GridLayoutManager(this, BasketDelegateRecyclerAdapter.NUM_COLUMNS));
        linesRV.setAdapter(adapter);
        refreshBasket();
    }

    private void setTextIfAny(TextView textView, String text) {
        // An empty translation keeps the layout's own text.
        if (!text.isEmpty()) {
            textView.setText(text);
        }
    }

    private void refreshBasket() {
        // clearBasket and reorderBasket replace the list object, so it is handed on every time.
        adapter.setItems(basket.getLineList());
        adapter.notifyDataSetChanged();

        boolean empty = basket.isEmpty();
        emptyTV.setVisibility(empty ? View.VISIBLE : View.GONE);
        linesRV.setVisibility(empty ? View.GONE : View.VISIBLE);
        cleanBTN.setEnabled(!empty);
        editBTN.setEnabled(!empty);
        // An update may end with every line removed; a new order needs at least one.
        orderBTN.setEnabled(!empty || basket.isOrderUpdate());
        // When the total label has no translation, the app's string resource is used. The total,
        // with the restaurant's currency symbol, is appended directly after the label.
        String totalText = appTranslation.getTotalText().isEmpty() ? getString(R.string.screens_total) : appTranslation.getTotalText();
        totalTV.setText(totalText + basket.getTotalPriceWithCurrency(restaurant.getCurrencySymbol()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ab_back_btn:
                finish();
                break;
            case R.id.ab_edit_btn:
                // The flag is read at bind time, so the rows are bound again.
                adapter.toggleEditMode();
                adapter.notifyDataSetChanged();
                break;
            case R.id.ab_clean_btn:
                // The basket is emptied, the screen is redrawn, and the counter shown on other
                // screens is told to update.
                basket.clearBasket();
                refreshBasket();
                EventBus.getDefault().post(new UpdateBasketCounterEvent());
                break;
            case R.id.ab_order_btn:
                sendOrder();
                break;
        }
    }

    private void sendOrder() {
        // An update goes back to the caller with RESULT_OK, even if it is now empty. A new order
        // needs at least one line before the confirm screen opens.
        if (basket.isOrderUpdate()) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (!basket.isEmpty()) {
            startActivityForResult(new Intent(this, ConfirmOrderActivity.class), REQUEST_CONFIRM_ORDER);
        }
    }

    private void wsCreateOrder(int tableId, int waiterId, int diners) {
        // Lines are turned into basketables, then into the create-order JSON with the restaurant's
        // server id and the table, waiter and diner count from the confirm screen.
        List<Basketable> basketableList = MappingBasketables.getBasketableListFromLines(basket.getLineList());
        JSONObject jsonData = OrderJSON.getJSONToCreateOrder(basketableList, restaurant.getServerId(), tableId, waiterId, diners);

        // The JSON text is sent as a UTF-8 application/json body.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonData.toString());

        // The spinner is shown before the request is queued, and both callbacks below hide it.
        showProgressLoading();
        SoftwhisperApiClient service = RetrofitServiceGenerator.createService(SoftwhisperApiClient.class);
        Call<ResponseBody> createOrderCall = service.createOrder(body);
        // enqueue runs the request in the background. On Android, Retrofit delivers the callbacks
        // on the main thread, so they can touch the UI directly.
        createOrderCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgressLoading();
                // Only a successful HTTP status empties the basket. On any other status, or on a
                // failure, the basket is kept so the order can be sent again.
                if (response.isSuccessful()) {
                    basket.clearBasket();
                    EventBus.getDefault().post(new UpdateBasketCounterEvent());
                    finish();
                } else {
                    showMessage(getString(R.string.text_net_error));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgressLoading();
                showMessage(getString(R.string.text_net_error));
            }
        });
    }

    //// OnBasketItemClicked: the rows post UpdateBasketCounterEvent themselves after each call.
    @Override
    public void onDeleteBasketLine(Line line) {
        // Removes the whole line whatever its quantity, then redraws.
        basket.deleteLineFromBasket(line);
        refreshBasket();
    }

    @Override
    public void onRemoveOneUnit(Basketable basketable) {
        // Takes off one unit and redraws. How the basket handles the last unit is up to Basket.
        basket.removeOneUnitFromBasket(basketable);
        refreshBasket();
    }

    @Override
    public void onAddOneUnit(Basketable basketable) {
        // Adds one unit to the matching item and redraws.
        basket.addOneUnitToBasket(basketable);
        refreshBasket();
    }

    @Override
    public void onUpdateCommentOfBasketItem(Basketable basketable) {
        // Called on every keystroke, so the list is not bound again here.
        basket.updateItemComment(basketable);
    }
}
