// Stand-in for the AgentWeb library, which no registry serves: a WebView in a parent, set up and loaded.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView added to the given parent, passed through the given settings and loaded. It is its own
 * JS interface holder (addJavaObject), JS access entrance (quickCallJs) and web life cycle
 * (onDestroy).
 */
public class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView mWebView;

    private AgentWeb(WebView webView) {
        mWebView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public AgentWeb getJsInterfaceHolder() {
        return this;
    }

    public AgentWeb addJavaObject(String name, Object object) {
        mWebView.addJavascriptInterface(object, name);
        return this;
    }

    public AgentWeb getJsAccessEntrace() {
        return this;
    }

    /** Runs method('arg', …) in the page. */
    public void quickCallJs(String method, String... params) {
        StringBuilder js = new StringBuilder(method).append('(');
        for (int i = 0; i < params.length; i++) {
            String param = params[i].replace("\\", "\\\\").replace("'", "\\'");
            js.append(i == 0 ? "'" : ",'").append(param).append('\'');
        }
        mWebView.evaluateJavascript(js.append(')').toString(), null);
    }

    public AgentWeb getWebLifeCycle() {
        return this;
    }

    /** Takes the WebView out of its parent and destroys it. */
    public void onDestroy() {
        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        mWebView.destroy();
    }

    /** The builder chain: parent, indicator, security, URL interception, settings, then the URL. */
    public static class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private boolean mInterceptUnknownUrl;
        private IAgentWebSettings mSettings;
        private AgentWeb mAgentWeb;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        /** No progress indicator is shown. */
        public AgentBuilder closeIndicator() {
            return this;
        }

        /** Both types keep the page's JavaScript interfaces as they are added. */
        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        /** Links with schemes other than http, https and file are not opened. */
        public AgentBuilder interceptUnkownUrl() {
            mInterceptUnknownUrl = true;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            mSettings = settings;
            return this;
        }

        public AgentBuilder createAgentWeb() {
            WebView webView = new WebView(mActivity);
            if (mSettings != null) {
                mSettings.toSetting(webView);
            }
            if (mInterceptUnknownUrl) {
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        String scheme = request.getUrl().getScheme();
                        return !"http".equals(scheme) && !"https".equals(scheme) && !"file".equals(scheme);
                    }
                });
            }
            mParent.addView(webView, mLayoutParams);
            mAgentWeb = new AgentWeb(webView);
            if (mSettings instanceof AbsAgentWebSettings) {
                ((AbsAgentWebSettings) mSettings).bindAgentWebSupport(mAgentWeb);
            }
            return this;
        }

        public AgentBuilder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            mAgentWeb.mWebView.loadUrl(url);
            return mAgentWeb;
        }
    }
}
