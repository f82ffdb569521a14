// Stand-in for OkGo 3's OptionsRequest: an HTTP OPTIONS request.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class OptionsRequest<T> extends Request<T, OptionsRequest<T>> {

    public OptionsRequest(String url) {
        super("OPTIONS", url);
    }
}
