/*
 * Shows one survey question and reports the rating picked for it to the host. newInstance stores
 * position, total, id and text in the arguments, and onCreate reads them back. After the view is
 * bound, uiInit loads the restaurant logo, writes the numbered question text and listens on a
 * group of five radio answers. Each pick becomes a rating from 1 to 5 and goes, with the question
 * id, to the host, which onAttach requires to implement OnFragmentAnswerSelectedListener.
 */
package es.sw.cartadigitalandroid.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.domain.text.UtilsPath;
import es.sw.cartadigitalandroid.shared.MemoryProvider;

public class CustomerSurveyQuestionFragment extends Fragment{

    /**
     * Bundle keys shared by newInstance and onCreate; each must stay distinct, since all four sit
     * in the same Bundle.
     */
    private final static String ARG_QUESTION_ID = "param1";
    private final static String ARG_QUESTION_TEXT = "param2";
    private final static String ARG_QUESTIONS_TOTAL = "param3";
    private final static String ARG_QUESTION_POS = "param4";

    /**
     * Package-private so CustomerSurveyQuestionFragment_ViewBinding can assign them; they are null
     * before binding and after unbind.
     */
    RadioGroup answersRG;
    ImageView logoIV;
    TextView questionTextTV;

    private int questionId;
    private String questionText;
    private int questionPos;
    private int totalPos;

    private Unbinder unbinder;

    // Communication with parent
    private OnFragmentAnswerSelectedListener mDelegate;

    // interface flow
    public interface OnFragmentAnswerSelectedListener {
        void onAnswerSelected(int questionId, int rating);
    }

    /**
     * Kept in a field so the listener can reattach itself after removing itself during a pick.
     */
    private RadioGroup.OnCheckedChangeListener radioGroupListener;

    public CustomerSurveyQuestionFragment() {
        // Required empty public constructor
    }


    public static CustomerSurveyQuestionFragment newInstance(int questionPos, int totalPos, int questionId, String questionText) {
        CustomerSurveyQuestionFragment fragment = new CustomerSurveyQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_QUESTION_ID, questionId);
        bundle.putString(ARG_QUESTION_TEXT, questionText);
        bundle.putInt(ARG_QUESTION_POS, questionPos);
        bundle.putInt(ARG_QUESTIONS_TOTAL, totalPos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the ids and positions stay 0 and questionText stays null, which
        // setQuestionText would print as "null".
        if (getArguments() != null) {
            questionId = getArguments().getInt(ARG_QUESTION_ID);
            questionText = getArguments().getString(ARG_QUESTION_TEXT);
            questionPos = getArguments().getInt(ARG_QUESTION_POS);
            totalPos = getArguments().getInt(ARG_QUESTIONS_TOTAL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_customer_survey_question, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        uiInit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host context that lacks the listener interface fails here at attach time rather than
        // at the first answer.
        if (context instanceof OnFragmentAnswerSelectedListener) {
            mDelegate = (OnFragmentAnswerSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentAnswerSelectedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With the delegate gone, picks are no longer reported and the radio listener is not
        // reattached.
        mDelegate = null;
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /******************************
     UI methods
     ******************************/

    private void uiInit(){
        setLogo();
        setQuestionText();
        radioGroupListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Deactivate Listener on radio group
                answersRG.setOnCheckedChangeListener(null);
                // Uncheck radio group
                answersRG.clearCheck();
                // Stays 0 if checkedId matches none of the five answer ids; for example,
                // radio_answer_4 gives 4.
                int rating = 0;
                switch (checkedId){
                    case R.id.radio_answer_1:
                        rating = 1;
                        break;
                    case R.id.radio_answer_2:
                        rating = 2;
                        break;
                    case R.id.radio_answer_3:
                        rating = 3;
                        break;
                    case R.id.radio_answer_4:
                        rating = 4;
                        break;
                    case R.id.radio_answer_5:
                        rating = 5;
                        break;
                }
                // The listener was removed above so that clearCheck would not call it again with
                // no checked id. It is put back only while a delegate exists, so after detach the
                // group stops reacting to picks.
                if(mDelegate != null){
                    answersRG.setOnCheckedChangeListener(radioGroupListener);
                    mDelegate.onAnswerSelected(questionId, rating);
                }
            }
        };
        // Clearing before the listener is attached starts the group empty without firing a
        // callback.
        answersRG.clearCheck();
        answersRG.setOnCheckedChangeListener(radioGroupListener);
    }

    private void setLogo(){
        // Builds the logo file path from the restaurant logo held by MemoryProvider and the app
        // image directory. Glide shows ic_launcher until the image loads and fits it inside
        // logoIV.
        String photoPath = MemoryProvider.getInstance().getLogoPhotoRestaurant()
                .getPathWithPhotoFileName(UtilsPath.getPathImage(getContext()));
        Glide.with(this)
                .load(photoPath)
                .placeholder(R.drawable.ic_launcher)
                .dontAnimate()
                .fitCenter()
                .into(logoIV);
    }

    private void setQuestionText(){
        // For example, position 2 of 5 with text Service gives 2/5 - "Service".
        questionTextTV.setText(questionPos + "/" + totalPos + " - \"" + questionText +"\"");
    }


}
