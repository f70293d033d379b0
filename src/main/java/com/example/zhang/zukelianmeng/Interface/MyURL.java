package com.example.zhang.zukelianmeng.Interface;

/**
 * Base address that some presenters append their path and query to.
 */
public interface MyURL {
    String urlHade = "https://www.api-server.example/";
}
