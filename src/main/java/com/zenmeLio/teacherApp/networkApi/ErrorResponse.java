/*
 * Holds one message string carried by an error reply.
 */
package com.zenmeLio.teacherApp.networkApi;

public class ErrorResponse {

    public String message;
}
