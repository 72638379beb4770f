/*
 * Full-screen slideshow that cycles through a fixed list of five dishes, each rendered as its own
 * page in a ViewFlipper that fades between pages every five seconds. onCreate binds the views,
 * fills the in-memory list, then adds one page per item. The flipper starts by itself once
 * attached because autostart is on. Any touch anywhere closes the activity.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.model.CarouselItem;
import es.sw.cartadigitalandroid.view.ScreensaverItemView;

import java.util.ArrayList;
import java.util.List;

public class ScreensaverSlideActivity extends BaseActivity {


    /**
     * Milliseconds each page stays on screen before the flipper advances.
     */
    public static final int PHOTO_FLIP_INTERVAL = 5000;
    private static final String TAG = ScreensaverSlideActivity.class.getSimpleName();

    @BindView(R.id.ass_screensaver_vf)
    ViewFlipper screensaverVF;


    /**
     * Filled by initData and read by initViewFlipperTest, so initData must run first.
     */
    private List<CarouselItem> carouselItemList;


    public ScreensaverSlideActivity() {
    }

    public static Intent newIntent(final Context context) {
        return new Intent(context, ScreensaverSlideActivity.class);
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screensaver_slide);
        ButterKnife.bind(this);

        // Order matters: the list must exist before pages are built from it, and ButterKnife.bind
        // above must already have set screensaverVF.
        initData();
        initViewFlipperTest();
    }


    private void initData() {
        // List order, not the numeric id, decides slide order, so the item with id 4 is shown
        // second.
        carouselItemList = new ArrayList<>();
        carouselItemList.add(new CarouselItem(1, "Cigalas frescas a la plancha", "dish_45_1.jpg", "/system/carte_images/photos/000/000/026/large/dish_45_1.jpg", "Elaboradas a la plancha con un majado con una clásica base de ajos y perejil.", "featured"));
        carouselItemList.add(new CarouselItem(4, "Patatas y champiñones al ajillo al horno", "dish_35_1.jpg", "/system/carte_images/photos/000/000/016/large/dish_35_1.jpg", "Patatas y champiñones al ajillo al horno con un huevo poché, con diferentes especias griegas tipicas de la cocina de ese pais.", "promo"));
        carouselItemList.add(new CarouselItem(2, "Entraña de ternera parrilla", "dish_73_1.jpg", "/system/carte_images/photos/000/000/051/large/dish_73_1.jpg", "Salamos moderadamente y a fuego moderado, las entrañas, en poco mas de media hora, estarán listas para que no pierdan su jugo.", "featured"));
        carouselItemList.add(new CarouselItem(5, "Chipirones a la plancha tiernos", "dish_36_1.jpg", "/system/carte_images/photos/000/000/017/large/dish_36_1.jpg", "Preparado el aliño de ajo y perejil que acompañará a la receta de chipirones a la plancha. A estos dos ingredientes iran junto con el vino y el aceite de oliva.", "promo"));
        carouselItemList.add(new CarouselItem(3, "Calamares a la romana", "dish_34_1.jpg", "/system/carte_images/photos/000/000/015/large/dish_34_1.jpg", "Para darle una mayor intensidad a este plato preparamos un marinado. Añadimos el zumo de limón, un poco de aceite de oliva y la hoja de laurel.", "featured"));


    }

    private void initViewFlipperTest() {

        // Each item becomes one child view; with five items the flipper returns to the first after
        // the fifth, so one full cycle takes 25 seconds.
        for (CarouselItem item : carouselItemList) {
            startFlippingItemTest(item);
        }

    }


    private void startFlippingItemTest(CarouselItem item) {
        screensaverVF.addView(ScreensaverItemView.builder()
                .build(this, item));
        screensaverVF.setFlipInterval(PHOTO_FLIP_INTERVAL);
        // Autostart makes the flipper begin flipping when it is attached to the window, with no
        // explicit startFlipping call.
        screensaverVF.setAutoStart(true);
        screensaverVF.setInAnimation(this, android.R.anim.fade_in);
        screensaverVF.setOutAnimation(this, android.R.anim.fade_out);

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        finish();
        return super.dispatchTouchEvent(ev);
    }
}
