/*
 * Runs a customer survey as a pager of fragments: one page per question held in MemoryProvider,
 * then a comment page, then a thank-you page. onCreate binds the views, loads the questions and an
 * empty SurveyResponse sized to them, and then builds the pager. Swiping is off, so the page
 * changes only when a question fragment reports an answer, the comment fragment calls send, or the
 * previous button is pressed. Each page change updates the progress bar and the visibility of the
 * previous button. send posts the filled response, and if the request fails it stores the response
 * as JSON in MemoryProvider as a pending response.
 */
package es.sw.cartadigitalandroid.view.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import es.sw.cartadigitalandroid.R;
import es.sw.cartadigitalandroid.model.PendingSurveyResponseBBDD;
import es.sw.cartadigitalandroid.model.StaticTranslation;
import es.sw.cartadigitalandroid.model.SurveyQuestion;
import es.sw.cartadigitalandroid.model.SurveyResponse;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.RetrofitServiceGenerator;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.SoftwhisperApiClient;
import es.sw.cartadigitalandroid.net.softwhisperApiClient.postObjects.SurveyPost;
import es.sw.cartadigitalandroid.shared.MemoryProvider;
import es.sw.cartadigitalandroid.view.fragment.CustomerSurveyCommentFragment;
import es.sw.cartadigitalandroid.view.fragment.CustomerSurveyGratefulnessFragment;
import es.sw.cartadigitalandroid.view.fragment.CustomerSurveyQuestionFragment;
import es.sw.cartadigitalandroid.view.viewpager.CustomEnabledViewPager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerSatisfactionSurveyActivity extends TimerActivity implements
        CustomerSurveyQuestionFragment.OnFragmentAnswerSelectedListener,
        CustomerSurveyCommentFragment.OnFragmentSendQuestionaryListener,
        CustomerSurveyGratefulnessFragment.OnCustomerSurveyGratefulnessClickListener {

    private static final String TAG = CustomerSatisfactionSurveyActivity.class.getSimpleName();

    /**
     * The same list instance is handed to the pager adapter, so page order and answer indices both
     * follow it; fetchQuestions replaces it before the adapter is built.
     */
    private List<SurveyQuestion> questions = new ArrayList<>();
    /**
     * Filled in place by onAnswerSelected and send; the failure callback serialises this same
     * object at the moment it runs, not a snapshot taken when send was called.
     */
    private SurveyResponse surveyResponse;
    /**
     * Page count: questions plus the comment page plus the thank-you page; it must agree with
     * QuestionnaireFragmentAdapter.getCount.
     */
    private int totalCount;

    Button previousButton;
    CustomEnabledViewPager questionsPager;
    ProgressBar progressBar;
    ImageView restaurantBackgroundIV;

    private QuestionnaireFragmentAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_satisfaction_survey);
        // Binding must come before uiInit, which dereferences the bound views, and fetchQuestions
        // must also run first because uiInit reads totalCount and questions.
        ButterKnife.bind(this);
        fetchQuestions();
        uiInit();
    }

    public void close(final View buttonClicked) {
        finish();
    }

    public void previousPage(final View buttonClicked) {
        // Paging is disabled, so this button is the only way back; it is hidden on the first page,
        // so this call never goes below index zero.
        questionsPager.setCurrentItem(questionsPager.getCurrentItem() - 1);
    }

    @Override
    public void onAnswerSelected(final int questionId, final int answerId) {
        // The answer is accepted only when the pager shows a question page and the reporting
        // fragment's question id matches that page, so a callback from any fragment other than the
        // one on screen is ignored. Answers are recorded by page index.
        if (questionsPager.getCurrentItem() < questions.size() &&
                questions.get(questionsPager.getCurrentItem()).getQuestionId() == questionId) {
            surveyResponse.addResponse(questionsPager.getCurrentItem(), questionId, answerId);
            // Advancing past the last question lands on the comment page at index
            // questions.size().
            questionsPager.setCurrentItem(questionsPager.getCurrentItem() + 1);
        }
    }

    @Override
    public void send(String comment, String email) {
        surveyResponse.setEmail(email);
        surveyResponse.setComment(comment);

        // Local time on a 24-hour clock, with no time zone in the text, in Latin digits whatever
        // the device's language.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        surveyResponse.setDate(sdf.format(new Date()));

        SoftwhisperApiClient apiClient =
                RetrofitServiceGenerator.createService(SoftwhisperApiClient.class);

        Call<SoftwhisperApiClient.SimpleResponse> call =
                apiClient.sendQuestionary(new SurveyPost(surveyResponse));

        // The call is asynchronous; the pager advances below without waiting for the outcome.
        call.enqueue(new Callback<SoftwhisperApiClient.SimpleResponse>() {
            @Override
            public void onResponse(Call<SoftwhisperApiClient.SimpleResponse> call, Response<SoftwhisperApiClient.SimpleResponse> response) {
                Log.d(TAG, "onResponse: " + response.body());
                // An HTTP error reply is only logged and is not stored as pending; only onFailure
                // stores the response.
                if (!response.isSuccessful()) {
                    try {
                        Log.e(TAG, "errorbody: " + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<SoftwhisperApiClient.SimpleResponse> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
                PendingSurveyResponseBBDD pendingSurveyResponseBBDD = new PendingSurveyResponseBBDD();
                // Gson serialises the response as it stands when the failure arrives, and
                // MemoryProvider keeps it as a pending survey response.
                pendingSurveyResponseBBDD.setJsonResponse(new Gson().toJson(surveyResponse));
                MemoryProvider.getInstance().addPendingSurveyResponse(pendingSurveyResponseBBDD);
            }
        });

        // The thank-you page is shown at once, whatever the request's outcome.
        questionsPager.setCurrentItem(questionsPager.getCurrentItem() + 1);
    }

    @Override
    public void onFragmentClick() {
        finish();
    }

    /**
     * Get all the questions and number of questions from
     * MemoryProvider
     */
    private void fetchQuestions() {
        questions = MemoryProvider.getInstance().getQuestionsList();
        //The total count covers one page per question, a page to write a comment
        //and the page where the user is thanked
        totalCount = questions.size() + 2;
        // The response is sized by question count and tied to the current restaurant's server id;
        // with no questions totalCount is 2, so the pager opens straight on the comment page.
        surveyResponse = new SurveyResponse(questions.size(),
                MemoryProvider.getInstance().getRestaurant().getServerId());
    }

    /**
     * Init the UI, set the texts, extract the static texts from the restaurant,
     * make fragments for the totalCount of questions and others fragments, and set
     * the max and the actual position of the progress bar, and the restaurant background
     */
    private void uiInit() {
        final String language = MemoryProvider.getInstance().getLanguage().getLang();
        final StaticTranslation staticTranslation = MemoryProvider.getInstance().getRestaurant().getStringTranslation().getStaticTranslationWith(language);

        setBackground();
        previousButton.setText(staticTranslation.getPreviousQuestionText());

        // Progress runs from 0 to the last page index: with 3 questions totalCount is 5 and max is
        // 4, so the thank-you page at index 4 shows a full bar.
        progressBar.setMax(totalCount - 1);
        progressBar.setProgress(0);

        // onPageSelected does not fire for the initial page 0, so the starting state is set here
        // by hand.
        previousButton.setVisibility(View.INVISIBLE);

        // Blocks swiping so the user cannot skip a question without answering it.
        questionsPager.setPagingEnabled(false);

        pagerAdapter = new QuestionnaireFragmentAdapter(getSupportFragmentManager(), questions);
        questionsPager.setAdapter(pagerAdapter);
        questionsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                upadateProgress(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Update the progress bar and show the previous button or not
     *
     * @param position Position of the actual page
     */
    private void upadateProgress(final int position) {
        progressBar.setProgress(position);
        // Hidden on the first question and on the thank-you page; with 3 questions it shows on
        // pages 1 to 3, including the comment page.
        if (position == totalCount - 1 || position == 0) {
            previousButton.setVisibility(View.INVISIBLE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set the background image from the storage paths
     */
    private void setBackground() {
        // The URL combines the theme's photo file name with getPathImages; Glide shows the wooden
        // placeholder while loading and crops the image to fill the view.
        String urlBG = MemoryProvider.getInstance().getRestaurant().getTheme().getPathWithPhotoFileName(getPathImages());
        Glide.with(this)
                .load(urlBG)
                .placeholder(R.drawable.rustic_wooden_background)
                .dontAnimate()
                .centerCrop()
                .into(restaurantBackgroundIV);
    }

    /**
     * Adapter used for the pager of the differents questions
     */
    public static class QuestionnaireFragmentAdapter extends FragmentPagerAdapter {
        private List<SurveyQuestion> questions;

        public QuestionnaireFragmentAdapter(FragmentManager fm, final List<SurveyQuestion> questions) {
            super(fm);
            this.questions = questions;
        }

        @Override
        public Fragment getItem(int position) {
            // The position picks the page kind: below questions.size() it is a question numbered
            // from 1 out of questions.size(), equal to it the comment page, and any higher
            // position the thank-you page.
            if (position < questions.size()) {
                int questionId = questions.get(position).getQuestionId();
                String questionTitle = questions.get(position).getContent();
                return CustomerSurveyQuestionFragment.newInstance(position + 1, questions.size(), questionId, questionTitle);
            } else if (position == questions.size()) {
                return CustomerSurveyCommentFragment.newInstance();
            } else {
                return CustomerSurveyGratefulnessFragment.newInstance();
            }
        }

        @Override
        public int getCount() {
            return questions.size() + 2;
        }
    }
}
