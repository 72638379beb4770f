/*
 * Loads view animations from the app's anim resources and starts them on a given view; each call
 * loads a fresh Animation, so settings made on one never leak to another.
 */
package es.sw.cartadigitalandroid.domain.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import es.sw.cartadigitalandroid.R;

public class AnimateUtils {

    public static void animateScale(Context context, View view){
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_scale));
    }

    public static void cancelAnimateScale(Context context, View view){
        // Starting this replaces any animation still running on the view.
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_cancel_scale));
    }


    /**
     * @param numberOfRepetitions numero de repeticiones de la animacion
     */
    public static void animateScaleRepeating(Context context, View view, int numberOfRepetitions){
        Animation animate = AnimationUtils.loadAnimation(context, R.anim.anim_scale_repeating);
        // Overrides the repeat count from the resource; it counts extra runs, so 2 plays the
        // animation three times.
        animate.setRepeatCount(numberOfRepetitions);
        view.startAnimation(animate);
    }

    /**
     * No para
     */
    public static void animateScaleRepeatInfinite(Context context, View view){
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_scale_repeating_infinite));

    }
}
