// Stand-in for Crashlytics Answers' com.crashlytics.android.answers.ContentViewEvent, which is not
// served here. A plain stand-in: it keeps the content name, type and id it is given as attributes
// ("contentName", "contentType", "contentId").
package com.crashlytics.android.answers;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ContentViewEvent {

    private final Map<String, String> mAttributes = new LinkedHashMap<>();

    public ContentViewEvent() {
    }

    public ContentViewEvent putContentName(String contentName) {
        mAttributes.put("contentName", contentName);
        return this;
    }

    public ContentViewEvent putContentType(String contentType) {
        mAttributes.put("contentType", contentType);
        return this;
    }

    public ContentViewEvent putContentId(String contentId) {
        mAttributes.put("contentId", contentId);
        return this;
    }

    public Map<String, String> getAttributes() {
        return Collections.unmodifiableMap(mAttributes);
    }
}
