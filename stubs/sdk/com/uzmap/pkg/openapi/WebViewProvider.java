package com.uzmap.pkg.openapi;

/**
 * Stand-in for the HTML5 app engine (a host program no registry serves): the web view of an
 * ExternalActivity, handed to its hooks and event listeners.
 */
public class WebViewProvider {
}
