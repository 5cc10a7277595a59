/*
 * Chooses in HttpRequest.send whether the map goes as query, form or multipart.
 */
package com.solmelio.gansu.common.network.request.param;

public enum HttpMethod {
    GET, POST, POSTFILE, DOWNLOAD
}
