/* Stand-in for ShareSDK (cn.sharesdk), which Maven Central does not serve: only the members this app
 * calls, written from its callers. Sharing goes through a host app that is not here, so nothing is
 * sent. */
package cn.sharesdk.framework;

/**
 * A share target, known by its name.
 */
public abstract class Platform {

    public abstract String getName();

    /**
     * What is shared to one platform.
     */
    public static class ShareParams {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
