// Stand-in for the TopOn/AnyThink ad SDK, which no registry serves.
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.function.Consumer;
import java.util.function.DoubleConsumer;

/**
 * The stand-in's ad network. It serves no ad until a test gives it a fill with setFill; then each
 * load succeeds with ads of that ecpm. Like the SDK, it answers later on the main thread, never
 * inside the call that asked.
 */
public final class StandInNetwork {
    private static Double fill;

    private StandInNetwork() {
    }

    /** Gives the network a fill: the ecpm of the ads that it serves. Null takes it back. */
    public static void setFill(Double ecpm) {
        fill = ecpm;
    }

    /**
     * Asks the network for an ad for the placement. Later, onFill gets the ecpm of the ad served, or
     * onNoFill the error that says the network has none.
     */
    public static void request(String placementId, DoubleConsumer onFill, Consumer<AdError> onNoFill) {
        Double ecpm = fill;
        later(() -> {
            if (ecpm == null) {
                onNoFill.accept(new AdError("4001", "No fill: the network has no ad for placement " + placementId));
            } else {
                onFill.accept(ecpm);
            }
        });
    }

    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void later(Runnable answer, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }

    /** A shown ad: one solid block in its kind's colour, with a word on it in white. */
    public static TextView placeholder(Context context, String word, int color) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        return view;
    }
}
