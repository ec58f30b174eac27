// Stand-in for OkGo 2.x (com.lzy.okgo), not the real library: a GET request (used to download a file).
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest {

    private Object tag;

    public GetRequest(String url) {
        super(url);
    }

    public GetRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    protected Request buildRequest() {
        return new Request.Builder().url(url).tag(tag).get().build();
    }
}
