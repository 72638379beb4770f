/*
 * Runs the app's start screen and decides, from what SharedPrefs and MemoryProvider already hold,
 * whether to show the login form, load a logged-in restaurant from the server, start offline from
 * the stored database, or hand over to ReconnectActivity. The online load is a chain of callbacks:
 * wsGetAllInfo, then parseGetAllInfoJSON on a background thread, then wsGetAllPhotos and
 * processAllPhotosDownloaded, then a file-name and timestamp diff that feeds
 * DownloadImagesManager, then showLocalesScreen. A language tap then checks the subscription and
 * opens CarteSelectionActivity. The serviceRunning flag stops a second load from starting while
 * one is under way, and isLaunchedApp stops the next screen from opening twice until onResume. Any
 * failure along the chain ends in ReconnectActivity, whose result either reloads everything or
 * wipes the login back to the empty form.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.constants.Constants;
import es.sw.cartadigitalandroid.data.services.getallinfo.GetAllInfoDataSourceImp;
import es.sw.cartadigitalandroid.data.services.getallphotos.GetAllPhotosDataSourceImp;
import es.sw.cartadigitalandroid.domain.downloadimages.BaseDownloadImagesManager;
import es.sw.cartadigitalandroid.domain.downloadimages.DownloadImagesManager;
import es.sw.cartadigitalandroid.model.AppLanguage;
import es.sw.cartadigitalandroid.model.CarouselItem;
import es.sw.cartadigitalandroid.model.DrinkCarteSection;
import es.sw.cartadigitalandroid.model.DrinkSection;
import es.sw.cartadigitalandroid.model.DrinkSubSection;
import es.sw.cartadigitalandroid.model.FoodCarteSection;
import es.sw.cartadigitalandroid.model.FoodSection;
import es.sw.cartadigitalandroid.model.MenuCarteSection;
import es.sw.cartadigitalandroid.model.MenuSection;
import es.sw.cartadigitalandroid.model.MenuSubSection;
import es.sw.cartadigitalandroid.model.PendingSurveyResponseBBDD;
import es.sw.cartadigitalandroid.model.Photo;
import es.sw.cartadigitalandroid.model.ResourceEC;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.Selectable;
import es.sw.cartadigitalandroid.model.SelectableLocales;
import es.sw.cartadigitalandroid.model.StaticTranslation;
import es.sw.cartadigitalandroid.model.StringTranslation;
import es.sw.cartadigitalandroid.model.SurveyQuestion;
import es.sw.cartadigitalandroid.model.SurveyResponse;
import es.sw.cartadigitalandroid.model.Table;
import es.sw.cartadigitalandroid.model.Theme;
import es.sw.cartadigitalandroid.model.Waiter;
import es.sw.cartadigitalandroid.model.demo.RestaurantDemoData;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.RetrofitServiceGenerator;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.SoftwhisperApiClient;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects.LoginInfoPost;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects.SurveyPost;
import es.sw.cartadigitalandroid.parser.JSONParser;
import es.sw.cartadigitalandroid.shared.ImageLoader;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.shared.ScreenUtil;
import es.sw.cartadigitalandroid.shared.SharedPrefs;
import es.sw.cartadigitalandroid.shared.Utils;
import es.sw.cartadigitalandroid.view.fragment.CarouselFragment;
import es.sw.cartadigitalandroid.view.languageselection.LanguageSelectionButtonsView;
import es.sw.cartadigitalandroid.view.languageselection.OnLanguageSelectionListener;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives progress and error callbacks from DownloadImagesManager and language taps from
 * LanguageSelectionButtonsView. The screensaver timer, the keyboard, message and loading helpers
 * it calls come from TimerActivity. The timer is stopped while data loads and restarted once the
 * language buttons are shown.
 */
public class LandingActivity extends TimerActivity implements BaseDownloadImagesManager.OnDownloadedImages,
                                                              OnLanguageSelectionListener {

    /**
     * Tag for every Log.e call in this class, including the ones that are not errors, such as the
     * download-finished message.
     */
    private static final String TAG = LandingActivity.class.getSimpleName();

    /**
     * The system property that holds the code which, typed as the password with a restaurant id
     * as the e-mail, loads that restaurant without the server's login. Without it there is no
     * such code.
     */
    private static final String MASTER_CODE_PROPERTY = "cartadigital.master_code";


    /**
     * The two request codes must differ (4096 here and 4024 * 2 = 8048 below) because
     * onActivityResult tells the configuration result apart from the reconnect result only by this
     * number.
     */
    private final int REQUEST_CODE_CONFIG = 4096;
    private final int REQUEST_CODE_RECONNECT = 4024 * 2;

    /**
     * ButterKnife fills every bound field in onCreate. Before that call they are null, so no ui
     * helper may run earlier.
     */
    @BindView(R.id.al_landing_views_prl)
    PercentRelativeLayout viewLandingPRL;

    @BindView(R.id.al_fl_carousel)
    FrameLayout carouselFL;

    @BindView(R.id.al_logo_rl)
    RelativeLayout logoViewRL;

    @BindView(R.id.al_carte_login_ll)
    LinearLayout viewLoginLL;

    @BindView(R.id.al_buttons_rl)
    RelativeLayout viewButtonsRL;

    /**
     * Holds one fixed first child followed by the buttons built in uiShowLocales. uiRemoveLocales
     * keeps index 0 and removes the rest.
     */
    @BindView(R.id.al_selectable_locales_ll)
    LanguageSelectionButtonsView languageButtonsLL;

    @BindView(R.id.al_config_carte_btn)
    Button configBTN;

    @BindView(R.id.al_end_demo_btn)
    Button endDemoBTN;

    @BindView(R.id.al_login_btn)
    Button loginBTN;

    @BindView(R.id.al_try_demo_carte_btn)
    Button tryDemoBTN;

    @BindView(R.id.al_background_landing_iv)
    ImageView backgroundLandingIV;

    @BindView(R.id.al_email_et)
    EditText emailET;

    @BindView(R.id.al_pass_et)
    EditText passET;

    @BindView(R.id.al_logo_restaurant_iv)
    ImageView logoRestaurantIV;

    /**
     * Spinner for the whole server load. It is shown in wsGetAllInfo and hidden on success, on
     * failure or on reset.
     */
    @BindView(R.id.al_landing_endsync_pb)
    ProgressBar progressLandingPB;

    /**
     * Takes the place of the login button while the login request is in flight.
     * showLoadingProgressLogin swaps the two.
     */
    @BindView(R.id.al_login_endsync_pb)
    ProgressBar progressLoginPB;

    /**
     * Counts downloaded resources. Its maximum is the number of queued resources, set in
     * setDefaultProgressDownloadPhotoUI.
     */
    @BindView(R.id.al_download_photo_pb)
    ProgressBar progressDownloadPhotoPB;

    @BindView(R.id.al_loyalty_ll)
    LinearLayout viewLoyaltyLL;

    /**
     * Taps on the hidden configuration button. onResume sets it to 0. With the > 4 check in
     * increaseCounterToEnterConfiguration, taps one to five raise it to 5 and the sixth opens the
     * configuration screen. It then stays at 5 until the next resume, so every later tap opens it
     * straight away.
     */
    private int counterToEnterConfig;

    /**
     * Set by startCarteSelectionActivity and cleared in onResume. While it is true,
     * checkSubscriptionToAccess ignores language taps, so repeated taps cannot open the carte
     * screen twice.
     */
    private boolean isLaunchedApp = false;

    /**
     * True from wsGetAllInfo until the download finishes or is stopped, an error is handled, the
     * locales screen appears or ReconnectActivity starts. launchWebservices and reloadAllDataApp
     * do nothing while it is set.
     */
    private boolean serviceRunning = false;

    /**
     * Snapshot of MemoryProvider's photo list taken before the new list replaces it.
     * checkPhotosIsNeededToDownload compares the two to choose what to fetch.
     */
    private ArrayList<Photo> photoOldList = null;

    /**
     * These five user-facing texts are filled once per instance by setDefaultTranslatableStrings.
     * They come from the restaurant's translations for its default locale, with fixed fallbacks,
     * so they are never null after onCreate.
     */
    private String messageNoAvailableNetwork = null;
    private String messageUnreachableNetwork = null;
    private String messageDownloadingData = null;
    private String messageShownWhenStartDownloadPhoto = null;
    private String messageDownloadVideo = null;


    /**
     * References kept so onBackPressed can cancel running work. onPause sets them to null without
     * cancelling, and the tasks keep running.
     */
    private AsyncTask<String, Void, Void> parseGetAllInfoAsyncTask;
    private AsyncTask<String, Void, Void> deleteDDBBAsyncTask;
    private AsyncTask<String, Void, Void> parsePhotoAsyncTask;
    private AsyncTask<Void, Void, Void> pullDDBBToMemoryAsyncTask;

    /**
     * A new manager is built for each download run in startToDownloadAllPhoto.
     * setCarteWithLandingUI stops it when the login is reset.
     */
    private DownloadImagesManager downloadImagesManager;

    /**
     * CLEAR_TOP with SINGLE_TOP makes Android close any activities stacked above an existing
     * landing screen and reuse it, instead of pushing a second copy onto the task.
     */
    public static Intent newIntent(Context packageContext) {
        Intent i = new Intent(packageContext, LandingActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. Views are bound first, then the background and message texts are
        // taken from whatever MemoryProvider already holds, and only then is the start path
        // chosen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        ButterKnife.bind(this);

        toggleBackgroundLandingIfNeeded();

        setDefaultTranslatableStrings();

        // The demo build skips the form and logs in with the first demo account.
        if (Constants.IS_FAVOUR_DEMO) {
            wsLoginUser(true, Constants.DEMO1);
        } else if (hasRestaurantLogued() && isAvailableNetwork()) {
            // Restaurant logged in and network available
            setCrashlyticsData();
            // With a stored login and network, the logo and configuration button come from data
            // already in memory while the full server load starts behind hidden landing views.
            uiShowRestaurantLogo();
            uiShowConfigButton(true);
            uiShowLandingViews(false);
            launchWebservices();
        } else if (hasRestaurantLogued() && hasRestaurantData() && !isAvailableNetwork()) {
            // Offline start needs both a stored login and a restaurant already loaded in
            // MemoryProvider. initAppWithoutNetwork then pulls the database into memory.
            setCrashlyticsData();
            initAppWithoutNetwork();
        } else if (hasRestaurantLogued()) {
            // A stored login with neither network nor loaded data cannot show anything, so the
            // reconnect screen takes over.
            uiShowLandingViews(false);
            startReconnectActivity();
        } else {
            // No stored login: show the empty login form.
            uiShowLandingViews(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from another screen allows a language tap to open the carte screen again and
        // restarts the six-tap count.
        isLaunchedApp = false;
        counterToEnterConfig = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the references are dropped, not the tasks. A back press after a pause finds nothing
        // left to cancel.
        parseGetAllInfoAsyncTask = null;
        deleteDDBBAsyncTask = null;
        parsePhotoAsyncTask = null;
        pullDDBBToMemoryAsyncTask = null;
    }

    @Override
    public void onBackPressed() {
        // Running background work is cancelled and the image caches are cleared before asking. The
        // activity only closes from the dialog's positive button.
        cancelAsynchTasks(parseGetAllInfoAsyncTask,
                deleteDDBBAsyncTask,
                parsePhotoAsyncTask,
                pullDDBBToMemoryAsyncTask);
        clearGlideCache();
        showCloseEntreCartasDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A positive result from configuration reloads everything. A cancelled configuration
        // changes nothing.
        if (REQUEST_CODE_CONFIG == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                reloadAllDataApp();
            }
        } else if (REQUEST_CODE_RECONNECT == requestCode) {
            // Reconnect success reloads the data. Any other result, including the user backing
            // out, resets the stored login and shows the empty form.
            if (Activity.RESULT_OK == resultCode) {
                reloadAllDataApp();
            } else {
                setCarteWithLandingUI();
            }
        }
    }

    /**
     * Takes any number of tasks. Null entries are skipped, and cancel(true) also interrupts a
     * task's running background thread.
     */
    private void cancelAsynchTasks(AsyncTask... taskArray) {
        for(AsyncTask task : taskArray) {
            if(task != null) {
                task.cancel(true);
            }
        }
    }

    private void showCloseEntreCartasDialog() {

        // Uses the restaurant name in the title when a restaurant is loaded, and the app name
        // otherwise, such as on the bare login form.
        String restName = hasRestaurantData() ? MemoryProvider.getInstance().getRestaurant().getName() : getString(R.string.app_name);

        new MaterialDialog.Builder(this)
                .title(String.format("Cerrar %s", restName))
                .positiveText(getResources().getString(R.string.popup_ok))
                .negativeText(getResources().getString(R.string.text_cancel))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Calls the superclass directly, because this class's own onBackPressed
                        // would only show the dialog again.
                        LandingActivity.super.onBackPressed();
                    }
                })
                .show();
    }

    private boolean isAvailableNetwork() {
        return Utils.networkIsAvaliable(getApplicationContext());
    }

    private boolean hasRestaurantLogued() {
        return SharedPrefs.hasRestaurantLogued(this);
    }

    private boolean hasRestaurantData() {
        return MemoryProvider.getInstance().isRestaurantLoaded();
    }

    private boolean wasDemoSelected() {
        // Always false in the demo build whatever the stored flag says, so the end-demo button
        // never appears there.
        return !Constants.IS_FAVOUR_DEMO && SharedPrefs.isDemo(this);

    }

    private void setDemoCarte(boolean isDemo) {
        SharedPrefs.setDemo(this, isDemo);
    }

    private int getRestaurantId() {
        return SharedPrefs.getRestaurantId(this);
    }

    private void setRestaurantId(int restaurantId) {
        SharedPrefs.setRestaurantId(this, restaurantId);
    }

    /**
     * Resets every stored preference that ties the device to a restaurant. The restaurant id is
     * set to -1, the value the login parser also returns when it finds no id.
     */
    private void clearSharedPreferences() {
        // Demo Mode
        setDemoCarte(false);
        // Restaurant
        setRestaurantId(-1);
        // Table selected
        SharedPrefs.clearLastTableSelected(this);
        // Waiter selected
        SharedPrefs.clearLastWaiterSelected(this);
        // Screen saver checked
        SharedPrefs.clearScreensaverChecked(this);
        // Screen saver checked for first time
        SharedPrefs.clearScreensaverCheckedFirtsTime(this);
    }

    /**
     * Function which is triggered when any click is produced.
     *
     * @param btn
     */
    @OnClick({R.id.al_config_carte_btn, R.id.al_try_demo_carte_btn, R.id.al_end_demo_btn, R.id.al_subscription_btn, R.id.al_login_btn, R.id.al_landing_views_prl})
    public void processButtons(View btn) {
        // One handler serves every clickable view on the form. The view id picks the action, and
        // unknown ids do nothing.
        switch (btn.getId()) {
            case R.id.al_config_carte_btn:
                didClickOnEnterConfigurationScreen();
                break;
            // A tap on the landing background only closes the soft keyboard.
            case R.id.al_landing_views_prl:
                uiHideKeyboard(emailET);
                break;
            case R.id.al_subscription_btn:

                startActivity(SubscriptionActivity.newIntent(this));
                break;
            case R.id.al_try_demo_carte_btn:
                // One build flag makes the demo button open a list of four demo restaurants.
                // Otherwise it logs straight into the first demo.
                if(Constants.IS_FAVOUR_ENTRECARTAS) {
                    showRestaurantListDemo();
                } else {
                    // Try to connect to the server to validate the DEMO.
                    wsLoginUser(true, Constants.DEMO1);
                }
                break;
            case R.id.al_login_btn:
                // Try to connect to the server to validate the inputted data.
                wsLoginUser(false, null);
                break;
            case R.id.al_end_demo_btn:
                setCarteWithLandingUI();
                break;
            default:
                break;
        }
    }

    private void showRestaurantListDemo() {
        // Demos and titles are added in the same order, so the index the dialog reports picks the
        // matching demo account.
        final List<RestaurantDemoData> restaurantList = new ArrayList<>();
        restaurantList.add(Constants.DEMO1);
        restaurantList.add(Constants.DEMO2);
        restaurantList.add(Constants.DEMO3);
        restaurantList.add(Constants.DEMO4);

        List<String> titles = new ArrayList<>();
        titles.add(Constants.DEMO1.getName());
        titles.add(Constants.DEMO2.getName());
        titles.add(Constants.DEMO3.getName());
        titles.add(Constants.DEMO4.getName());

        new MaterialDialog.Builder(this)
                .title("Selecciona una de nuestras DEMOS que desees visualizar")
                .items(titles)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        RestaurantDemoData selectedDemo = restaurantList.get(which);
                        wsLoginUser(true, selectedDemo);
                        return true; // allow selection
                    }
                })
                .show();

    }

    private void didClickOnEnterConfigurationScreen() {
        // The touch-and-eat build hides configuration behind repeated taps. Other builds open it
        // on the first tap.
        if (Constants.IS_FAVOUR_TOUCH_AND_EAT) {
            increaseCounterToEnterConfiguration();
        } else {
            startConfigurationActivity();
        }
    }

    private void increaseCounterToEnterConfiguration() {
        // Counting starts at the value onResume set (0), so the sixth tap is the first to pass the
        // > 4 check.
        if (counterToEnterConfig > 4) {
            startConfigurationActivity();
        } else {
            counterToEnterConfig++;
        }
    }

    private void startConfigurationActivity() {
        // Check if the user can access to the configuration screen.
        if (hasRestaurantData()) {
            Intent intent = ConfigurationActivity.newIntent(this);
            startActivityForResult(intent, REQUEST_CODE_CONFIG);
        }
    }

    private void setCarteWithLandingUI() {
        // Brings the screen back to the logged-out form. Timer and downloads stop first,
        // preferences and image caches are cleared, then databases and cached image files are
        // erased off the main thread before the views are reset.
        stopScreensaverTimer();

        if(downloadImagesManager != null) {
            downloadImagesManager.stop();
        }

        clearSharedPreferences();
        clearGlideCache();

        // Erasing happens in doInBackground, and all view changes wait for onPostExecute on the
        // main thread, so the form appears only after the data is gone.
        deleteDDBBAsyncTask = new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... strings) {
                eraseDataBases();
                deleteExternalCacheDirectoryImages();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // Rechecks the background after the erase, and hides the language buttons, logo,
                // configuration button, spinner and download bar so no trace of the restaurant
                // stays on screen.
                toggleBackgroundLandingIfNeeded();
                uiRemoveLocales();
                uiHideLogo();
                uiShowConfigButton(false);
                uiShowLandingViews(true);
                uiHideProgressLanding();
                changeProgressDownloadPhotoUI(false, 0);
            }
        };
        deleteDDBBAsyncTask.execute();
    }

    private boolean checkFormLogin() {
        // Old errors are cleared first. Then only the first empty field, email before password,
        // gets an error, and the method returns false.
        emailET.setError(null);
        passET.setError(null);

        if (emailET.getText().toString().isEmpty()) {
            emailET.setError(getResources().getString(R.string.email_text_fill_et));
            return false;
        } else if (passET.getText().toString().isEmpty()) {
            passET.setError(getResources().getString(R.string.pass_text_fill_et));
            return false;
        }

        return true;
    }

    private void wsLoginUser(final boolean tryDemoWasClicked, RestaurantDemoData restaurantDemoData) {
        // Credentials come from the demo account when one is passed, otherwise from the validated
        // form. If the form fails validation nothing more happens and the keyboard stays open.
        LoginInfoPost.User user;

        if (tryDemoWasClicked && restaurantDemoData != null) {
            user = new LoginInfoPost.User(restaurantDemoData.getEmail(), restaurantDemoData.getPass());
        } else if (checkFormLogin()) {
            user = new LoginInfoPost.User(emailET.getText().toString(), passET.getText().toString());
        } else {
            return;
        }
        uiHideKeyboard(emailET);

        // Reads the form fields even on the demo path. If the system property is not set,
        // getProperty returns null, equals(null) is false, and the normal server login runs.
        if (passET.getText().toString().equals(System.getProperty(MASTER_CODE_PROPERTY))) {
            // Only a whole-number e-mail field is taken as a restaurant id. It is stored with the
            // demo flag set and loaded directly. A non-numeric value leaves the screen unchanged
            // with no message.
            if (Utils.isInteger(emailET.getText().toString())) {
                setRestaurantId(Integer.valueOf(emailET.getText().toString()));
                setDemoCarte(true);
                uiShowLandingViews(false);
                launchWebservices();
            }
        } else {
            if (isAvailableNetwork()) {
                // The spinner replaces the login button until one of the callbacks below restores
                // it or the landing views are hidden.
                showLoadingProgressLogin(true);

                LoginInfoPost loginInfoPost = new LoginInfoPost(user);

                SoftwhisperApiClient apiClient = RetrofitServiceGenerator.createService(SoftwhisperApiClient.class);

                Call<ResponseBody> call = apiClient.loginUser(loginInfoPost);
                // Retrofit delivers these callbacks on Android's main thread, so they may touch
                // the views directly.
                call.enqueue(new retrofit2.Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            try {
                                // The body is read once as a string. The parser returns -1 when
                                // the response holds no restaurant id, and that is shown as wrong
                                // user data rather than a network error.
                                int restaurantId = JSONParser.parseRestaurantId(response.body().string());
                                if (restaurantId != -1) {
                                    // Set the restaurant id
                                    setRestaurantId(restaurantId);

                                    // Crashlytics reads the id back from preferences, so this call
                                    // must come after setRestaurantId.
                                    setCrashlyticsData();
                                    // Set Demo or not
                                    setDemoCarte(tryDemoWasClicked);
                                    // Hide Views of Landing page
                                    uiShowLandingViews(false);
                                    // Launch webservices
                                    launchWebservices();


                                } else {
                                    showLoadingProgressLogin(false);
                                    uiShowToast(getResources().getString(R.string.error_data_user));
                                }
                            } catch (IOException e) {
                                // Reading the body failed, so the button comes back and a network
                                // error is shown.
                                e.printStackTrace();
                                showLoadingProgressLogin(false);
                                uiShowToast(getResources().getString(R.string.text_net_error));
                            }
                        } else {
                            // A non-2xx reply, such as a rejected login, shows the generic network
                            // error, not the wrong-data message.
                            showLoadingProgressLogin(false);
                            uiShowToast(getResources().getString(R.string.text_net_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showLoadingProgressLogin(false);
                        // A non-null failure message selects the no-network text in
                        // manageAllResponseWebserviceError.
                        manageAllResponseWebserviceError(t.getLocalizedMessage());
                    }
                });

            } else {
                uiShowToast(getString(R.string.text_enable_network));
            }
        }
    }

    private void startReconnectActivity() {
        // The flag is cleared before leaving, so that a reload started from onActivityResult is
        // not blocked.
        serviceRunning = false;
        Intent intent = new Intent(this, ReconnectActivity.class);
        startActivityForResult(intent, REQUEST_CODE_RECONNECT);
    }

    private void uiShowLandingViews(boolean show) {
        // INVISIBLE rather than GONE keeps the layout space, so the screen does not reflow when
        // the form is hidden during loading.
        viewLandingPRL.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        viewButtonsRL.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        viewLoginLL.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        viewLoyaltyLL.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

        // Showing the form always starts it clean: empty fields, no errors, login button back, no
        // end-demo button. Hiding it shows end-demo only for a demo login outside the demo build.
        if (show) {
            emailET.setText("");
            passET.setText("");

            emailET.setError(null);
            passET.setError(null);

            showLoadingProgressLogin(false);
            uiShowEndDemoButton(false);
        } else {
            uiShowEndDemoButton(wasDemoSelected());
        }
    }

    private void showLoadingProgressLogin(boolean show) {
        // The spinner and login button are always opposite, so a second login cannot be sent while
        // one is pending.
        progressLoginPB.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        loginBTN.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    private void uiShowConfigButton(boolean show) {
        // The drawable is chosen by build flag each time. The touch-and-eat build gets a
        // transparent button, so its six-tap entry stays hidden.
        configBTN.setBackground(ContextCompat.getDrawable(this, Constants.IS_FAVOUR_TOUCH_AND_EAT ? R.drawable.btn_transparent_configuraction : R.drawable.button_config));
        configBTN.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private void uiHideLogo() {
        logoViewRL.setVisibility(View.GONE);
    }

    private void toggleBackgroundLandingIfNeeded() {
        // The theme photo is used only when a restaurant is loaded and its theme names a file. A
        // loaded restaurant with no theme photo keeps the current image.
        if (hasRestaurantData()) {
            Theme theme = MemoryProvider.getInstance().getRestaurant().getTheme();
            if (theme != null && theme.getPhotoFileName() != null) {
                ImageLoader.showImageNoSynch(theme.getPhotoFileName(), backgroundLandingIV);
            }
        } else {
            backgroundLandingIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.landing_overlay));
        }
    }

    private void reloadAllDataApp() {
        // Needs network and no running load. With a stored login it wipes caches, databases,
        // cached files and language buttons on the calling thread, then loads again. Without one
        // it falls back to the logged-out form.
        if (isAvailableNetwork()) {
            if (!serviceRunning) {
                // Check if the user is registered
                if (hasRestaurantLogued()) {
                    clearGlideCache();
                    eraseDataBases();
                    deleteExternalCacheDirectoryImages();
                    uiRemoveLocales();
                    launchWebservices();
                } else {
                    setCarteWithLandingUI();
                }
            }
        } else {
            uiShowToast(getString(R.string.text_enable_network));
        }
    }

    /**
     * Glide's disk cache must be cleared off the main thread, so that part runs in a task. The
     * memory cache must be cleared on the main thread, so it runs here.
     */
    private void clearGlideCache() {
        new AsyncTask<Activity, Void, Void>() {
            @Override
            protected Void doInBackground(Activity... activities) {
                Glide.get(activities[0]).clearDiskCache();
                return null;
            }
        }.execute(this);

        Glide.get(this).clearMemory();
    }

    private void setDefaultTranslatableStrings() {
        try {
            // Reads from MemoryProvider, which may hold no restaurant yet on first launch. The
            // catch below turns that into the fallback texts.
            Selectable defaultLocaleLangValue = MemoryProvider.getInstance()
                    .getRestaurant().getSelectable();
            StringTranslation screenMessages = MemoryProvider.getInstance().getRestaurant()
                    .getStringTranslation();
            ArrayList<StaticTranslation> staticTranslationList = new ArrayList<>(screenMessages.getTranslationList());

            // Looks for the translation whose locale equals the restaurant's default selectable
            // value and stops at the first match. The five texts are copied only when that entry's
            // no-network alert is non-empty.
            if (defaultLocaleLangValue != null) {
                for (StaticTranslation staticTranslation : staticTranslationList) {
                    if (defaultLocaleLangValue.getValue().equals(staticTranslation.getLocale())) {
                        if (!staticTranslation.getGenericNoNetAlert().isEmpty()) {
                            messageNoAvailableNetwork = staticTranslation.getGenericNoNetAlert();
                            messageUnreachableNetwork = staticTranslation.getNetUnreachableAlert();
                            messageDownloadingData = staticTranslation.getSynchronizingInfo();
                            messageShownWhenStartDownloadPhoto = staticTranslation.getSynchronizingImages();
                            messageDownloadVideo = staticTranslation.getSynchronizingVideos();
                        }

                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not parsing worked. Every text still null, from a missing match, an
            // empty alert or a null getter, gets a resource string or a fixed Spanish text, so
            // callers never show null.
            if(messageNoAvailableNetwork == null) {
                messageNoAvailableNetwork = getResources().getString(R.string.text_enable_network);
            }
            if(messageUnreachableNetwork == null) {
                messageUnreachableNetwork = getResources().getString(R.string.text_enable_network);
            }
            if(messageDownloadingData == null) {
                messageDownloadingData = "Descargando de la aplicación ...";
            }
            if(messageShownWhenStartDownloadPhoto == null) {
                messageShownWhenStartDownloadPhoto = "Descargando fotos de la aplicación ...";
            }
            if(messageDownloadVideo == null) {
                messageDownloadVideo = "Descargando videos de la aplicación ...";
            }
        }
    }

    private void uiShowEndDemoButton(boolean show) {
        endDemoBTN.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private void uiHideProgressLanding() {
        // isShown also looks at ancestor views, so under a hidden parent this reports false.
        if(progressLandingPB.isShown()) {
            progressLandingPB.setVisibility(View.INVISIBLE);
        }
    }

    private void uiShowProgressLanding() {
        if(!progressLandingPB.isShown()) {
            progressLandingPB.setVisibility(View.VISIBLE);
        }
    }

    private void uiShowToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    // Transition to ExpireSubscriptionScreen
    private void startExpiredSubscriptionScreen() {
        // Opens the expired screen on top of this one and stops the inherited loading indicator.
        Intent intent = ExpiredSubscriptionActivity.newIntent(this);
        startActivity(intent);
        hideProgressLoading();
    }

    private void uiShowLocales() {
        // Buttons are built from the restaurant's selectable locales and sized from the screen
        // size in pixels. This activity is passed as the listener, so a tap lands in
        // onLanguageSelectionListener.
        List<SelectableLocales> supportedLangs = MemoryProvider.getInstance().getRestaurant().getSelectableLocaleList();
        final int widthScreen = ScreenUtil.getWidthScreenPx(this);
        final int heightScreen = ScreenUtil.getHeightScreenPx(this);
        languageButtonsLL.buildUI(supportedLangs, widthScreen, heightScreen, this);
        languageButtonsLL.setVisibility(View.VISIBLE);
    }

    private void uiRemoveLocales() {
        // Keeps the first child and removes every button added after it, then hides the whole row.
        languageButtonsLL.removeViews(1, languageButtonsLL.getChildCount() - 1);
        languageButtonsLL.setVisibility(View.GONE);
    }

    private void uiShowRestaurantLogo() {
        // The touch-and-eat build always shows its own logo. Other builds show the downloaded logo
        // photo only when MemoryProvider has restaurant photos, and otherwise leave the space
        // empty.
        if (Constants.IS_FAVOUR_TOUCH_AND_EAT) {
            logoRestaurantIV.setImageResource(R.drawable.touch_and_eat_logo);
            logoViewRL.setVisibility(View.VISIBLE);
        } else if (MemoryProvider.getInstance().hasRestaurantPhotos()) {
            ImageLoader.showImageNoSynch(MemoryProvider.getInstance().getLogoPhotoRestaurant().getPhotoFileName(), logoRestaurantIV);
            logoViewRL.setVisibility(View.VISIBLE);
        } else {
            logoViewRL.setVisibility(View.INVISIBLE);
        }
    }

    private void setDefaultProgressDownloadPhotoUI(int totalPhotoSize) {
        // The maximum equals the number of queued resources, so the counter from updateProgress
        // maps straight onto the bar. For example 12 resources and a counter of 6 show half full.
        progressDownloadPhotoPB.setMax(totalPhotoSize);
        progressDownloadPhotoPB.setProgress(0);
        progressDownloadPhotoPB.setVisibility(View.VISIBLE);
    }

    private void changeProgressDownloadPhotoUI(final boolean isVisible, final int quantity) {

        Runnable setVisible = new Runnable() {
            @Override
            public void run() {
                // Only reached with isVisible false, so in practice this runnable only hides the
                // bar.
                if(isVisible) {
                    progressDownloadPhotoPB.setVisibility(View.VISIBLE);
                } else {
                    progressDownloadPhotoPB.setVisibility(View.GONE);
                }
            }
        };

        Runnable updateProgress = new Runnable() {
            @Override
            public void run() {
                progressDownloadPhotoPB.setProgress(quantity);
            }
        };

        // false hides the bar with GONE. true only moves the progress to quantity, because
        // setDefaultProgressDownloadPhotoUI has already made it visible. Both go through
        // runOnUiThread, so the method may be called from any thread.
        if(!isVisible) {
            runOnUiThread(setVisible);
        } else {
            runOnUiThread(updateProgress);
        }
    }

    private void setCrashlyticsData() {
        // Tags crash reports with the restaurant id read from preferences.
        Crashlytics.setUserIdentifier("RestaurantId: " + getRestaurantId());
    }

    /**
     * Obtain general info of Restaurant for using the APIRest
     */
    private void wsGetAllInfo() {
        // Shows the spinner and marks the load as running before the request, so taps that reach
        // launchWebservices or reloadAllDataApp meanwhile are ignored.
        uiShowProgressLanding();
        serviceRunning = true;
        final GetAllInfoDataSourceImp getAllInfoDataSource = new GetAllInfoDataSourceImp(this, new GetAllInfoDataSourceImp.OnGetAllInfoListener() {
            @Override
            public void onGetAllInfoSuccessful(String response) {
                // Parsing and survey upload start together: the parse goes to a background task
                // while the surveys are queued with Retrofit, and neither waits for the other.
                parseGetAllInfoJSON(response);
                uploadPendingSurveys();
            }

            @Override
            public void onGetAllInfoFailure(String message) {
                // A failure clears the running state and the progress UI, then opens the reconnect
                // screen.
                manageAllResponseWebserviceError(message);
                startReconnectActivity();
            }
        });

        getAllInfoDataSource.getAllInfo(getRestaurantId());
    }

    private void parseGetAllInfoJSON(final String responseJSON) {
        // Runs off the main thread. The stored get-all-info tables are erased first, so the new
        // data replaces the old instead of merging with it. Every section is parsed from the same
        // response string.
        parseGetAllInfoAsyncTask = new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... response) {
                // Erase DDBB of GetAllInfo
                eraseGetInfoTablesDDBB();

                // Parse Restaurant JSon
                Restaurant restaurant = JSONParser.parseGetRestaurant(response[0]);
                // Parse FoodCarte JSon
                ArrayList<FoodCarteSection> foodCarteSections = (ArrayList<FoodCarteSection>) JSONParser.parseFoodCarteSections(response[0]);
                // Parse MenuCarte JSon
                ArrayList<MenuCarteSection> menuCarteSections = (ArrayList<MenuCarteSection>) JSONParser.parseMenuCarteSections(response[0]);
                // Parse DrinkCarte JSon
                ArrayList<DrinkCarteSection> drinkCarteSections = (ArrayList<DrinkCarteSection>) JSONParser.parseDrinkCarteSections(response[0]);
                // Parse Table list JSon
                List<Table> tableList = JSONParser.parseGetTablesRestaurant(response[0]);
                // Parse Waiter list JSon
                List<Waiter> waiterList = JSONParser.parseGetWaitersRestaurant(response[0]);
                // Parse Questions list JSon
                List<SurveyQuestion> questionsList = JSONParser.parseSurveyQuestions(response[0]);

                // Set enableStatus for Dishes and Drinks of FoodCarte
                for (FoodCarteSection foodCarteSection : foodCarteSections) {
                    // Each section recomputes which dishes and drinks are enabled, and only when
                    // it has a collection. A null collection is left alone.
                    for (FoodSection foodSection : foodCarteSection.getFoodSectionList()) {
                        if (foodSection.getDishCollection() != null) {
                            foodSection.setListWithEnabledDishes();
                        }
                    }
                }

                // Set enableStatus for Dishes and Drinks of MenuCarte
                for (MenuCarteSection menuCarteSection : menuCarteSections) {
                    for (MenuSection menuSection : menuCarteSection.getMenuSectionList()) {
                        if (menuSection.getMenuSubSectionList() != null) {
                            // The sub-section list is copied, processed and set back on its
                            // section, so the section holds a new list object with the updated
                            // entries.
                            List<MenuSubSection> menuSubSectionList = new ArrayList<>(menuSection.getMenuSubSectionList());
                            for (MenuSubSection menuSubSection : menuSubSectionList) {
                                if (menuSubSection.getDishCollection() != null) {
                                    menuSubSection.setListWithEnabledDishes();
                                }

                                if (menuSubSection.getDrinkCollection() != null) {
                                    menuSubSection.setListWithEnabledDrinks();
                                }
                            }

                            menuSection.setMenuSubSectionList(menuSubSectionList);
                        }
                    }
                }

                // Set enableStatus for Dishes and Drinks of DrinkCarte
                for (DrinkCarteSection drinkCarteSection : drinkCarteSections) {
                    for (DrinkSection drinkSection : drinkCarteSection.getDrinkSectionList()) {
                        if (drinkSection.getDrinkSubSectionCollection() != null) {

                            // Same copy, process and set-back pattern as the menu sub-sections,
                            // applied to the drink sub-sections.
                            List<DrinkSubSection> drinkSubSectionList = new ArrayList<>(drinkSection.getDrinkSubSectionCollection());
                            for (DrinkSubSection drinkSubSection : drinkSubSectionList) {
                                if (drinkSubSection.getDrinkCollection() != null) {
                                    drinkSubSection.setListWithEnabledDrinks();
                                }
                            }
                            drinkSection.setDrinkSubSectionCollection(drinkSubSectionList);
                        }
                    }
                }

                // The three cartes are always stored. Restaurant, tables, waiters and questions
                // are stored only when they parsed to a non-null value, so a missing block keeps
                // whatever memory held before.
                MemoryProvider.getInstance().setCartes(foodCarteSections, menuCarteSections, drinkCarteSections);

                if (restaurant != null) {
                    MemoryProvider.getInstance().setRestaurant(restaurant);
                }

                if (tableList != null) {
                    MemoryProvider.getInstance().setTableList(tableList);
                }

                if (waiterList != null) {
                    MemoryProvider.getInstance().setWaitersList(waiterList);
                }

                if (questionsList != null) {
                    MemoryProvider.getInstance().setQuestionsList(questionsList);
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Download all Photos from server
                wsGetAllPhotos();
            }
        }.execute(responseJSON);
    }

    private void wsGetCarousel() {
        SoftwhisperApiClient apiClient = RetrofitServiceGenerator.createService(SoftwhisperApiClient.class);
        Call<ResponseBody> call = apiClient.getCarousel(getRestaurantId());
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Stores the parsed carousel items, then continues the chain with the photo list.
                List<CarouselItem> carouselItems = JSONParser.parseGetCarousel(response.body().toString());
                MemoryProvider.getInstance().setCarouselItemList(carouselItems);
                wsGetAllPhotos();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On failure the inherited loading indicator is hidden and the reconnect screen
                // opens. That screen's result decides whether to reload.
                hideProgressLoading();
                startReconnectActivity();
            }
        });
    }

    private void wsGetAllPhotos() {
        final GetAllPhotosDataSourceImp getAllPhotosDataSource = new GetAllPhotosDataSourceImp(this, new GetAllPhotosDataSourceImp.OnGetAllPhotosListener() {
            @Override
            public void onGetAllPhotosSuccessful(String response) {
                processAllPhotosDownloaded(response);
            }

            @Override
            public void onGetAllPhotosFailure(String message) {

                // Shows the translated no-network text, whatever the failure message said.
                uiHideProgressLanding();
                uiShowToast(messageNoAvailableNetwork);

                startReconnectActivity();
            }
        });
        getAllPhotosDataSource.getAllPhotos(getRestaurantId());
    }

    private void processAllPhotosDownloaded(final String response) {
        // Before to parse the new response let's keep the old response
        photoOldList = MemoryProvider.getInstance().getPhotoList();
        parsePhotoAsyncTask = new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... responses) {
                ArrayList<Photo> newPhotoList = (ArrayList<Photo>) JSONParser.parseGetAllPhoto(responses[0]);
                if(newPhotoList != null) {
                    MemoryProvider.getInstance().setPhotoList(newPhotoList);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Network is checked again after parsing, because disk cleanup and downloads are
                // pointless if the connection dropped meanwhile.
                if (isAvailableNetwork()) {
                    managePhotosToDownload();
                } else {
                    uiHideProgressLanding();
                    startReconnectActivity();
                }
            }
        }.execute(response);
    }

    /**
     * Delete photo not used and download necessary photos
     */
    private void managePhotosToDownload() {
        // Deletes before diffing, so files of photos that left the server list are gone before new
        // ones arrive.
        deleteUnusedPhoto();
        checkPhotosIsNeededToDownload();
    }

    /**
     * Delete all photos that not appear in the last call of AllPhotos
     */
    private void deleteUnusedPhoto() {
        // Obtain photos in external Cache Directory
        File catalog = new File(getExternalCacheDir().getAbsolutePath() + File.separator + "img");

        if (!catalog.exists()) {
            catalog.mkdir();
        }

        // Deleting is by exact string match: a file name on disk is kept only if some photo in the
        // current list has that same file name.
        ArrayList<String> lastPhotoList = (ArrayList<String>) Utils.sdListDirectoryFiles(catalog);

        ArrayList<Photo> currentPhotoList = MemoryProvider.getInstance().getPhotoList();
        ArrayList<String> currentPhotoFileNameList = new ArrayList<String>();
        currentPhotoFileNameList.clear();
        for (Photo photo : currentPhotoList) {
            currentPhotoFileNameList.add(photo.getPhotoFileName());
        }

        for (String path : lastPhotoList) {
            if (!currentPhotoFileNameList.contains(path)) {
                Utils.sdDeleteFile(catalog, path);
            }
        }
    }

    /**
     * Check if any photo has change or if is a new photo to download them
     */
    private void checkPhotosIsNeededToDownload() {
        // Check if the photo exists in the system
        List<Photo> photoListNeedToDownload = new ArrayList<Photo>();
        ArrayList<Photo> currentPhotoList = MemoryProvider.getInstance().getPhotoList();
        int indexOldPhotoList = 0;
        boolean oldPhotoExist;

        // With a non-empty earlier snapshot, each current photo is looked up by file name in the
        // old list. A match is queued only when its new update time is later, and a photo with no
        // match is queued if it has both a file name and a URL. The search is linear, so n current
        // against m old photos costs up to n times m comparisons.
        if (photoOldList != null && currentPhotoList != null && !photoOldList.isEmpty()) {
            for (int indexMemoryPhotoList = 0; indexMemoryPhotoList < currentPhotoList.size(); indexMemoryPhotoList++) {
                oldPhotoExist = false;
                indexOldPhotoList = 0;
                while (indexOldPhotoList < photoOldList.size()) {
                    if (currentPhotoList.get(indexMemoryPhotoList) != null
                            && photoOldList.get(indexOldPhotoList) != null
                            && currentPhotoList.get(indexMemoryPhotoList).getPhotoFileName() != null
                            && photoOldList.get(indexOldPhotoList).getPhotoFileName() != null
                            && currentPhotoList.get(indexMemoryPhotoList).getPhotoFileName().equals(photoOldList.get(indexOldPhotoList).getPhotoFileName())) {
                        // The photo exists in the system now let's check if the photo needs to be updated
                        DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ");
                        DateTime currentPhotoDate = dtf.parseDateTime(currentPhotoList.get(indexMemoryPhotoList).getPhotoUpdatedAt());
                        DateTime oldPhotoDate = dtf.parseDateTime(photoOldList.get(indexOldPhotoList).getPhotoUpdatedAt());

                        if (currentPhotoDate.isAfter(oldPhotoDate)) {
                            photoListNeedToDownload.add(currentPhotoList.get(indexMemoryPhotoList));
                        }
                        oldPhotoExist = true;
                        break;
                    }
                    indexOldPhotoList++;
                }
                // A new photo has been included, so it needs to be downloaded
                if (!oldPhotoExist && currentPhotoList.get(indexMemoryPhotoList) != null && currentPhotoList.get(indexMemoryPhotoList).getPhotoFileName() != null && currentPhotoList.get(indexMemoryPhotoList).getPhotoUrl() != null) {
                    photoListNeedToDownload.add(currentPhotoList.get(indexMemoryPhotoList));
                }
            }
        } else if (currentPhotoList != null && !currentPhotoList.isEmpty()) {
            // With no usable snapshot, such as on a first load, every current photo with both a
            // file name and a URL is queued.
            photoListNeedToDownload = new ArrayList<>();
            for (Photo photo : currentPhotoList) {
                if (photo.getPhotoFileName() != null && photo.getPhotoUrl() != null) {
                    photoListNeedToDownload.add(photo);
                }
            }

        }

        startToDownloadAllPhoto(photoListNeedToDownload);
    }

    /**
     * Start downloading photos with a List of Photos (which needed to be downloaded from the server)
     *
     * @param photos
     */
    private void startToDownloadAllPhoto(List<Photo> photos) {

        // Carousel items come from whatever list MemoryProvider holds. They are queued every time,
        // with no diff against earlier runs.
        List<CarouselItem> carouselItems = MemoryProvider.getInstance().getCarouselItemList();

        List<ResourceEC> resources = new ArrayList<>();

        for(Photo photo : photos) {
            // The first ResourceEC argument is 1 for carousel videos and 0 for everything else,
            // and is passed straight to DownloadImagesManager.
            resources.add(new ResourceEC(0, photo.getPhotoFileName(), photo.getPhotoUrl()));
        }

        for(CarouselItem carouselItem : carouselItems) {
            resources.add(new ResourceEC(carouselItem.isVideo() ? 1 : 0, carouselItem.getPhotoName(), carouselItem.getPhotoUrl()));
        }

        // With nothing to fetch the chain skips downloading and goes straight to the language
        // screen. Otherwise the bar is sized to the queue and this activity receives the manager's
        // callbacks.
        if (resources.isEmpty()) {
            showLocalesScreen();
        } else {
            setDefaultProgressDownloadPhotoUI(resources.size());
            downloadImagesManager = new DownloadImagesManager(resources, this, this);
            downloadImagesManager.start();
            uiShowToast(messageShownWhenStartDownloadPhoto);
        }
    }

    @Override
    public void updateProgress(int counter) {
        // Each counter value from the manager becomes the bar's progress through the UI-thread
        // helper.
        changeProgressDownloadPhotoUI(true, counter);
    }

    @Override
    public void downloadImagesFinished() {
        Log.e(TAG, "downloadImagesFinished");
        // The load is over once every resource is processed, so the running flag is cleared before
        // the language screen is shown.
        serviceRunning = false;
        showLocalesScreen();
    }

    @Override
    public void downloadedImageHasFailed(ResourceEC resource, String error) {
        // A failed image is logged and reported, but the run goes on. Completion is still reported
        // through downloadImagesFinished.
        String msg = "ERROR DOWNLOADING IMAGE --> downloadedImageHasFailed: " + resource.getPhotoUrl() + " :: Error: " + error;
        Log.e(TAG, msg);
        Utils.reportError(msg);
    }

    @Override
    public void downloadedImageNotSaved(ResourceEC resource, String error) {
        Log.e(TAG, "downloadedImageNotSaved: " + resource.getPhotoUrl() + " :: Error: " + error);
        Utils.reportError("ERROR DOWNLOADING IMAGE --> downloadedImageNotSaved: " + resource.getPhotoUrl() + " :: Error: " + error);

    }

    @Override
    public void directoryHasNotBeenCreated() {
        Log.e(TAG, "directoryHasNotBeenCreated");
        Utils.reportError("directoryHasNotBeenCreated");
    }

    @Override
    public void downloadWasStoppedByUser() {
        Log.e(TAG, "downloadWasStoppedByUser");
        // Only clears the flag. The stop comes from setCarteWithLandingUI, whose own background
        // task resets the views.
        serviceRunning = false;
    }

    @Override
    public void downloadWasStoppedNotAvailableNet() {
        Log.e(TAG, "downloadWasStoppedNotAvailableNet");
        // Losing the network mid-download resets the spinner and bar, asks for network and opens
        // the reconnect screen.
        uiHideProgressLanding();
        changeProgressDownloadPhotoUI(false, 0);
        uiShowToast(getString(R.string.text_enable_network));
        startReconnectActivity();
    }

    private void uploadPendingSurveys() {
        SoftwhisperApiClient apiClient = RetrofitServiceGenerator.createService(SoftwhisperApiClient.class);

        // Each stored pending response is rebuilt from its JSON with Gson and sent in its own
        // request. Only a successful reply deletes that entry, so failed ones stay stored and are
        // retried after the next successful get-all-info.
        for(final PendingSurveyResponseBBDD pendingResponse : MemoryProvider.getInstance().getPendingSurveyResponses()) {
            SurveyResponse surveyResponse = new Gson().fromJson(pendingResponse.getJsonResponse(), SurveyResponse.class);
            Call<SoftwhisperApiClient.SimpleResponse> call = apiClient.sendQuestionary(new SurveyPost(surveyResponse));
            call.enqueue(new retrofit2.Callback<SoftwhisperApiClient.SimpleResponse>() {
                @Override
                public void onResponse(Call<SoftwhisperApiClient.SimpleResponse> call, Response<SoftwhisperApiClient.SimpleResponse> response) {
                    Log.e(TAG, "uploadPendingSurveys: onResponse: " + String.valueOf(response.body()));
                    if(response.isSuccessful()) {
                        MemoryProvider.getInstance().deletePendingSurveyResponse(pendingResponse);
                    } else {
                        try {
                            Log.e(TAG, "uploadPendingSurveys: errorbody: " + response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(Call<SoftwhisperApiClient.SimpleResponse> call, Throwable t) {
                    Log.e(TAG, "uploadPendingSurveys onFailure: " + t.getMessage());
                }
            });
        }
    }

    private void showLocalesScreen() {

        // The demo build skips the language buttons and opens the carte screen in the default
        // language. Other builds show the buttons, logo, background and configuration button and
        // restart the screensaver timer. Without a loaded restaurant the code falls back to the
        // reconnect screen.
        if (Constants.IS_FAVOUR_DEMO && hasRestaurantData()) {
            MemoryProvider.getInstance().setLang(AppLanguage.DEFAULT_LANGUAGE);
            startCarteSelectionActivity();
        } else if (hasRestaurantData()) {
            serviceRunning = false;
            uiHideProgressLanding();
            changeProgressDownloadPhotoUI(false, 0);
            uiShowLocales();
            uiShowRestaurantLogo();
            toggleBackgroundLandingIfNeeded();
            uiShowConfigButton(true);

            resetScreensaverTimer();
        } else {
            uiHideProgressLanding();
            changeProgressDownloadPhotoUI(false, 0);
            uiShowToast(getString(R.string.text_enable_network));
            startReconnectActivity();
        }
    }


    @Override
    public void onLanguageSelectionListener(SelectableLocales selectedLocale) {
        // The chosen locale becomes the app language before the subscription check decides where
        // to go.
        MemoryProvider.getInstance().setLang(selectedLocale.getValue());
        afterLanguageButtonPressed();
    }

    private void manageAllResponseWebserviceError(String message) {
        uiHideProgressLanding();
        changeProgressDownloadPhotoUI(false, 0);
        // A non-null message selects the no-network text and null selects the unreachable text.
        // The flag is cleared so a later load may start.
        if (message != null) {
            uiShowToast(messageNoAvailableNetwork);
        } else {
            uiShowToast(messageUnreachableNetwork);
        }

        serviceRunning = false;
    }

    /**
     * Function of launching in order to take all information from Server.
     */
    private void launchWebservices() {
        // Without network it goes straight to the reconnect screen. With network it does nothing
        // while a load is running. Otherwise it stops the screensaver so it cannot start during
        // the load, then begins the chain.
        if (Utils.networkIsAvaliable(this)) {
            if (!serviceRunning) {
                stopScreensaverTimer();
                wsGetAllInfo();
            }
        } else {
            uiShowToast(getString(R.string.text_enable_network));
            startReconnectActivity();
        }
    }

    private void afterLanguageButtonPressed() {
        checkSubscriptionToAccess();
    }

    private void checkSubscriptionToAccess() {
        // Ignored while a load runs or the carte screen has already been opened since the last
        // resume.
        if (!isLaunchedApp && !serviceRunning) {
            if (isAppInDate()) {
                startCarteSelectionActivity();
            } else {
                startExpiredSubscriptionScreen();
            }
        }
    }

    private void initAppWithoutNetwork() {
        // Reads the stored database into memory off the main thread, then hides the form and shows
        // the languages from that data.
        pullDDBBToMemoryAsyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                MemoryProvider.getInstance().DDBBpullOverToMemory();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                uiShowLandingViews(false);
                showLocalesScreen();
            }
        }.execute();
    }

    private void startCarteSelectionActivity() {
        // The flag is set even when data is missing, so language taps stay ignored until onResume
        // in that case too.
        isLaunchedApp = true;
        // Only open the carte selection screen if the restaurant data is loaded.
        if (hasRestaurantData()) {
            Intent intent = CarteSelectionActivity.newIntent(this);
            startActivity(intent);
        } else {
            showMessage(getResources().getString(R.string.text_more_info));
        }

    }

    private void eraseGetInfoTablesDDBB() {
        // Clears only what get-all-info refills. eraseDataBases below clears every stored table.
        MemoryProvider.getInstance().DDBBeraseGetAllInfo();
    }

    private void eraseDataBases() {
        MemoryProvider.getInstance().DDBBerase();
    }

    private void deleteExternalCacheDirectoryImages() {
        // Obtain photos in external Cache Directory
        File catalog = new File(getExternalCacheDir().getAbsolutePath() + File.separator + "img");

        // Nothing is deleted when the folder does not exist, such as before the first download.
        if (catalog.exists()) {
            Utils.sdDeleteAllFileFromDir(catalog);
        }
    }

    private boolean isAppInDate() {
        try {
            // Any exception, such as no restaurant in memory or a null date, ends in the outer
            // catch and counts as out of date.
            int daysToAdd = MemoryProvider.getInstance().getRestaurant().getSubscriptionDaysLeft();
            String dateString = MemoryProvider.getInstance().getRestaurant().getActualDate();
            Date todayDate;
            Date actualDate;

            // Calculate today date.
            Calendar todayCalendar = Calendar.getInstance();

            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // Rebuilding today from its year, month and day and parsing it back drops the time
                // of day, so today compares as midnight like the parsed server date.
                todayCalendar.setTime(sdf.parse(todayCalendar.get(Calendar.YEAR) + "-" + (todayCalendar.get(Calendar.MONTH) + 1) + "-" + todayCalendar.get(Calendar.DAY_OF_MONTH)));
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }

            todayDate = (Date) todayCalendar.getTime();

            // Calculate actual date.
            Calendar actualCalendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            try {
                actualCalendar.setTime(dateFormat.parse(dateString));
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }

            actualDate = actualCalendar.getTime();


            // Online, the server's count of days left decides alone: 0 or more is in date.
            // Offline, the local date is checked against the server date from the last load.
            if (Utils.networkIsAvaliable(this)) {
                return (daysToAdd >= 0);
            } else {
                // Offline with a device date earlier than the stored server date, access is
                // refused. Otherwise access lasts until the server date plus the days left. With
                // 10 days left and server day D, day D+3 passes, day D+11 fails and day D-1 fails.
                if (todayDate.compareTo(actualDate) < 0) {
                    return false;
                } else if (todayDate.compareTo(actualDate) >= 0) {
                    actualCalendar.add(Calendar.DAY_OF_MONTH, daysToAdd);
                    return (todayDate.compareTo(actualCalendar.getTime()) <= 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    private void initCarouselFragment() {
        List<String> urlList = new ArrayList<>();
        urlList.add("https://cdn.pixabay.com/photo/2016/02/19/10/00/food-1209007_960_720.jpg");
        urlList.add("https://cdn.pixabay.com/photo/2014/11/05/15/57/salmon-518032_960_720.jpg");
        urlList.add("https://cdn.pixabay.com/photo/2015/04/08/13/13/food-712665_960_720.jpg");
        urlList.add("https://www.roughguides.com/wp-content/uploads/2014/11/Edited-Mapo-doufu-BD5YYY-1680x1050.jpg");
        urlList.add("http://casaitalia4.fr/wp-content/uploads/2019/01/13COOKING-PASTA-GENOVESE1-videoSixteenByNineJumbo1600.jpg");
        urlList.add("https://images.wallpaperscraft.com/image/chicken_legs_vegetables_herbs_plate_77941_3840x2400.jpg");
        urlList.add("https://images.pexels.com/photos/461198/pexels-photo-461198.jpeg?cs=srgb&dl=burrito-chicken-close-up-461198.jpg&fm=jpg");

        // Replaces whatever fragment sits in the container with a fresh CarouselFragment. commit
        // only schedules the change, and it must run before the activity saves its state.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            CarouselFragment carouselFragment = new CarouselFragment();
                fragmentTransaction.replace(R.id.al_fragment_container_ll, carouselFragment);
            fragmentTransaction.commit();
    }

    private void getCarousel() {
        SoftwhisperApiClient apiClient = RetrofitServiceGenerator.createService(SoftwhisperApiClient.class);
        Call<ResponseBody> call = apiClient.getCarousel(getRestaurantId());
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               // Only stores the parsed carousel items. Unlike wsGetCarousel it does not go on to
               // the photo list.
               List<CarouselItem> carouselItems = JSONParser.parseGetCarousel(response.body().toString());
               MemoryProvider.getInstance().setCarouselItemList(carouselItems);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On failure the inherited loading indicator is hidden and the reconnect screen
                // opens.
                hideProgressLoading();
                startReconnectActivity();
            }
        });

    }

    private void processCarousel(final String responseJSON) {
        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... response) {

                // Parses off the main thread. A null result leaves the previous carousel list in
                // memory.
                List<CarouselItem> carouselItems = JSONParser.parseGetCarousel(response[0]);
                if(carouselItems != null) {
                    MemoryProvider.getInstance().setCarouselItemList(carouselItems);
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // After parsing it only acts when the network is gone, hiding the loading
                // indicator and opening the reconnect screen. With network nothing further
                // happens.
                if (!isAvailableNetwork()) {
                    hideProgressLoading();
                    startReconnectActivity();
                }
            }
        }.execute(responseJSON);
    }
}
