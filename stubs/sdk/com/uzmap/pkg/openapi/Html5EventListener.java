package com.uzmap.pkg.openapi;

/**
 * Stand-in for the HTML5 app engine (a host program no registry serves): receives the events of
 * one name that the page raises (see ExternalActivity), on the main thread.
 */
public abstract class Html5EventListener {

    private final String mName;

    public Html5EventListener(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /**
     * @param extra the event's extra, a JSONObject when the page sent a JSON object, else the text
     *              it sent (null when it sent none)
     */
    public abstract void onReceive(WebViewProvider provider, Object extra);
}
