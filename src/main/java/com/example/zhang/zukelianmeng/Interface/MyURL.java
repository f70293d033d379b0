package com.example.zhang.zukelianmeng.Interface;

/**
 * Base address for every request; each presenter appends its own path and query to it.
 */
public interface MyURL {
    String urlHade = "https://www.api-server.example/";
}
