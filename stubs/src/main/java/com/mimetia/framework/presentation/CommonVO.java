// Stand-in for the maker's framework class com.mimetia.framework.presentation.CommonVO,
// which no registry serves; only what the project calls.
package com.mimetia.framework.presentation;

import java.util.Collections;
import java.util.Map;

/**
 * A web answer: whether the call succeeded, and its named data; Jackson writes it as
 * {"success":true,"data":{"key":value}}.
 */
public class CommonVO {

    private final boolean success;

    private final Map<String, Object> data;

    private CommonVO(boolean success, Map<String, Object> data) {
        this.success = success;
        this.data = data;
    }

    public static CommonVO success(String key, Object value) {
        return new CommonVO(true, Collections.singletonMap(key, value));
    }

    public boolean isSuccess() {
        return success;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
