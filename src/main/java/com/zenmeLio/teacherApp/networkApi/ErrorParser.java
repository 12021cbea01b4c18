package com.zenmeLio.teacherApp.networkApi;

import c.e;
import c.l;
import c.m;

import java.io.IOException;
import java.lang.annotation.Annotation;

public final class ErrorParser {
    public static ErrorResponse parseError(l<?> response) {
        m retrofit = ApiClient.getRetrofit();
        e errorConverter = retrofit.a(ErrorResponse.class, new Annotation[0]);
        ErrorResponse error;
        try {
            error = (ErrorResponse) errorConverter.a(response.c_4);
        } catch (IOException e) {
            return new ErrorResponse();
        }
        return error;
    }
}
