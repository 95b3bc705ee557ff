/*
 * Receives one string result through accept.
 */
package app.share.handler;

public interface StringConsumer {
    void accept(String result);
}
