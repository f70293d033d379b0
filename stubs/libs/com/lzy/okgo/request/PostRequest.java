// Stand-in for OkGo 3.x's PostRequest (com.lzy.okgo.request), which no registry serves.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }
}
