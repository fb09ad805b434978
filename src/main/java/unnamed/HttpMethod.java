/*
 * Lists the four HTTP request methods this code can name.
 */
package unnamed;

public enum HttpMethod {
  GET, POST, PUT, DELETE;
}
