// Stand-in for the WebView support library boundary's converter: only the members this project calls.
package org.chromium.support_lib_boundary;

public interface WebkitToCompatConverterBoundaryInterface {
}
