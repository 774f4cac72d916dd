// Stand-in for the aakira player manager's DataSourceCreator, which is not served here: a media
// URL with the user agent to send when opening it.
package com.github.aakira.playermanager;

public final class DataSourceCreator {

    private DataSourceCreator() {
    }

    public static final class DataSource {

        private final String mUrl;
        private final String mUserAgent;

        DataSource(String url, String userAgent) {
            mUrl = url;
            mUserAgent = userAgent;
        }

        public String getUrl() {
            return mUrl;
        }

        public String getUserAgent() {
            return mUserAgent;
        }
    }

    public static final class UrlBuilder {

        private final String mUrl;
        private final String mUserAgent;

        public UrlBuilder(String url, String userAgent) {
            mUrl = url;
            mUserAgent = userAgent;
        }

        public DataSource build() {
            return new DataSource(mUrl, mUserAgent);
        }
    }
}
