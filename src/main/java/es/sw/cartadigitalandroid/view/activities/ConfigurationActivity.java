/*
 * Builds the settings screen from the shared in-memory data held by MemoryProvider: table and
 * waiter pickers, a grid of the restaurant's printers, a screensaver switch and a version line. It
 * restores the last chosen table and waiter from SharedPrefs and writes every new choice back
 * there. onCreate binds the views first, then initData loads the two lists that the spinner
 * helpers index into, then initUI builds the widgets. The buttons close the screen, hand RESULT_OK
 * back to the caller, empty the basket, or open the orders screen. Unless
 * Constants.IS_FAVOUR_TOUCH_AND_EAT is set, the orders screen is reached through the admin-access
 * screen.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.afollestad.materialdialogs.MaterialDialog;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.adapter.PrinterItemAdapter;
import es.sw.cartadigitalandroid.constants.Constants;
import es.sw.cartadigitalandroid.db.DatabaseHelper;
import es.sw.cartadigitalandroid.model.PrinterItem;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.Table;
import es.sw.cartadigitalandroid.model.Waiter;
import es.sw.cartadigitalandroid.shared.ImageLoader;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.shared.SharedPrefs;
import es.sw.cartadigitalandroid.shared.Utils;
import es.sw.cartadigitalandroid.view.activities.config.ObtainAdminAccessActivity;
import es.sw.cartadigitalandroid.view.activities.orders.OrdersActivity;

import java.util.ArrayList;
import java.util.List;

public class ConfigurationActivity extends TimerActivity{

    @BindView(R.id.ac_table_sp)
    Spinner tableSP;
    @BindView(R.id.ac_waiter_sp)
    Spinner waiterSP;
    @BindView(R.id.ac_delete_basket_btn)
    Button deleteBasketBTN;
    @BindView(R.id.ac_orders_btn)
    Button ordersBTN;
    @BindView(R.id.ac_delete_basket_ll)
    LinearLayout deleteBasketLL;
    @BindView(R.id.ac_orders_ll)
    LinearLayout ordersLL;
    @BindView(R.id.ac_background_config_iv)
    ImageView backgroundConfigIV;
    @BindView(R.id.ac_printers_rv)
    RecyclerView printerRV;
    @BindView(R.id.ac_printers_ll)
    LinearLayout printerViewLL;
    @BindView(R.id.ac_version_name_tv)
    TextView versionNameTV;
    @BindView(R.id.ac_screensaver_sw)
    Switch screensaverSW;

    /**
     * References taken from MemoryProvider in initData. Each spinner shows one prompt entry at
     * position 0 before these items, so spinner position p maps to element p - 1.
     */
    private List<Table> tableList;
    private List<Waiter> waiterList;

    /**
     * CLEAR_TOP with SINGLE_TOP means that if this screen is already in the task, the activities
     * above it are removed and the existing instance receives the intent instead of a new one
     * being created.
     */
    public static Intent newIntent(Context appContext) {
        Intent intent = new Intent(appContext, ConfigurationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuration);
        ButterKnife.bind(this);
        // Must run before initUI, because the spinner text lists and the restore helpers read
        // tableList and waiterList.
        initData();
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2222 is the request code used in startActivityForResult below. Only a successful return
        // from the admin-access screen continues to the orders screen; a cancel leaves this screen
        // open.
        if (resultCode == Activity.RESULT_OK && requestCode == 2222) {
            startOrdersActivity();
        }
    }

    private void initData() {
        tableList = MemoryProvider.getInstance().getTableList();
        waiterList = MemoryProvider.getInstance().getWaitersList();
    }

    private void initUI() {
        ImageLoader.makeBlur(MemoryProvider.getInstance().getRestaurant().getTheme().getPhotoFileName(),
                backgroundConfigIV);

        // Joins the app_version string, the installed version name and
        // DatabaseHelper.DATABASE_VERSION into the single footer line.
        String versionName = getString(R.string.app_version) + " " + Utils.getAppVersionName(this) + " | DB: " + DatabaseHelper.DATABASE_VERSION;
        versionNameTV.setText(versionName);
        // The switch listener is already bound at this point, so if this changes the checked
        // state, onCheckedScreensaverChanged runs and writes the same value back to SharedPrefs.
        screensaverSW.setChecked(super.isScreensaverEnabled());
        // The orders row is only ever shown here. When the flag is off, it keeps whatever
        // visibility the layout gives it.
        if (isCommandsEnabled()) {
            ordersLL.setVisibility(View.VISIBLE);
        }
        if (!isShowOrder()) {
            deleteBasketLL.setVisibility(View.GONE);
        } else {
            // The delete button starts disabled when the basket is empty. clearBasket disables it
            // again after emptying.
            deleteBasketBTN.setEnabled(hasItemAtBasket());
        }
        // The adapters must be in place before the selections are restored, because setSelection
        // indexes into the adapter entries.
        initPrinterAdapter();
        initSpinnerAdapters();
        initLastTableSpinnerSelection();
        initLastWaiterSpinnerSelection();
    }

    private void initPrinterAdapter() {
        Restaurant restaurant = MemoryProvider.getInstance().getRestaurant();
        // With no printers, the whole printer section is hidden and the RecyclerView gets no
        // adapter or layout manager.
        if (restaurant.hasPrinters()) {
            List<PrinterItem> printerItemList = restaurant.getPrinterItemList();
            PrinterItemAdapter adapter = new PrinterItemAdapter(printerItemList);
            printerRV.setLayoutManager(new GridLayoutManager(this, PrinterItemAdapter.NUM_COLUMNS, GridLayoutManager.VERTICAL, false));
            printerRV.setAdapter(adapter);
        }else{
            printerViewLL.setVisibility(View.GONE);
        }
    }

    private void initSpinnerAdapters() {
        List<String> tableStrings = getStringTableList();
        List<String> waiterStrings = getStringWaiterList();

        ArrayAdapter<String> arrayAdapterTable = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, tableStrings);
        arrayAdapterTable.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter<String> arrayAdapterWaiter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, waiterStrings);
        arrayAdapterWaiter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        tableSP.setAdapter(arrayAdapterTable);
        waiterSP.setAdapter(arrayAdapterWaiter);
    }

    private void initLastTableSpinnerSelection() {
        // An empty list leaves only the placeholder entry, so there is nothing to restore. Without
        // a saved choice, the spinner keeps position 0.
        if (!tableList.isEmpty() && SharedPrefs.hasAlreadySelectedAnyTable(this)) {
            setTableSpinnerWith(SharedPrefs.getLastTableSelectedId(this));
        }
    }

    private void initLastWaiterSpinnerSelection() {
        if (!waiterList.isEmpty() && SharedPrefs.hasAlreadySelectedAnyWaiter(this)) {
            setWaiterSpinnerWith(SharedPrefs.getLastWaiterSelectedId(this));
        }
    }

    private void setTableSpinnerWith(int selectedId) {
        // Scans every table. If several share the saved server id, the last match wins. If none
        // matches, the selection stays at the prompt.
        for (int i = 0; i < tableList.size(); i++) {
            if (tableList.get(i).getServerId() == selectedId) {
                tableSP.setSelection(i + 1);
            }
        }
    }

    /**
     * Same lookup as for tables, using waiter server ids and the +1 offset for the prompt entry.
     */
    private void setWaiterSpinnerWith(int selectedId) {
        for (int i = 0; i < waiterList.size(); i++) {
            if (waiterList.get(i).getServerId() == selectedId) {
                waiterSP.setSelection(i + 1);
            }
        }
    }

    private boolean hasItemAtBasket() {
        return MemoryProvider.getInstance().getBasket().hasAnyItemAtBasket();
    }

    private boolean isCommandsEnabled() {
        return MemoryProvider.getInstance().getRestaurant().isOrdersButtonEnabled();
    }

    private boolean isShowOrder() {
        return MemoryProvider.getInstance().getRestaurant().showBasket();
    }

    //-----LISTENERS UI----

    @OnClick({R.id.ac_back_btn, R.id.ac_update_app_btn, R.id.ac_delete_basket_btn, R.id.ac_orders_btn})
    public void onClick(View view) {
        // One handler serves all four buttons bound in the annotation; it picks the action from
        // the clicked view's id.
        switch (view.getId()) {

            case R.id.ac_back_btn:
                finish();
                break;

            case R.id.ac_update_app_btn:
                updateApp();
                break;

            case R.id.ac_delete_basket_btn:
                clearBasket();
                break;

            case R.id.ac_orders_btn:
                checkToGoToOrdersActivity();
                break;

            default:
                break;
        }
    }

    private void updateApp() {
        // Returns RESULT_OK along with the intent that started this screen, then closes; what that
        // result triggers is up to the caller.
        setResult(Activity.RESULT_OK,getIntent());
        finish();
    }

    private void clearBasket() {
        MemoryProvider.getInstance().getBasket().clearBasket();
        deleteBasketBTN.setEnabled(false);
        Toast.makeText(this, "Se ha borrado el pedido", Toast.LENGTH_LONG).show();
    }

    @OnItemSelected(value = {R.id.ac_table_sp, R.id.ac_waiter_sp}, callback = OnItemSelected.Callback.ITEM_SELECTED)
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both spinners share this handler, and the parent id decides which saved preference is
        // updated.
        switch (parent.getId()) {
            case R.id.ac_table_sp:
                tableSpinnerSelectedAtPosition(position);
                break;
            case R.id.ac_waiter_sp:
                waiterSpinnerSelectedAtPosition(position);
                break;
        }
    }

    @OnCheckedChanged(R.id.ac_screensaver_sw)
    public void onCheckedScreensaverChanged(CompoundButton compoundButton, boolean checked) {
        SharedPrefs.setScreensaverChecked(this, checked);
        // The first-time flag is set once, the first time the switch changes. Later changes only
        // update the checked value.
        if (!SharedPrefs.wasScreensaverAlreadyChecked(this)) { //first time clicked
            SharedPrefs.setScreensaverCheckedFirstTime(this);
        }
    }

    /**
     * Builds the table spinner text. With tables named "1" and "2", it gives ["Escoja una mesa",
     * "Mesa 1", "Mesa 2"]. With no tables, it gives only the "add tables" hint, so position 0
     * never maps to a table.
     */
    public List<String> getStringTableList() {
        List<String> tableStrings = new ArrayList<>();
        if (tableList.isEmpty()) {
            tableStrings.add("Agregue mesas en el panel web");
        } else {
            tableStrings.add("Escoja una mesa");
            for (Table table : tableList) {
                tableStrings.add("Mesa " + table.getName());
            }
        }
        return tableStrings;
    }

    /**
     * Built the same way as the table list, but waiter names are used without a prefix.
     */
    public List<String> getStringWaiterList() {
        List<String> waiterStrings = new ArrayList<>();
        if (waiterList.isEmpty()) {
            waiterStrings.add("Agregue camareros en el panel web");
        } else {
            waiterStrings.add("Escoja un camarero");
            for (Waiter waiter : waiterList) {
                waiterStrings.add(waiter.getName());
            }
        }
        return waiterStrings;
    }

    private void checkToGoToOrdersActivity() {
        // Checked before both paths, so without a network neither the orders screen nor the
        // admin-access screen opens; only the error dialog is shown.
        if (Utils.networkIsAvaliable(this)) {
            if (Constants.IS_FAVOUR_TOUCH_AND_EAT) {
                //Sino se valida y va directo
                startOrdersActivity();
            } else {
                startActivityObtainAdminAccess();
            }
        } else {
            new MaterialDialog.Builder(this)
                    .title(R.string.text_net_error)
                    .positiveText(R.string.popup_ok)
                    .show();
        }
    }

    private void startOrdersActivity() {
        // Finishing here removes this screen from the back stack, so leaving the orders screen
        // does not come back to it.
        startActivity(OrdersActivity.newIntent(this));
        finish();
    }

    private void startActivityObtainAdminAccess() {
        startActivityForResult(ObtainAdminAccessActivity.newIntent(this), 2222);
    }

    /**
     * Position 0 is the prompt or the empty-list hint, and it clears the saved table. With three
     * tables, position 2 saves the server id of tableList.get(1).
     */
    private void tableSpinnerSelectedAtPosition(int index) {
        if (index > 0 && !tableList.isEmpty()) {
            SharedPrefs.saveLastTableSelected(ConfigurationActivity.this, tableList.get(index - 1).getServerId());
        } else {
            SharedPrefs.clearLastTableSelected(ConfigurationActivity.this);
        }
    }

    private void waiterSpinnerSelectedAtPosition(int index) {
        // Same mapping as for tables: position 0 or an empty list clears the saved waiter, and any
        // other position p saves waiter p - 1.
        if (index > 0 & !waiterList.isEmpty()) {
            SharedPrefs.saveLastWaiterSelected(ConfigurationActivity.this, waiterList.get(index - 1).getServerId());
        } else
            SharedPrefs.clearLastWaiterSelected(this);

    }
}
