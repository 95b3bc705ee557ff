/*
 * Describes a request: URL, method, body, priority, timeout, and whether it is cacheable.
 */
package app.bridge2;

public interface RequestSpec {
  int getPriority();

  int getTimeout();

  String getUrl();

  boolean isCacheable();

  String getMethod();

  String getBody();
}
