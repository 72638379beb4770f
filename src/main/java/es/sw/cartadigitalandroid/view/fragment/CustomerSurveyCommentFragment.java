package es.sw.cartadigitalandroid.view.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * Clase Fragment implementada mediante Fragment nativo de Android. El fragmento
 * recoge el comentario y el email del cuestionario.
 */
public class CustomerSurveyCommentFragment extends Fragment {

    TextView titleCommentsTV;
    ImageView logoIV;
    EditText commentET;
    EditText emailET;
    Button sendQuestionaryBTN;

    private OnFragmentSendQuestionaryListener mDelegate;
    private Unbinder unbinder;

    private StaticTranslation staticTranslation;

    /**
     * Constructor necesario y que Android requiere que esté en la clase.
     */
    public CustomerSurveyCommentFragment() {
    }

    public static CustomerSurveyCommentFragment newInstance() {
        return new CustomerSurveyCommentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // This event fires 3rd, before views are created for the fragment
    // The onCreateView method is called when Fragment should create its View object hierarchy,
    // either dynamically or via XML layout inflation.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_customer_survey_comment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    // This event is triggered soon after onCreateView().
    // Any view setup should occur here.  E.g., view lookups and attaching view listeners.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        //Init data desde memory provider
        initData();
        //Init UI
        uiInit();
    }

    /**
     * Always sends an empty comment and email, and never reads uri.
     */
    public void onButtonPressed(Uri uri) {
        if (mDelegate != null) {
            mDelegate.send("", "");
        }
    }

    /**
     * Override Fragment function - Primer suceso al adjuntarse con el padre
     *
     * @param context Contexto actual
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cast al listener si se puede para validar
        if (context instanceof OnFragmentSendQuestionaryListener) {
            mDelegate = (OnFragmentSendQuestionaryListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentAnswerSelectedListener");
        }
    }

    /**
     * Destruir la referencia del listener, evita fallos en las transiciones
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach. That is why every send checks for null.
        mDelegate = null;
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Wired to the send button by the view binding.
     */
    public void send(View v) {
        if(isValidEmail()) {
            if (mDelegate != null) {
                mDelegate.send(commentET.getText().toString(), emailET.getText().toString());
            }
        }
    }

    private boolean isValidEmail() {
        // An empty email passes, so the email is optional. A non-empty one must match
        // Patterns.EMAIL_ADDRESS, or an error appears on the field and nothing is sent.
        if(!emailET.getText().toString().isEmpty()) {
            if (!Patterns.EMAIL_ADDRESS.matcher(emailET.getText().toString()).matches()) {
                emailET.setError(getString(R.string.email_text));
                return false;
            }
        }
        return true;
    }

    /**
     * Interface que delega los eventos del fragment en la clase padre
     */
    public interface OnFragmentSendQuestionaryListener {
        void send(String comment, String email);
    }

    private void initData() {
        // MemoryProvider must already hold a language and a restaurant, or this throws.
        String idKeyLanguage = MemoryProvider.getInstance().getLanguage().getLang();
        this.staticTranslation = MemoryProvider.getInstance().getRestaurant().getStringTranslation()
                .getStaticTranslationWith(idKeyLanguage);
    }

    private void uiInit() {
        titleCommentsTV.setText(staticTranslation.getLeaveCommentsText());
        // Both prompts are hints, so an untouched field is sent empty.
        commentET.setHint(staticTranslation.getMySugestionForQuestionaryText());
        emailET.setHint(staticTranslation.getWriteEmailForQuestionaryText());
        sendQuestionaryBTN.setText(staticTranslation.getSendQuestionaryButtonText());
        //Logo
        this.setLogo();
    }

    private void setLogo() {
        String resource = MemoryProvider.getInstance().getLogoPhotoRestaurant()
                .getPathWithPhotoFileName(UtilsPath.getPathImage(getContext()));
        // Use Glide
        Glide
            .with(this)
            .load(resource)
            .placeholder(R.drawable.ic_launcher)
            .dontAnimate()
            .fitCenter()
            .into(logoIV);
    }
}
