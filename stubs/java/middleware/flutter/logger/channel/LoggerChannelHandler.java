// Stand-in for the Flutter logger channel plugin's handler: one method per logger call from Dart, each given the
// call's JSON argument text.
package middleware.flutter.logger.channel;

public interface LoggerChannelHandler {
    void addCustomStatEvent(String arguments);

    void addElementShowEvent(String arguments);

    void addExceptionEvent(String arguments);

    void addTaskEvent(String arguments);

    void setCurrentPage(String arguments);
}
