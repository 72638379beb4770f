/*
 * A top bar that inflates its layout, binds its children, reads the restaurant, basket and
 * translations from MemoryProvider and decides which buttons are visible. Button clicks reach
 * onClick through the binding and are forwarded to an OnTopBarListener. The view-type button is
 * handled here instead: it flips typeViewCard between list and grid, swaps its icon and then
 * reports the new value. setListener must be called before the first click, because onClick uses
 * listener without a null check. updateOrderTotalPrice refreshes the price label and plays a
 * colour fade on the order button each time it is called.
 */
package es.sw.cartadigitalandroid.view;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.ButterKnife;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.model.BaseTranslation;
import es.sw.cartadigitalandroid.model.Restaurant;
import es.sw.cartadigitalandroid.model.SelectableLocales;
import es.sw.cartadigitalandroid.model.basket.Basket;
import es.sw.cartadigitalandroid.shared.ImageLoader;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.shared.SharedPrefs;

/**
 * Vista de la barra superior.
 */

public class TopBarView extends RelativeLayout {

  /**
   * Reparte los clicks de los botones de la barra.
   */
  public void onClick(View view) {
    // Picks the action by the clicked view's id. Ids not listed fall to default and are ignored.
    switch (view.getId()) {
      case R.id.ctbv_back_btn:
        listener.onTopBarBackClick();
        break;
      case R.id.ctbv_call_waiter_ll:
        listener.onTopBarCallWaiterClick();
        break;
      case R.id.ctbv_language_ll:
        listener.onTopBarLanguageClick();
        break;
      case R.id.ctbv_order_ll:
        listener.onTopBarOrderClick();
        break;
      case R.id.ctbv_pay_bill_ll:
        listener.onTopBarPayBillClick();
        break;
      case R.id.ctbv_type_view_ll:
        changeViewTypeCard();
        break;
      default:
        break;
    }
  }

  TextView titleTV;
  TextView orderTotalPriceTV;
  ImageButton backBTN;
  LinearLayout languageLL;
  LinearLayout payBillLL;
  LinearLayout callWaiterLL;
  LinearLayout orderLL;
  LinearLayout typeViewLL;
  TextView languageTV;
  TextView payBillTV;
  TextView callWaiterTV;
  TextView orderTV;
  TextView typeViewTV;
  ImageView languageIV;
  ImageView typeViewIV;

  private OnTopBarListener listener;
  private Restaurant restaurant;
  private Basket basket;
  private BaseTranslation appTranslation;
  /**
   * Current card layout. It is set only when the restaurant allows both list and grid; otherwise
   * it keeps the int default 0.
   */
  private int typeViewCard;

  public TopBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public TopBarView(Context context) {
    super(context);
    init();
  }

  private void init() {
    LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // attachToRoot is true, so the inflated children become children of this view. Binding must
    // come after inflation, and initData must run before initUI because initUI reads restaurant,
    // basket and appTranslation.
    View view = inflater.inflate(R.layout.custom_top_bar_view, this, true);
    ButterKnife.bind(this,view);
    initData();
    initUI();
  }

  /**
   * Asigna valores a los campos, de los datos obtenidos de la memoria local.
   */
  private void initData() {
    // The references are taken once, at construction. A later public call to initUI reuses these
    // same objects and does not fetch them again.
    restaurant = MemoryProvider.getInstance().getRestaurant();
    basket = MemoryProvider.getInstance().getBasket();
    appTranslation = MemoryProvider.getInstance().getAppTranslation();
  }

  /**
   * Configura la interfaz.
   */
  public void initUI() {
    setLanguageFlag();
    setDefaultTypeCardView();
    // While an order is being updated, the back and language buttons are hidden. Otherwise they
    // are shown.
    showBackButton(basket.isOrderUpdate() ? false:true);
    showLanguageView(basket.isOrderUpdate() ? false:true);
    showPayBillView(restaurant.showPayBill());
    checkToShowCallWaiterIcon();
    showOrderView(restaurant.showBasket());
    updateOrderTotalPrice();
  }

  public void changeTitle(String title) {
    titleTV.setText(title);
  }

  private void showBackButton(boolean show) {
    backBTN.setVisibility(show ? View.VISIBLE:View.GONE);
  }

  public void showLanguageView(boolean show) {
    languageLL.setVisibility(show? View.VISIBLE:View.GONE);
    // The label text is only written when the button is shown. A hidden button keeps whatever text
    // it had before.
    if(show) languageTV.setText(appTranslation.getLanguageText().toUpperCase());
  }

  public void showPayBillView(boolean show) {
    payBillLL.setVisibility(show? View.VISIBLE:View.GONE);
  }

  public void showCallWaiterView(boolean show) {
    callWaiterLL.setVisibility(show? View.VISIBLE:View.GONE);
  }

  public void showOrderView(boolean show) {
    orderLL.setVisibility(show? View.VISIBLE:View.GONE);
    if (show) orderTV.setText(appTranslation.getOrderButton().toUpperCase());
  }

  /**
   * Muestra el icono de la bandera de idioma.
   */
  private void setLanguageFlag() {
    // Compares each selectable locale's value with the current language code. Every match loads
    // that locale's photo with a 3.0 rounded border. With no match, the icon is left unchanged.
    final String language =  MemoryProvider.getInstance().getLanguage().getLang();
    List<SelectableLocales> selectableLocales = MemoryProvider.getInstance().getRestaurant().getSelectableLocaleList();
    for (SelectableLocales i : selectableLocales){
      if (i.getValue().equals(language))
        ImageLoader.showImageWithRoundedBorders(i.getPhotoName(), languageIV,3.0F);
    }
  }

  /**
   * Comprueba si hay que ocultar o no el icono de llamar al camarero.
   */
  private void checkToShowCallWaiterIcon() {
    // All three must hold for the icon to show: no order update is in progress, the restaurant
    // allows waiter notices, and SharedPrefs records that a table was already chosen.
    boolean showIcon = !basket.isOrderUpdate() && restaurant.showNoticeWaiter() && SharedPrefs.hasAlreadySelectedAnyTable(getContext());
    showCallWaiterView(showIcon);
  }

  /**
   * Actualiza el precio total del carrito mostrado y anima el fondo del botón de pedido.
   */
  public void updateOrderTotalPrice() {
    // An empty basket hides the label. Otherwise the formatted total and the currency symbol are
    // joined with no space, e.g. "12.50" and "€" give "12.50€".
    if (basket.isEmpty()) orderTotalPriceTV.setVisibility(View.GONE);
    else {
      String totalPrice = basket.getTotalPriceFormatted() + restaurant.getCurrencySymbol();
      orderTotalPriceTV.setVisibility(View.VISIBLE);
      orderTotalPriceTV.setText(totalPrice);
    }




    // The gray background is set first, but the animator below overwrites the backgroundColor
    // property from its first frame onward.
    orderLL.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Gray));

    // Fades from argb(200, 38, 166, 154) to 0, which is fully transparent, over 2000 ms.
    ObjectAnimator colorAnim = ObjectAnimator.ofObject(orderLL, "backgroundColor",
            new ArgbEvaluator(), Color.argb(200, 38, 166, 154), 0);
    colorAnim.setDuration(2000);
    colorAnim.start();

    // The listener is added after start(), yet it still receives the end event because the
    // animation ends later, asynchronously. Each call creates its own animator, so overlapping
    // calls each restore the drawable when they end.
    colorAnim.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {}


      @Override public void onAnimationEnd(Animator animator) {
        // Puts the button's normal drawable back after the fade has left the background
        // transparent.
        orderLL.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.top_bar_button_background));
      }

      @Override
      public void onAnimationCancel(Animator animator) {}

      @Override
      public void onAnimationRepeat(Animator animator) {}
    });

  }

  /**
   * Establece el tipo de vista del objeto cuando el usuario hace click sobre el icono.
   */
  private void changeViewTypeCard() {
      // LIST becomes GRID, and any other value becomes LIST, including the unset default. The icon
      // is updated before the listener hears the new type.
      typeViewCard = typeViewCard == Restaurant.VIEW_CARD_LIST? Restaurant.VIEW_CARD_GRID:Restaurant.VIEW_CARD_LIST;
      setTypeCardImage();
      listener.onTopBarChangeTypeViewClick(typeViewCard);
  }

  /**
   * Establece el tipo de vista del objeto con el tipo de vista por defecto de la carta.
   */
  private void setDefaultTypeCardView() {
    // When only grid or only list is allowed, the toggle is hidden and typeViewCard is left
    // untouched.
    if (restaurant.showOnlyViewGrid()){
      typeViewLL.setVisibility(View.GONE);
    } else if (restaurant.showOnlyViewList()){
      typeViewLL.setVisibility(View.GONE);
    } else {
      typeViewCard = restaurant.getDefaultTypeCardView();
      typeViewTV.setText(appTranslation.getTypeViewButton().toUpperCase());
      setTypeCardImage();
    }
  }

  /**
   * Asigna una imagen al icono del tipo de vista, según el tipo de vista actual.
   */
  private void setTypeCardImage() {
    // The icon shows the layout a click would switch to: in list mode it shows the grid icon, and
    // in any other mode it shows the list icon.
    typeViewIV.setImageDrawable(
            ContextCompat.getDrawable(
                    getContext(), typeViewCard == Restaurant.VIEW_CARD_LIST ?
                            R.drawable.ic_select_view_grid:R.drawable.ic_select_view_list));
  }


  /**
   * Receives the bar's button actions. The type-view callback gets the new typeViewCard value
   * after the toggle has flipped it.
   */
  public interface OnTopBarListener {
    void onTopBarBackClick();
    void onTopBarLanguageClick();
    void onTopBarPayBillClick();
    void onTopBarCallWaiterClick();
    void onTopBarOrderClick();
    void onTopBarChangeTypeViewClick(int typeView);
  }

  /**
   * Replaces any previous listener. All clicks except the view-type toggle depend on this having
   * been set.
   */
  public void setListener(OnTopBarListener listener) {
    this.listener = listener;
  }
}
