/*
 * Identifies a running exchange to its callback by the request code and the tag. The id is the
 * request code, so two requests sent with the same code share an id.
 */
package com.network.http.task;

/**
 * One running exchange: the request code it was sent with and the request's tag at send time.
 */
public class Task {

    private int id;
    private Object tag;

    public Task(int id, Object tag) {
        this.id = id;
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public Object getTag() {
        return tag;
    }
}
