/*
 * Last page of the customer survey: shows the closing message in the current language and the
 * restaurant logo, and passes a close tap up to the host activity. onCreateView inflates the
 * layout and binds the two views, onViewCreated fills them from MemoryProvider, and onDestroy
 * releases the binding. The host must implement OnCustomerSurveyGratefulnessClickListener or
 * attaching throws.
 */
package es.sw.cartadigitalandroid.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.domain.text.UtilsPath;
import es.sw.cartadigitalandroid.model.StaticTranslation;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

/**
 * Last page of the survey: thanks the customer and closes the survey on the close button.
 */
public class CustomerSurveyGratefulnessFragment extends Fragment {

    /**
     * Package-private and assigned by ButterKnife.bind in onCreateView; null before that and after
     * unbind.
     */
    TextView titleGratefulnessTV;
    ImageView logoIV;

    /**
     * Set in onAttach and cleared in onDetach, so close does nothing while the fragment is
     * detached.
     */
    private OnCustomerSurveyGratefulnessClickListener mDelegate;
    private Unbinder unbinder;

    public CustomerSurveyGratefulnessFragment() {
    }

    public static CustomerSurveyGratefulnessFragment newInstance() {
        return new CustomerSurveyGratefulnessFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_survey_gratefulness, container, false);
        // Kept so onDestroy can release the binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The language's code selects which static translation supplies the message.
        String idKeyLanguage = MemoryProvider.getInstance().getLanguage().getLang();
        StaticTranslation staticTranslation = MemoryProvider.getInstance().getRestaurant()
                .getStringTranslation().getStaticTranslationWith(idKeyLanguage);
        titleGratefulnessTV.setText(staticTranslation.getFinalMessageForQuestionaryText());
        setLogo();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here on attach surfaces a host without the listener before any tap is made.
        if (context instanceof OnCustomerSurveyGratefulnessClickListener) {
            mDelegate = (OnCustomerSurveyGratefulnessClickListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnCustomerSurveyGratefulnessClickListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mDelegate = null;
    }

    @Override
    public void onDestroy() {
        // Unbinds before the superclass teardown, clearing the bound view fields.
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Wired to the close button by the view binding.
     */
    public void close(View v) {
        if (mDelegate != null) {
            mDelegate.onFragmentClick();
        }
    }

    /**
     * The host's single callback, called with no arguments when the close button is tapped.
     */
    public interface OnCustomerSurveyGratefulnessClickListener {
        void onFragmentClick();
    }

    private void setLogo() {
        // The logo's file name is joined to the app's image folder, so the logo must already be on
        // disk.
        String resource = MemoryProvider.getInstance().getLogoPhotoRestaurant()
                .getPathWithPhotoFileName(UtilsPath.getPathImage(getContext()));
        // The launcher icon shows until the file loads; no fade is played, and the image is scaled
        // to fit inside the view.
        Glide
            .with(this)
            .load(resource)
            .placeholder(R.drawable.ic_launcher)
            .dontAnimate()
            .fitCenter()
            .into(logoIV);
    }
}
