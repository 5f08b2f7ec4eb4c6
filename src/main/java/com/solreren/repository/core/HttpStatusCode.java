package com.solreren.repository.core;

/**
 * HTTP status codes the interceptor and the screens compare responses with.
 */
public enum HttpStatusCode {
  OK(200),
  CREATED(201),
  ACCEPTED(202),
  NO_CONTENT(204),
  BAD_REQUEST(400),
  UNAUTHORIZED(401),
  FORBIDDEN(403);

  private final int code;

  HttpStatusCode(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
