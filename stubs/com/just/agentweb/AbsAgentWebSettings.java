// Stand-in for the AgentWeb library, which no registry serves: a WebView in a parent, set up and loaded.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** Settings that start from the library's defaults: JavaScript and DOM storage on. */
public abstract class AbsAgentWebSettings implements IAgentWebSettings {
    private WebSettings mWebSettings;

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return mWebSettings;
    }
}
