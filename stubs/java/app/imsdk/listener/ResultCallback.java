// Stand-in for the IM SDK's result callback (named twin of e.s.h.x).
package app.imsdk.listener;

public interface ResultCallback extends e.s.h.x {
}
