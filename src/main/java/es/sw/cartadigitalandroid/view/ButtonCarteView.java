/*
 * Builds one tappable menu-section tile. The view inflates its layout, binds its child views
 * through ButterKnife and, when a section was passed in, sizes the inner layout to the given pixel
 * dimensions and fills the background, icon and localized title from that section. The code
 * constructor stores every value before init() runs, because initUI() reads them. The XML
 * constructor leaves them null, so that path shows only the bare layout. A tap on the inner layout
 * passes the section to the listener, and Builder.build adds horizontal margins for a LinearLayout
 * parent.
 */
package es.sw.cartadigitalandroid.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.joanzapata.iconify.widget.IconTextView;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.model.CarteSection;
import es.sw.cartadigitalandroid.view.carteselection.OnCarteSelectionListener;

public class ButtonCarteView extends RelativeLayout implements View.OnClickListener {

    /**
     * These four fields are filled by ButterKnife.bind in init(). They are package-private so the
     * binding class in this package can assign them.
     */
    RoundedCornersImageView backgroundIV;
    IconTextView iconTV;
    TextView titleTV;
    RelativeLayout buttonCarteRL;

    private OnCarteSelectionListener listener;
    private CarteSection carteSection;
    private String language;
    private int screenWidthPx;
    private int screenHeightPx;

    public ButtonCarteView(final Context context, CarteSection carteSection, int screenWidthPx, int screenHeightPx, String language, OnCarteSelectionListener listener) {
        super(context);
        this.screenWidthPx = screenWidthPx;
        this.screenHeightPx = screenHeightPx;
        this.carteSection = carteSection;
        this.language = language;
        this.listener = listener;
        // init() must run after the assignments above, because initUI() reads the size, section,
        // language and listener fields.
        init();
    }

    public ButtonCarteView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_view_button_carte, this, true);
        // Binding has to follow inflation, because the views it looks up by id exist only once the
        // layout is attached to this view.
        ButterKnife.bind(this, this);

        // Inflated from XML the view has no section, so it keeps the bare layout.
        if (carteSection != null) {
            initUI();
        }
    }

    private void initUI() {
        buttonCarteRL.setLayoutParams(new RelativeLayout.LayoutParams(screenWidthPx, screenHeightPx));
        // The tag carries the section for any code that reads it back from the view. onClick below
        // uses the field, not this tag.
        buttonCarteRL.setTag(carteSection);
        buttonCarteRL.setOnClickListener(this);

        backgroundIV.setImageDrawable(ContextCompat.getDrawable(getContext(), carteSection.getDrawableBackgroundInt()));
        iconTV.setText(carteSection.getFontAwesomeIconify());
        titleTV.setText(carteSection.getNameWithLang(language));

        // A screen density of 1.0 keeps the layout's own title size, while densities such as 1.5
        // or 2.0 switch it to text_dp_17. getDimension already returns pixels, so the size is set
        // in PX units to avoid scaling it a second time.
        float density = getResources().getDisplayMetrics().density;
        if (density > 1.2) {
            titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_dp_17));
        }
    }

    @Override
    public void onClick(View v) {
        // A null listener, as in the XML constructor, turns taps into no-ops.
        if (this.listener != null) {
            this.listener.onCarteSelectionClick(carteSection);
        }
    }

    public static ButtonCarteView.Builder builder() {
        return new ButtonCarteView.Builder();
    }

    public static class Builder {
        public ButtonCarteView build(final Context context, CarteSection carteSection, int screenWidthPx, int screenHeightPx, int margin, String language, OnCarteSelectionListener listener) {
            ButtonCarteView view = new ButtonCarteView(context, carteSection, screenWidthPx, screenHeightPx, language, listener);

            // The outer view wraps its content, whose size comes from the inner layout. A margin
            // of 8 gives 8 px on the left and right and none above or below.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            view.setLayoutParams(params);

            return view;
        }
    }
}
