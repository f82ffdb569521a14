// Stand-in for OkGo 3's PutRequest: an HTTP PUT request.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class PutRequest<T> extends Request<T, PutRequest<T>> {

    public PutRequest(String url) {
        super("PUT", url);
    }
}
