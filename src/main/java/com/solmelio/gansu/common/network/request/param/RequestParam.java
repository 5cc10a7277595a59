/*
 * A named value; HttpRequest acts on it by name and by the value's runtime type.
 */
package com.solmelio.gansu.common.network.request.param;

public class RequestParam<T> {
    public final String name;
    public final T value;

    public RequestParam(String name, T value) {
        this.name = name;
        this.value = value;
    }
}
