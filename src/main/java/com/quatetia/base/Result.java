/*
 * Holds the public errno and content fields that the request callbacks read, plus sa and a generic
 * Data payload; toString prints all four.
 */
package com.quatetia.base;

public class Result<T> {

    public String sa;
    public int errno;
    public String content;
    public Data<T> data;

    @Override
    public String toString() {
        return "Result{" +
                "sa='" + sa + '\'' +
                ", errno=" + errno +
                ", content='" + content + '\'' +
                ", data=" + data +
                '}';
    }
}
