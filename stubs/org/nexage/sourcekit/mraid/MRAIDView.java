package org.nexage.sourcekit.mraid;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.nexage.sourcekit.mraid.rtb.RtbInfo;

/**
 * Stand-in for the MRAID renderer (not rebuilt): a WebView that loads the markup, sized width x height dp,
 * that reports loaded to its listener once built.
 */
public class MRAIDView extends FrameLayout {

    public interface MRAIDViewListener {
        void mraidViewLoaded(MRAIDView view);
    }

    private final WebView webView;

    public MRAIDView(Context context, String baseUrl, String data, String[] supportedNativeFeatures, MRAIDViewListener viewListener,
                     MRAIDViewListener nativeFeatureListener, int width, int height, RtbInfo rtbInfo) {
        this(context, baseUrl, data, supportedNativeFeatures, viewListener, nativeFeatureListener, false, width, height, rtbInfo, false);
    }

    public MRAIDView(Context context, String baseUrl, String data, String[] supportedNativeFeatures, MRAIDViewListener viewListener,
                     MRAIDViewListener nativeFeatureListener, boolean isInterstitial, int width, int height, RtbInfo rtbInfo, boolean preload) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        webView = new WebView(context);
        webView.loadDataWithBaseURL(baseUrl, data, "text/html", "UTF-8", null);
        addView(webView, new LayoutParams(Math.round(width * density), Math.round(height * density)));
        // Reports loaded at once from the constructor, before the page has loaded or the view is
        // attached; the MRAID renderer itself reports only once its WebView has finished loading.
        viewListener.mraidViewLoaded(this);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void destroy() {
        removeView(webView);
        webView.destroy();
    }
}
