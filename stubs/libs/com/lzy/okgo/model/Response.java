// Stand-in for OkGo 3.x's Response (com.lzy.okgo.model), which no registry serves.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
