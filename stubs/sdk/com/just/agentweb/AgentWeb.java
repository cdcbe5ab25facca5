// Stand-in for AgentWeb (com.just.agentweb.AgentWeb). The app only declares a field of this type;
// its pages are hosted by android.webkit.WebView in BaseWebActivity, so nothing makes one.
package com.just.agentweb;

public final class AgentWeb {

    private AgentWeb() {
    }
}
