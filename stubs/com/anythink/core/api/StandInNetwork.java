// Stand-in for the TopOn/AnyThink ad SDK, which no registry serves.
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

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

    /** The ecpm of an ad served now, or null when the network has none. */
    public static Double fill() {
        return fill;
    }

    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void later(Runnable answer, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }

    public static AdError noFill(String placementId) {
        return new AdError("4001", "No fill: the network has no ad for placement " + placementId);
    }

    /** A shown ad: one solid block with a word on it. */
    public static TextView placeholder(Context context, String word) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(150);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
        return view;
    }
}
