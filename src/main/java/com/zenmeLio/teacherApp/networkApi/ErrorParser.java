/*
 * Turns the error body of a failed HTTP response into an ErrorResponse, using the Gson converter
 * from a freshly built ApiClient Retrofit instance.
 */
package com.zenmeLio.teacherApp.networkApi;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;

public final class ErrorParser {
    public static ErrorResponse parseError(Response<?> response) {
        Retrofit retrofit = ApiClient.getRetrofit();
        Converter<ResponseBody, ErrorResponse> errorConverter = retrofit.responseBodyConverter(ErrorResponse.class, new Annotation[0]);
        ErrorResponse error;
        try {
            error = errorConverter.convert(response.errorBody());
        } catch (IOException e) {
            // An IOException while reading gives an empty ErrorResponse, so callers still get a
            // non-null object.
            return new ErrorResponse();
        }
        return error;
    }
}
