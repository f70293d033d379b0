// Stand-in for OkGo 3.x's StringCallback (com.lzy.okgo.callback), which no registry serves. Every
// method is called on the main thread: onStart, then onSuccess or onError, then onFinish.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class StringCallback {
    public void onStart(Request<String, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }

    public void onFinish() {
    }
}
