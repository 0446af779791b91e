// Stand-in for the AgentWeb library, which no registry serves: a WebView in a parent, set up and loaded.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);

    WebSettings getWebSettings();
}
