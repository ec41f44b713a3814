/*
 * Receives Android bind callbacks for the remote Evmero service and updates the shared state kept
 * in EvmeroService. On connect it wraps the binder with asInterface, stores the result and resets
 * the bind state to 0 under the write lock. It then queues afterServiceBound at the front of the
 * handler queue and the ready notification at the back, and registers a death callback. On
 * disconnect it clears the stored interface and reports a state change.
 */
package evmero;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import com.kwai.middleware.azeroth.Azeroth2;

import evmero.remote.EvmeroRemoteInterface;

public class EvmeroServiceConnection implements ServiceConnection {

    public final EvmeroService evmeroService;

    public EvmeroServiceConnection(EvmeroService evmeroService) {
        this.evmeroService = evmeroService;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Azeroth2.INSTANCE.getDebugger().w(
                "Evmero",
                "bindEvmeroService onServiceConnected IBinder: " + service + " , ComponentName: " + name);
        // The stub and the bind state are changed under one write lock, so a reader holding the
        // read lock sees both updates or neither.
        EvmeroService.getLock(evmeroService).writeLock().lock();
        try {
            EvmeroService.setEvmeroService(evmeroService, EvmeroRemoteInterface.EvmeroRemoteStub.asInterface(service));
            EvmeroService.getBindState(evmeroService).set(0);
        } finally {
            EvmeroService.getLock(evmeroService).writeLock().unlock();
        }
        Handler handler = EvmeroService.getHandler(evmeroService);
        // Front of the queue, so afterServiceBound runs ahead of messages already waiting on this
        // handler.
        handler.postAtFrontOfQueue(() -> EvmeroService.afterServiceBound(evmeroService));
        EvmeroService.getHandler(evmeroService).post(this::notifyServiceReady);
        EvmeroService.getLock(evmeroService).readLock().lock();
        try {
            // asInterface yields null for a null binder, so the check skips linkToDeath in that
            // case.
            if (EvmeroService.getEvmeroService(evmeroService) != null) {
                // linkToDeath throws RemoteException if the remote process is already dead; the
                // catch only logs it, so the connect callback still completes.
                EvmeroService.getEvmeroService(evmeroService).asBinder()
                        .linkToDeath(this::onBinderDied, 0);
            }
        } catch (Exception e) {
            Azeroth2.INSTANCE.getDebugger().e("Evmero", "bindEvmeroService linkToDeath failed", e);
        } finally {
            EvmeroService.getLock(evmeroService).readLock().unlock();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Azeroth2.INSTANCE.getDebugger().e("Evmero",
                "bindEvmeroService onServiceDisconnected  , ComponentName: " + name);
        EvmeroService.getLock(evmeroService).writeLock().lock();
        try {
            // Only the interface reference is cleared; the bind state set on connect is left
            // unchanged.
            EvmeroService.setEvmeroService(evmeroService, null);
        } finally {
            EvmeroService.getLock(evmeroService).writeLock().unlock();
        }
        EvmeroService.notifyStateChanged(evmeroService, "onServiceDisconnected", null);

    }

    private void onBinderDied() {
        EvmeroService.handleBinderDied(evmeroService);
    }

    private void notifyServiceReady() {
        EvmeroService.onServiceReady(evmeroService);
    }

}
