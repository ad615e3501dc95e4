// Stand-in for AndroidX webkit's ApiFeature: a WebView feature known by name.
package test;

public final class WebFeature {
    public final String name;

    public WebFeature(String name) {
        this.name = name;
    }
}
