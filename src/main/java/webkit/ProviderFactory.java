package webkit;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * The app's view of the WebView provider's factory.
 */
public interface ProviderFactory {
    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();

    String[] getSupportedFeatures();
}
