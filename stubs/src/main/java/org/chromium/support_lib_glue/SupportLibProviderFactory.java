// Stand-in for the WebView provider's factory (a host, not rebuilt): it supports no features,
// and its converter answers only Object's methods, by itself.
package org.chromium.support_lib_glue;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public class SupportLibProviderFactory implements WebViewProviderFactoryBoundaryInterface {
    @Override
    public InvocationHandler getWebkitToCompatConverter() {
        return (proxy, method, args) -> method.invoke(this, args);
    }

    @Override
    public String[] getSupportedFeatures() {
        return new String[0];
    }
}
