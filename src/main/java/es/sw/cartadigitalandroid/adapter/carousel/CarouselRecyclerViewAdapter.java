/*
 * Binds a list of CarouselItem objects to cards inflated from card_carousel_item and passes the
 * gestures on each card to one OnCarouselItemListener. Each bind attaches click, long-click and
 * touch listeners to the card's root view. These listeners share the adapter-wide field
 * lastEventDone to tell whether a gesture ending in a finger release was a long click. A click
 * reports both itself and its release at once, while a long click's release is reported later by
 * the touch listener on ACTION_UP.
 */
package es.sw.cartadigitalandroid.adapter.carousel;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.adapter.carousel.viewholder.CarouselItemViewHolder;
import es.sw.cartadigitalandroid.model.CarouselItem;

import java.util.List;

public class CarouselRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = CarouselRecyclerViewAdapter.class.getSimpleName();

    /**
     * The caller's list is kept as given, so later changes to it show only once the RecyclerView
     * is notified.
     */
    private List<CarouselItem> carouselItemList;

    private final int EVENT_CLICK = 0;
    private final int EVENT_LONG_CLICK = 1;
    private final int EVENT_SCROLL_CHANGE = 2;

    /**
     * -1 means no gesture is recorded yet. It is one value for the whole adapter, not one per
     * card, so it always describes the latest gesture on any card.
     */
    private int lastEventDone = -1;

    private OnCarouselItemListener onItemClickListener;

    /**
     * Callbacks the host gets for card gestures; the release callbacks carry the item bound to the
     * touched card.
     */
    public interface OnCarouselItemListener {
         void onCarouselItemClick();
         void onCarouselItemLongClick();
         void onCarouselAfterItemClickRelease(CarouselItem carouselItem);
         void onCarouselAfterItemLongClickRelease(CarouselItem carouselItem);
         void onCarouselScrollChangeListener();
         void onCarouselAfterItemScrolled();
    }

    public CarouselRecyclerViewAdapter(List<CarouselItem> carouselItemList, OnCarouselItemListener onItemClickListener) {
        this.carouselItemList = carouselItemList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the returned view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_carousel_item, parent, false);
        return new CarouselItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // position must lie in 0..size-1 of the list, as getItemCount reports it.
        final CarouselItem carouselItem = carouselItemList.get(position);

        // The cast holds because onCreateViewHolder only ever returns CarouselItemViewHolder.
        final CarouselItemViewHolder carouselHolder = ((CarouselItemViewHolder) holder);
        carouselHolder.fillCarouselCard(carouselItem);

        // Listeners are set again on every bind, so a reused card reports the item it now shows,
        // captured as the final carouselItem.
        carouselHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onCarouselItemClick();
                lastEventDone = EVENT_CLICK;
                // A click is performed after the finger's release, so its release is reported here.
                onItemClickListener.onCarouselAfterItemClickRelease(carouselItem);
            }
        });

        carouselHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Log.d("onLongClick", "onLongClick");
                onItemClickListener.onCarouselItemLongClick();
                lastEventDone = EVENT_LONG_CLICK;
                // Returning true consumes the long click, so the click listener does not also fire
                // when the finger lifts.
                return true;
            }
        });

        // On ACTION_UP, fires the long click's release callback. A long click is recorded while the
        // finger is still down, so it is already set when the release arrives; ACTION_DOWN clears
        // the gesture before, so an earlier long click is not reported again. A click is only
        // performed after ACTION_UP, so its release is reported by the click listener.
        carouselHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action=motionEvent.getActionMasked();
                if(MotionEvent.ACTION_DOWN == action) {
                    lastEventDone = -1;
                }
                if(MotionEvent.ACTION_UP == action && EVENT_LONG_CLICK == lastEventDone) {
                    onItemClickListener.onCarouselAfterItemLongClickRelease(carouselItem);
                }


                // Returning false lets the view keep handling the event, so its click and
                // long-click detection still run.
                return false;
            }
        });



    }

    @Override
    public int getItemCount() {
        // The page count follows the list size as read at each call.
        return carouselItemList.size();
    }
}
