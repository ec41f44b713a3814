// Stand-in for the IM SDK's message change callback.
package app.imsdk.listener;

public abstract class MessageChangeCallback implements app.im.MessageListener {
}
