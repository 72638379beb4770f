/*
 * Builds one tappable language tile that shows a flag image. After inflating and binding, a view
 * created with a locale sizes its inner layout to the given pixels, hands the locale's photo name
 * and the image view to ImageLoader, and reports the locale to the listener on a tap. The XML
 * constructor leaves the locale and listener null, so it shows only the layout, with no image
 * request or click handling. Builder.build wraps the view in content-sized params with equal left
 * and right margins.
 */
package es.sw.cartadigitalandroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.model.SelectableLocales;
import es.sw.cartadigitalandroid.shared.ImageLoader;
import es.sw.cartadigitalandroid.view.languageselection.OnLanguageSelectionListener;

public class ButtonLanguageView extends LinearLayout implements View.OnClickListener {

    ImageView flagIBTN;
    RelativeLayout languageButtonsRL;

    private OnLanguageSelectionListener listener;
    private SelectableLocales selectableLocales;
    private int screenWidthPx;
    private int screenHeightPx;

    public ButtonLanguageView(final Context context, SelectableLocales selectableLocales, int screenWidthPx, int screenHeightPx, OnLanguageSelectionListener listener) {
        super(context);
        this.screenWidthPx = screenWidthPx;
        this.screenHeightPx = screenHeightPx;
        this.selectableLocales = selectableLocales;
        this.listener = listener;
        // init() is called last because initUI() depends on the stored size, locale and listener.
        init();
    }

    public ButtonLanguageView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_view_button_language, this, true);
        // Lookups by id only work once the layout has been inflated into this view.
        ButterKnife.bind(this, this);

        // Inflated from XML the view has no locale, so it keeps the bare layout.
        if (selectableLocales != null) {
            initUI();
        }
    }

    private void initUI() {
        // Width and height come straight from the caller in pixels, for example 200 by 120. No
        // density conversion happens here.
        languageButtonsRL.setLayoutParams(new LinearLayout.LayoutParams(screenWidthPx, screenHeightPx));
        languageButtonsRL.setTag(selectableLocales);
        // The image is requested by photo name only, and loading it is left to ImageLoader.
        ImageLoader.showImageWithGlide(getContext(), this.selectableLocales.getPhotoName(), flagIBTN);

        languageButtonsRL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null listener turns taps into no-ops. onClick ignores the clicked view and always
        // reports the stored locale.
        if (this.listener != null) {
            this.listener.onLanguageSelectionListener(selectableLocales);
        }
    }

    public static ButtonLanguageView.Builder builder() {
        return new ButtonLanguageView.Builder();
    }

    public static class Builder {
        public ButtonLanguageView build(final Context context, SelectableLocales selectableLocales, int screenWidthPx, int screenHeightPx, int margin, OnLanguageSelectionListener listener) {
            ButtonLanguageView view = new ButtonLanguageView(context, selectableLocales, screenWidthPx, screenHeightPx, listener);

            // Margins are horizontal only: a margin of 10 gives 10 px on the left and right and 0
            // above and below.
            LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            view.setLayoutParams(params);

            return view;
        }
    }
}
