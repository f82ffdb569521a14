// Stand-in for OkGo 3's HeadRequest: an HTTP HEAD request.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class HeadRequest<T> extends Request<T, HeadRequest<T>> {

    public HeadRequest(String url) {
        super("HEAD", url);
    }
}
