package es.sw.cartadigitalandroid.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.adapter.carousel.CarouselRecyclerViewAdapter;
import es.sw.cartadigitalandroid.model.CarouselItem;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

import java.util.List;

/**
 * Clase Fragment implementada mediante Fragment nativo de Android. El fragmento
 * carga las imágenes
 */
public class CarouselFragment extends Fragment implements CarouselRecyclerViewAdapter.OnCarouselItemListener {

    /**
     * Auto-scrolling carousel that moves right until the end, then left until the start, and
     * repeats. Touches and adapter events pause it.
     */
    RecyclerView carouselRV;

    private List<CarouselItem> carouselItemList;
    private Unbinder unbinder;

    private CarouselRecyclerViewAdapter carouselRecyclerViewAdapter;

    private final int MOVE_LEFT = 0;
    private final int MOVE_RIGHT = 1;

    /**
     * Starts at -1, which moveCarousel treats as right.
     */
    private int lastDirectionMoved = -1;

    /**
     * Permite interaccionar con la UI
     */
    private Handler mScrollingHandler = new Handler();
    private RecyclerView.OnScrollListener onScrollListener = null;


    /**
     * Constructor
     */
    public CarouselFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // This event fires 3rd, before views are created for the fragment
    // The onCreateView method is called when Fragment should create its View object hierarchy,
    // either dynamically or via XML layout inflation.
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent,
                             final Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_carousel, parent, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    // This event is triggered soon after onCreateView().
    // Any view setup should occur here.  E.g., view lookups and attaching view listeners.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initData();
        initUI();
    }

    @Override
    public void onDestroyView() {
        // The fragment can outlive its view (back stack), and onViewCreated starts the scrolling
        // again for the new view, so the steps queued for this view stop here.
        removeHandlerScrollCallbacks();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // unbind sets carouselRV to null, so the pending runnables must be removed before any of
        // them can run again. After this, the nulled handler and runnables mean no scroll method
        // may be called.
        unbinder.unbind();
        mScrollingHandler.removeCallbacks(SCROLLING_RUNNABLE_RIGHT);
        mScrollingHandler.removeCallbacks(SCROLLING_RUNNABLE_LEFT);
        mScrollingHandler = null;
        SCROLLING_RUNNABLE_LEFT = null;
        SCROLLING_RUNNABLE_RIGHT = null;
        super.onDestroy();
    }


    private void initData() {
        carouselItemList = MemoryProvider.getInstance().getCarouselItemList();
    }

    private void initUI() {
        //Creación layout manager para establecer orientación
        LinearLayoutManager horizontalLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        carouselRV.setLayoutManager(horizontalLayout);
        //Creación Adapter
        carouselRecyclerViewAdapter = new CarouselRecyclerViewAdapter(carouselItemList, this);
        //Set adapter
        carouselRV.setAdapter(carouselRecyclerViewAdapter);
        initRecyclerViewOnTouchListener();
        // Autoscroll starts to the right as soon as the view is set up.
        moveRight();
    }

    private void moveRight() {
        // Only one edge listener is active at a time. Otherwise both edge checks would fire and
        // the directions would fight.
        carouselRV.removeOnScrollListener(onScrollListener);
        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // False means the right end has been reached. The right runnable is stopped before
                // reversing so the two directions never run together.
                if (!recyclerView.canScrollHorizontally(1)) {
                    //Llegar al final de automover el carousel
                    mScrollingHandler.removeCallbacks(SCROLLING_RUNNABLE_RIGHT);
                    moveLeft();
                }
            }
        };
        carouselRV.addOnScrollListener(onScrollListener);
        // The first step comes after 3000 ms. Each later step comes 2500 ms after the previous
        // one.
        mScrollingHandler.postDelayed(SCROLLING_RUNNABLE_RIGHT, 3000);

        // Remembered so that a touch release or scroll resumes in the same direction.
        lastDirectionMoved = MOVE_RIGHT;
    }

    private void moveLeft() {
        carouselRV.removeOnScrollListener(onScrollListener);
        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollHorizontally(-1)) {
                    //Llegar al final de automover el carousel
                    mScrollingHandler.removeCallbacks(SCROLLING_RUNNABLE_LEFT);
                    moveRight();
                }
            }
        };
        carouselRV.addOnScrollListener(onScrollListener);
        mScrollingHandler.postDelayed(SCROLLING_RUNNABLE_LEFT, 3000);

        lastDirectionMoved = MOVE_LEFT;
    }

    /**
     * Manejadores para la navegacion de Carousel
     */
    private Runnable SCROLLING_RUNNABLE_RIGHT = new Runnable() {
        @Override
        public void run() {
            // Reposts itself, so it keeps stepping 399 px until removed.
            carouselRV.smoothScrollBy(399, 0);
            mScrollingHandler.postDelayed(this, 2500);
        }
    };
    private Runnable SCROLLING_RUNNABLE_LEFT = new Runnable() {
        @Override
        public void run() {
            carouselRV.smoothScrollBy(-399, 0);
            mScrollingHandler.postDelayed(this, 2500);
        }
    };

    /**
     * Elimina los callbacks para el posteo de la navegacion del carousel
     */
    private void removeHandlerScrollCallbacks() {
        mScrollingHandler.removeCallbacks(SCROLLING_RUNNABLE_LEFT);
        mScrollingHandler.removeCallbacks(SCROLLING_RUNNABLE_RIGHT);
    }

    /**
     * Callers remove pending callbacks first. Otherwise a second runnable would be queued and the
     * carousel would step twice as often.
     */
    private void moveCarousel() {
        if (lastDirectionMoved == MOVE_LEFT) {
            moveLeft();
        } else {
            moveRight();
        }
    }

    private void initRecyclerViewOnTouchListener() {
        carouselRV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Down and move pause the autoscroll. Up and cancel restart it in the last
                // direction after the 3000 ms delay. Returning false leaves the RecyclerView to
                // handle the touch itself.
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN
                        || motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    removeHandlerScrollCallbacks();
                } else if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP
                        || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    removeHandlerScrollCallbacks();
                    moveCarousel();
                }
                return false;
            }
        });
    }

    @Override
    public void onCarouselItemClick() {
        removeHandlerScrollCallbacks();
    }

    @Override
    public void onCarouselItemLongClick() {
        removeHandlerScrollCallbacks();
    }

    @Override
    public void onCarouselScrollChangeListener() {
        removeHandlerScrollCallbacks();
    }

    @Override
    public void onCarouselAfterItemClickRelease(CarouselItem carouselItem) {
        Toast.makeText(getActivity(), "Navegaci\u00f3n al elemento: " + carouselItem.getId(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCarouselAfterItemLongClickRelease(CarouselItem carouselItem) {
        Toast.makeText(getActivity(), "Navegaci\u00f3n al elemento: " + carouselItem.getId(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCarouselAfterItemScrolled() {
        removeHandlerScrollCallbacks();
        moveCarousel();
    }

}
